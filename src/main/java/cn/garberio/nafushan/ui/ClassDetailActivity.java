/*
 * Shows the activity_class_detail layout; initView sets nothing up and no data is loaded.
 */
package cn.garberio.nafushan.ui;

import cn.garberio.nafushan.R;
import cn.garberio.nafushan.base.BaseNoDataActivity;

public class ClassDetailActivity extends BaseNoDataActivity {
    @Override
    protected int setView() {
        return R.layout.activity_class_detail;
    }

    @Override
    protected void initView() {

    }
}
