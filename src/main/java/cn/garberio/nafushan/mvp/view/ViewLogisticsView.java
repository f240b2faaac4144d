/*
 * Single callback on top of BaseView that receives tracking data as a ShipmentMessageBean.
 */
package cn.garberio.nafushan.mvp.view;

import cn.garberio.nafushan.base.BaseView;
import cn.garberio.nafushan.bean.ShipmentMessageBean;

/**
 * Shipment tracking.
 */
public interface ViewLogisticsView extends BaseView {
    void shipmentMessage(ShipmentMessageBean bean);
}
