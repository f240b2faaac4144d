/*
 * One callback, loginSucc, hands the implementer a LoginBean, and no failure callback is declared.
 */
package cn.garberio.nafushan.mvp.view;

import cn.garberio.nafushan.base.BaseView;
import cn.garberio.nafushan.bean.LoginBean;

public interface LoginPwdView extends BaseView {
    void loginSucc(LoginBean user);
}
