package cn.garberio.nafushan.mvp.view;

import cn.garberio.nafushan.base.BaseView;
import cn.garberio.nafushan.bean.ShareRecordBean;
import cn.garberio.nafushan.bean.ShareRecordItemBean;

/**
 * Invite records, and one member's own invitees.
 */
public interface ShareRecordView extends BaseView {
    /**
     * Top-level records arrive here; a member's invitees come through shareRecordItem.
     */
    void shareRecord(ShareRecordBean bean);
    /** childId is the member whose invitees these are, as the request sent it. */
    void shareRecordItem(String childId, ShareRecordItemBean bean);
    void finishRefresh();
}
