/*
 * Shows the privacy policy page. It sets the back-titled header and embeds an AgentWeb view that
 * fills the llItem container, with the default progress indicator, and loads the privacy-policy
 * path under UrlConfig.baseUrl.
 */
package cn.garberio.nafushan.ui;

import android.widget.LinearLayout;

import butterknife.BindView;

import cn.garberio.nafushan.R;
import cn.garberio.nafushan.base.BaseNoDataActivity;
import cn.garberio.nafushan.mvp.retrofit.UrlConfig;

import com.just.agentweb.AgentWeb;

public class PrivacyPolicyActivity extends BaseNoDataActivity {

    @BindView(R.id.ll_item)
    LinearLayout llItem;

    @Override
    protected int setView() {
        return R.layout.activity_privacy_policy;
    }

    @Override
    protected void initView() {
        setTitleWithBack("隐私政策",0);
        // baseUrl must end with a slash, because the relative path is appended without one.
        AgentWeb.with(this)
                .setAgentWebParent(llItem,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .createAgentWeb()
                .ready()
                .go(UrlConfig.baseUrl+"v1/html/privacy-policy");
    }
}
