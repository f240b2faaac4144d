/*
 * Callbacks a wallet screen implements on top of BaseView; each data method receives one parsed
 * bean, and finishRefresh carries no data.
 */
package cn.garberio.nafushan.mvp.view;

import cn.garberio.nafushan.base.BaseView;
import cn.garberio.nafushan.bean.BonusBean;
import cn.garberio.nafushan.bean.WalletBean;
import cn.garberio.nafushan.bean.WalletRecordBean;

/**
 * Wallet: balances, bonus figures and the paged history.
 */
public interface MyWalletView extends BaseView {
    void getWalletData(WalletBean bean);
    void bonus(BonusBean bean);
    void getList(WalletRecordBean bean);
    void finishRefresh();
}
