/*
 * Delivers an InventoryListBean through inventoryList, with finishRefresh signalled on its own.
 */
package cn.garberio.nafushan.mvp.view;

import cn.garberio.nafushan.base.BaseView;
import cn.garberio.nafushan.bean.InventoryListBean;

public interface MyInventoryView extends BaseView {

    void finishRefresh();

    void inventoryList(InventoryListBean data);
}
