/*
 * One no-argument callback, applySucc, that signals a completed refund application.
 */
package cn.garberio.nafushan.mvp.view;

import cn.garberio.nafushan.base.BaseView;

public interface ApplyRefundView extends BaseView {

    void applySucc();
}
