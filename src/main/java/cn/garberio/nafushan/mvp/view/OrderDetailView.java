package cn.garberio.nafushan.mvp.view;

import cn.garberio.nafushan.base.BaseView;
import cn.garberio.nafushan.bean.OrderDetailBean;
import cn.garberio.nafushan.bean.ShipmentMessageBean;

/**
 * Order detail: the order, its latest tracking and the results of cancel, confirm and remind.
 */
public interface OrderDetailView extends BaseView {
    /**
     * Tracking arrives separately through shipmentMessage, not inside the order bean.
     */
    void orderDetail(OrderDetailBean bean);
    void cancleSucc();
    void confirmOrderSucc();
    void remindDeliverySucc();
    void shipmentMessage(ShipmentMessageBean bean);
}
