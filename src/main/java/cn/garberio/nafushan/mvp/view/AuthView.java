/*
 * Three no-argument callbacks: code sent, code failed, and authSucc.
 */
package cn.garberio.nafushan.mvp.view;

import cn.garberio.nafushan.base.BaseView;

public interface AuthView extends BaseView {
    void sendCodeSucc();
    void sendCodeFail();
    void authSucc();
}
