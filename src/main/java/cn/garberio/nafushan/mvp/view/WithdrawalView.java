package cn.garberio.nafushan.mvp.view;

import cn.garberio.nafushan.base.BaseView;

/**
 * Withdrawal: the request was accepted.
 */
public interface WithdrawalView extends BaseView {
    /**
     * Only acceptance is reported; no amount or record is passed back.
     */
    void withdrawalSucc();
}
