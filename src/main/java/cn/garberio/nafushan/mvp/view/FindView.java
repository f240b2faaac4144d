/*
 * One callback delivers an ArtickeListBean, and unlike the similar views it declares no
 * finishRefresh.
 */
package cn.garberio.nafushan.mvp.view;

import cn.garberio.nafushan.base.BaseView;
import cn.garberio.nafushan.bean.ArtickeListBean;

public interface FindView extends BaseView {

    void artickeList(ArtickeListBean data);
}
