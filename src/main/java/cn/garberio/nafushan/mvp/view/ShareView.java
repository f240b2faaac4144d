package cn.garberio.nafushan.mvp.view;

import cn.garberio.nafushan.base.BaseView;
import cn.garberio.nafushan.bean.ShareBean;

/**
 * Invitation card: invite count and code.
 */
public interface ShareView extends BaseView {
    /**
     * The invite count and code arrive together in one ShareBean.
     */
    void splitSimple(ShareBean bean);
}
