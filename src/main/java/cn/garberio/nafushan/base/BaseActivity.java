/*
 * Base class for screens using a presenter. onCreate sets the subclass layout, styles the status
 * bar, hands the activity to AppManager, binds views with ButterKnife and initialises HideUtil. It
 * then builds and attaches the presenter before calling initView. Subclasses supply the layout id,
 * the presenter and page setup through three abstract methods, and onDestroy unregisters and
 * detaches. Shared helpers set up a common title bar and launch activities, with an optional
 * Bundle carried under the "data" extra.
 */
package cn.garberio.nafushan.base;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import cn.garberio.nafushan.R;
import cn.garberio.nafushan.ui.LoginPwdActivity;
import cn.garberio.nafushan.utils.AppManager;
import cn.garberio.nafushan.utils.SPUtils;
import cn.garberio.nafushan.utils.StatusBarUtil;

import com.yinglan.keyboard.HideUtil;

public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity implements BaseView {

    /**
     * This is null until initPresenter runs in onCreate, and it stays set after onDestroy detaches
     * it.
     */
    public P presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setView must return a layout id. It has to be set before ButterKnife.bind and the title
        // bar helpers, because both look up views in this layout.
        setContentView(setView());
        StatusBarUtil.setTranslucentStatus(this);
        //设置状态栏深色字体
        StatusBarUtil.StatusBarLightMode(this);

        // onDestroy passes this same activity to AppManager's finishActivity.
        AppManager.getInstance().addActivity(this);

        // Binding comes after setContentView so that annotated fields can resolve against the
        // inflated views.
        ButterKnife.bind(this);

        HideUtil.init(this);

        // The presenter is attached before initView so initView can use it. initPresenter must not
        // return null, or attachView throws a NullPointerException.
        presenter = initPresenter();
        presenter.attachView(this);
        //初始化页面
        initView();
    }

    /**
     * The type argument picks the bar layout. 0 shows only the back icon, 1 shows only the left
     * text, and any other value, such as 2, shows the back icon plus the right text. The title is
     * a string resource id resolved through getResources. The layout must contain the
     * iv_common_back, tv_common_left and tv_common_right views.
     */
    public void setTitleWithBack(int title, int type) {
        if (type == 0) {
            findViewById(R.id.iv_common_back).setVisibility(View.VISIBLE);
            findViewById(R.id.tv_common_left).setVisibility(View.GONE);
            findViewById(R.id.tv_common_right).setVisibility(View.GONE);
        } else if (type == 1) {
            findViewById(R.id.iv_common_back).setVisibility(View.GONE);
            findViewById(R.id.tv_common_left).setVisibility(View.VISIBLE);
            findViewById(R.id.tv_common_right).setVisibility(View.GONE);
        } else {
            findViewById(R.id.iv_common_back).setVisibility(View.VISIBLE);
            findViewById(R.id.tv_common_left).setVisibility(View.GONE);
            findViewById(R.id.tv_common_right).setVisibility(View.VISIBLE);
        }
        // The back icon always gets a listener that finishes this activity, even when type 1 has
        // hidden it.
        if (findViewById(R.id.iv_common_back) != null) {
            ((ImageView) findViewById(R.id.iv_common_back)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });

        }
        if (findViewById(R.id.tv_common_title) != null) {
            ((TextView) findViewById(R.id.tv_common_title)).setText(getResources().getString(title));
        }
    }

    /**
     * Works like the resource-id version, but takes the title text directly.
     */
    public void setTitleWithBack(String title, int type) {

        if (type == 0) {
            findViewById(R.id.iv_common_back).setVisibility(View.VISIBLE);
            findViewById(R.id.tv_common_left).setVisibility(View.GONE);
            findViewById(R.id.tv_common_right).setVisibility(View.GONE);
        } else if (type == 1) {
            findViewById(R.id.iv_common_back).setVisibility(View.GONE);
            findViewById(R.id.tv_common_left).setVisibility(View.VISIBLE);
            findViewById(R.id.tv_common_right).setVisibility(View.GONE);

        } else {
            findViewById(R.id.iv_common_back).setVisibility(View.VISIBLE);
            findViewById(R.id.tv_common_left).setVisibility(View.GONE);
            findViewById(R.id.tv_common_right).setVisibility(View.VISIBLE);
        }

        if (findViewById(R.id.iv_common_back) != null) {
            ((ImageView) findViewById(R.id.iv_common_back)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        }
        if (findViewById(R.id.tv_common_title) != null) {
            ((TextView) findViewById(R.id.tv_common_title)).setText(title);
        }
    }

    /**
     * Works like the string version and also sets tv_common_right's text. That text is visible
     * only when type is neither 0 nor 1.
     */
    public void setTitleWithBack(String title, int type, String rightTitle) {

        if (type == 0) {
            findViewById(R.id.iv_common_back).setVisibility(View.VISIBLE);
            findViewById(R.id.tv_common_left).setVisibility(View.GONE);
            findViewById(R.id.tv_common_right).setVisibility(View.GONE);
        } else if (type == 1) {
            findViewById(R.id.iv_common_back).setVisibility(View.GONE);
            findViewById(R.id.tv_common_left).setVisibility(View.VISIBLE);
            findViewById(R.id.tv_common_right).setVisibility(View.GONE);

        } else {
            findViewById(R.id.iv_common_back).setVisibility(View.VISIBLE);
            findViewById(R.id.tv_common_left).setVisibility(View.GONE);
            findViewById(R.id.tv_common_right).setVisibility(View.VISIBLE);
        }

        if (findViewById(R.id.iv_common_back) != null) {
            ((ImageView) findViewById(R.id.iv_common_back)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        }
        if (findViewById(R.id.tv_common_title) != null) {
            ((TextView) findViewById(R.id.tv_common_title)).setText(title);
        }

        if (findViewById(R.id.tv_common_right) != null) {
            ((TextView) findViewById(R.id.tv_common_right)).setText(rightTitle);
        }
    }

    @Override
    public void toast(int msgId) {
    }

    @Override
    public void toast(String msg) {
        // Shows a long toast using this activity as the context.
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();

    }


    @Override
    public void show(int msgId) {

    }

    @Override
    public void show(String msg) {

    }

    @Override
    public void startActivity(Class clazz) {
        // Every launch helper builds an explicit Intent from this activity to the given class.
        startActivity(new Intent(this, clazz));
    }

    @Override
    public void startActivityForResult(Class clazz, int requestCode) {
        startActivityForResult(new Intent(this, clazz), requestCode);
    }

    @Override
    public void startActivity(Class clazz, Bundle bundle) {
        // The whole Bundle goes in as one extra named "data". The target reads it with
        // getBundleExtra("data"); its keys are not spread out as top-level extras.
        startActivity(new Intent(this, clazz).putExtra("data", bundle));
    }

    @Override
    public void startActivityForResult(Class clazz, Bundle bundle, int requestCode) {
        startActivityForResult(new Intent(this, clazz).putExtra("data", bundle), requestCode);
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public void goToLoginActivity() {
    }

    /**
     * Reads the stored token from SPUtils, with an empty string as the default. It opens
     * LoginPwdActivity when the token is empty or equals the fixed literal, and otherwise does
     * nothing. This activity stays open either way.
     */
    @Override
    public void tokenNotValid() {
        String token = (String) SPUtils.getParam(this, "token", "");
        if ("NxqY4Synxvyd9zS76A5Z".equals(token) || TextUtils.isEmpty(token)) {
            startActivity(new Intent(this, LoginPwdActivity.class));
        }
    }

    /**
     * 设置页面
     *
     * @return layout_id
     */
    protected abstract int setView();

    /**
     * 初始化数据
     */
    protected abstract void initView();

    /**
     * 初始化一个presenter
     */
    protected abstract P initPresenter();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The order runs from super, to removal through AppManager, to detaching, so the presenter
        // stops referring to this view when the screen dies.
        AppManager.getInstance().finishActivity(this);
        presenter.detachView();
    }

}
