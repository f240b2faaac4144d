/*
 * Delivers an OrderListBean plus finishRefresh, and four no-argument confirmations:
 * remindDeliverySucc, confirmPickUp, cancleSucc and confirmOrderSucc.
 */
package cn.garberio.nafushan.mvp.view;

import cn.garberio.nafushan.base.BaseView;
import cn.garberio.nafushan.bean.OrderListBean;

public interface MyOrderView extends BaseView {
    void finishRefresh();

    void orderList(OrderListBean data);

    void remindDeliverySucc();

    void confirmPickUp();

    void cancleSucc();

    void confirmOrderSucc();
}
