/*
 * Delivers an InventoryDetailBean, plus a no-argument pickUpGoodSucc confirmation.
 */
package cn.garberio.nafushan.mvp.view;

import cn.garberio.nafushan.base.BaseView;
import cn.garberio.nafushan.bean.InventoryDetailBean;

public interface InventoryDetailView extends BaseView {

    void inventoryDetail(InventoryDetailBean data);

    void pickUpGoodSucc();
}
