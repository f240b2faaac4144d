/*
 * One no-argument callback, feedBackSucc, for a completed feedback submission.
 */
package cn.garberio.nafushan.mvp.view;

import cn.garberio.nafushan.base.BaseView;

public interface FeedBackView extends BaseView {

    void feedBackSucc();
}
