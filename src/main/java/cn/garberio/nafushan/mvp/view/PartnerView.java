package cn.garberio.nafushan.mvp.view;

import cn.garberio.nafushan.base.BaseView;
import cn.garberio.nafushan.bean.PerformanceBean;

/**
 * Become a partner: team performance and packages.
 */
public interface PartnerView extends BaseView {
    /**
     * Same signature as PartnerUpgradeView.performance; neither interface extends the other.
     */
    void performance(PerformanceBean bean);
}
