/*
 * Implementers get an ArtickeListBean through artickeList and a separate finishRefresh call, so
 * the list and the end of a refresh are signalled independently.
 */
package cn.garberio.nafushan.mvp.view;

import cn.garberio.nafushan.base.BaseView;
import cn.garberio.nafushan.bean.ArtickeListBean;

public interface ArticlesMoreInfoView extends BaseView {

    void finishRefresh();

    void artickeList(ArtickeListBean data);
}
