/*
 * A screen with no presenter that fills two labels once, in initView, from the package manager.
 * The name comes from the application label and the version from the installed package's
 * versionName.
 */
package cn.garberio.nafushan.ui;

import android.content.pm.PackageManager;
import android.widget.TextView;

import butterknife.BindView;

import cn.garberio.nafushan.R;
import cn.garberio.nafushan.base.BaseNoDataActivity;

/**
 * 关于我们: the app's icon, name and installed version.
 */
public class AboutUsActivity extends BaseNoDataActivity {

    @BindView(R.id.tv_app_name)
    TextView tvAppName;
    @BindView(R.id.tv_version)
    TextView tvVersion;

    @Override
    protected int setView() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void initView() {
        setTitleWithBack("关于我们", 0);
        tvAppName.setText(getApplicationInfo().loadLabel(getPackageManager()));
        // If this lookup fails, the stack trace is printed and the version label keeps its layout
        // text.
        try {
            tvVersion.setText("版本号：V" + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
