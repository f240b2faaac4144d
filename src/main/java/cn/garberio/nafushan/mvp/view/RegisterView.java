package cn.garberio.nafushan.mvp.view;

import cn.garberio.nafushan.base.BaseView;
import cn.garberio.nafushan.bean.LoginBean;

/**
 * Register: the code was sent or not, and the new account's session.
 */
public interface RegisterView extends BaseView {
    /**
     * The new account arrives as a LoginBean; sendCodeFail carries no reason.
     */
    void registerSucc(LoginBean bean);
    void sendCodeSucc();
    void sendCodeFail();
}
