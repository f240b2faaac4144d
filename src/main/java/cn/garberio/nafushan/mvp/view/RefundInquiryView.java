/*
 * Receives each page of refunds as one bean, plus a finishRefresh signal without data.
 */
package cn.garberio.nafushan.mvp.view;

import cn.garberio.nafushan.base.BaseView;
import cn.garberio.nafushan.bean.RefundInquiryBean;

/**
 * My refunds, paged.
 */
public interface RefundInquiryView extends BaseView {
    void refundList(RefundInquiryBean bean);
    void finishRefresh();
}
