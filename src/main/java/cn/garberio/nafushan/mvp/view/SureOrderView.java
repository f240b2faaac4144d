package cn.garberio.nafushan.mvp.view;

import cn.garberio.nafushan.base.BaseView;
import cn.garberio.nafushan.bean.AddressBean;
import cn.garberio.nafushan.bean.AlipayBean;
import cn.garberio.nafushan.bean.OrderBean;
import cn.garberio.nafushan.bean.PrepareOrderBean;

/**
 * Order confirmation: address, prepared lines, the created order and its payment.
 */
public interface SureOrderView extends BaseView {
    void getAddress(AddressBean bean);
    /**
     * getAddressFail carries no reason; the later steps have no fail callback here.
     */
    void getAddressFail();
    void prepareOrder(PrepareOrderBean bean);
    void createOrderSucc(OrderBean bean);
    void paySucc(AlipayBean bean);
}
