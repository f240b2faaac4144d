/*
 * Delivers a HighRecommendBean and, as a separate call, a no-argument finishRefresh signal.
 */
package cn.garberio.nafushan.mvp.view;

import cn.garberio.nafushan.base.BaseView;
import cn.garberio.nafushan.bean.HighRecommendBean;

public interface HighRecommendView extends BaseView {
    void getData(HighRecommendBean data);

    void finishRefresh();
}
