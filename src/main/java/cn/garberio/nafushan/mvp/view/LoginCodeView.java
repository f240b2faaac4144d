/*
 * Callbacks for code-send success or failure, and a login callback that hands over a LoginBean.
 */
package cn.garberio.nafushan.mvp.view;

import cn.garberio.nafushan.base.BaseView;
import cn.garberio.nafushan.bean.LoginBean;

public interface LoginCodeView extends BaseView {

    void sendCodeSucc();
    void sendCodeFail();
    void loginSucc(LoginBean user);
}
