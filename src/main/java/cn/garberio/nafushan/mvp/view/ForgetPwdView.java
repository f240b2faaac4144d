/*
 * No-argument callbacks for code-send success or failure and for forgetPwdSucc.
 */
package cn.garberio.nafushan.mvp.view;

import cn.garberio.nafushan.base.BaseView;

public interface ForgetPwdView extends BaseView {
    void sendCodeSucc();
    void sendCodeFail();
    void forgetPwdSucc();
}
