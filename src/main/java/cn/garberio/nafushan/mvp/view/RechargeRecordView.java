/*
 * Receives each loaded page of recharge records as one bean, plus a finishRefresh signal without
 * data.
 */
package cn.garberio.nafushan.mvp.view;

import cn.garberio.nafushan.base.BaseView;
import cn.garberio.nafushan.bean.RechargeRecordBean;

/**
 * Recharge history, paged.
 */
public interface RechargeRecordView extends BaseView {
    void getList(RechargeRecordBean bean);
    void finishRefresh();
}
