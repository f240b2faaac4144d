/*
 * Delivers a ClassShopBean through products, with finishRefresh signalled on its own.
 */
package cn.garberio.nafushan.mvp.view;

import cn.garberio.nafushan.base.BaseView;
import cn.garberio.nafushan.bean.ClassShopBean;

public interface LifeHallClassView extends BaseView {

    void finishRefresh();

    void products(ClassShopBean data);
}
