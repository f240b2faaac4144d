/*
 * Single callback on top of BaseView that receives a refund's detail as one bean.
 */
package cn.garberio.nafushan.mvp.view;

import cn.garberio.nafushan.base.BaseView;
import cn.garberio.nafushan.bean.RefundDetailBean;

/**
 * One refund's detail.
 */
public interface RefundDetailsView extends BaseView {
    void refundDetail(RefundDetailBean bean);
}
