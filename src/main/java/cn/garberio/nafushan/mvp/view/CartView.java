/*
 * Implementers receive the cart as a list of CartListBean, with separate no-argument confirmations
 * for check, uncheck and delete.
 */
package cn.garberio.nafushan.mvp.view;

import cn.garberio.nafushan.base.BaseView;
import cn.garberio.nafushan.bean.CartListBean;

import java.util.List;

public interface CartView extends BaseView {

    void cartList(List<CartListBean> list);

    void checkSucc();

    void uncheckSucc();

    void deleteSucc();
}
