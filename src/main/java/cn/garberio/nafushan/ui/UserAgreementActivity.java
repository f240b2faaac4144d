/*
 * Loads the chosen page from the server's base URL into a web view, which is hosted inside llItem
 * and sets the screen title to match.
 */
package cn.garberio.nafushan.ui;

import android.widget.LinearLayout;

import butterknife.BindView;

import cn.garberio.nafushan.R;
import cn.garberio.nafushan.base.BaseNoDataActivity;
import cn.garberio.nafushan.mvp.retrofit.UrlConfig;

import com.just.agentweb.AgentWeb;

/**
 * The user agreement ("index" 1) or the privacy policy ("index" 2), each a page of the server.
 */
public class UserAgreementActivity extends BaseNoDataActivity {

    @BindView(R.id.ll_item)
    LinearLayout llItem;

    @Override
    protected int setView() {
        return R.layout.activity_privacy_policy;
    }

    @Override
    protected void initView() {
        // Any index other than 1, not just 2, shows the privacy policy; a missing extra means the
        // agreement.
        boolean agreement = getIntent().getIntExtra("index", 1) == 1;
        setTitleWithBack(agreement ? "用户协议" : "隐私政策", 0);
        // The web view fills llItem and shows the library's default progress indicator while the
        // page loads.
        AgentWeb.with(this)
                .setAgentWebParent(llItem, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .createAgentWeb()
                .ready()
                .go(UrlConfig.baseUrl + (agreement ? "v1/html/user-agreement" : "v1/html/privacy-policy"));
    }
}
