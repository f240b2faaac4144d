package cn.garberio.nafushan.mvp.view;

import cn.garberio.nafushan.base.BaseView;
import cn.garberio.nafushan.bean.ShopDetailBean;

/**
 * Product or package detail, and adding to the cart.
 */
public interface ShopDetailView extends BaseView {
    void shopDetail(ShopDetailBean bean);
    /**
     * addCartSucc carries no data, not even the updated cart.
     */
    void addCartSucc();
}
