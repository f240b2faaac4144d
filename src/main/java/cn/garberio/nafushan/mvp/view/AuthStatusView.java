/*
 * Delivers an AuthBean on success, or calls the no-argument getDataFail instead.
 */
package cn.garberio.nafushan.mvp.view;

import cn.garberio.nafushan.base.BaseView;
import cn.garberio.nafushan.bean.AuthBean;

public interface AuthStatusView extends BaseView {
    void getData(AuthBean data);

    void getDataFail();
}
