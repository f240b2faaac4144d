/*
 * Delivers an ArtickeListBean, with a separate no-argument finishRefresh signal.
 */
package cn.garberio.nafushan.mvp.view;

import cn.garberio.nafushan.base.BaseView;
import cn.garberio.nafushan.bean.ArtickeListBean;

public interface MemorabiliaView extends BaseView {
    void finishRefresh();

    void artickeList(ArtickeListBean data);
}
