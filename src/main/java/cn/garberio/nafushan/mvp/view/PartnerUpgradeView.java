package cn.garberio.nafushan.mvp.view;

import cn.garberio.nafushan.base.BaseView;
import cn.garberio.nafushan.bean.PerformanceBean;

/**
 * Partner upgrade: team performance and packages.
 */
public interface PartnerUpgradeView extends BaseView {
    /**
     * Same signature as PartnerView.performance; the two interfaces are unrelated types.
     */
    void performance(PerformanceBean bean);
}
