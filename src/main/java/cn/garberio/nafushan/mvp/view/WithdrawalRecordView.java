/*
 * Receives each page of withdrawal records as one bean, plus a finishRefresh signal without data.
 */
package cn.garberio.nafushan.mvp.view;

import cn.garberio.nafushan.base.BaseView;
import cn.garberio.nafushan.bean.WithdrawRecordBean;

/**
 * Withdrawal history, paged.
 */
public interface WithdrawalRecordView extends BaseView {
    void getList(WithdrawRecordBean bean);
    void finishRefresh();
}
