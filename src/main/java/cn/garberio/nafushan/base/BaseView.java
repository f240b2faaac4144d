/*
 * Lists what a presenter can ask of its screen: messages by text or resource id, starting
 * activities with or without a Bundle or request code, closing, and login or invalid-token
 * handling.
 */
package cn.garberio.nafushan.base;

import android.os.Bundle;

/**
 * What every screen offers its presenter; BaseActivity and BaseFragment implement it.
 */
public interface BaseView {

    void toast(int msgId);

    void toast(String msg);

    void show(int msgId);

    void show(String msg);

    void startActivity(Class clazz);

    void startActivityForResult(Class clazz, int requestCode);

    void startActivity(Class clazz, Bundle bundle);

    void startActivityForResult(Class clazz, Bundle bundle, int requestCode);

    void finishActivity();

    void goToLoginActivity();

    void tokenNotValid();
}
