package cn.garberio.nafushan.mvp.view;

import cn.garberio.nafushan.base.BaseView;
import cn.garberio.nafushan.bean.AlipayBean;
import cn.garberio.nafushan.bean.RechargeBean;

/**
 * Recharge: the recharge order, then its payment.
 */
public interface RechargeView extends BaseView {
    /**
     * Payment follows the recharge order, so paySucc comes after rechargeSucc.
     */
    void rechargeSucc(RechargeBean bean);
    void paySucc(AlipayBean bean);
}
