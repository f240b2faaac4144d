/*
 * Delivers an AuthBean, or calls getDataFail without a payload. It also delivers a WalletBean, a
 * LoginBean through getUserInfo and a ShareBean through splitSimple, each by its own callback.
 */
package cn.garberio.nafushan.mvp.view;

import cn.garberio.nafushan.base.BaseView;
import cn.garberio.nafushan.bean.AuthBean;
import cn.garberio.nafushan.bean.LoginBean;
import cn.garberio.nafushan.bean.ShareBean;
import cn.garberio.nafushan.bean.WalletBean;

public interface MyView extends BaseView {

    void getData(AuthBean data);

    void getDataFail();

    void getWalletData(WalletBean data);

    void getUserInfo(LoginBean data);

    void splitSimple(ShareBean data);
}
