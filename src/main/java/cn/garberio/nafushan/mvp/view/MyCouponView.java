/*
 * Delivers a CouponListBean and, as a separate call, a finishRefresh signal.
 */
package cn.garberio.nafushan.mvp.view;

import cn.garberio.nafushan.base.BaseView;
import cn.garberio.nafushan.bean.CouponListBean;

public interface MyCouponView extends BaseView {

    void finishRefresh();

    void couponList(CouponListBean data);
}
