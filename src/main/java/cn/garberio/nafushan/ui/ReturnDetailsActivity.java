/*
 * Shows the return-details screen: setView supplies activity_return_detail and initView sets the
 * "退货详情" title through setTitleWithBack.
 */
package cn.garberio.nafushan.ui;

import cn.garberio.nafushan.R;
import cn.garberio.nafushan.base.BaseNoDataActivity;

public class ReturnDetailsActivity extends BaseNoDataActivity {

    @Override
    protected void initView() {
        setTitleWithBack("退货详情", 0);
    }

    @Override
    protected int setView() {
        return R.layout.activity_return_detail;
    }
}
