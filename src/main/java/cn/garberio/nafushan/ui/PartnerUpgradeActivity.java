/*
 * Lists the partner packages at or above a starting level, taken from the bean that its
 * presenter's performance call returns. initView fixes the level in index before it sends the
 * request, and performance filters the packs against that level.
 */
package cn.garberio.nafushan.ui;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.garberio.nafushan.R;
import cn.garberio.nafushan.adapter.PartnerAdapter;
import cn.garberio.nafushan.base.BaseActivity;
import cn.garberio.nafushan.base.MyApplication;
import cn.garberio.nafushan.bean.LoginBean;
import cn.garberio.nafushan.bean.PerformanceBean;
import cn.garberio.nafushan.mvp.presenter.PartnerUpgradePresenter;
import cn.garberio.nafushan.mvp.view.PartnerUpgradeView;
import cn.garberio.nafushan.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Upgrade or re-buy: the packages of the level "index" (partnerId; without it the user's own
 * role) and of the levels above it.
 */
public class PartnerUpgradeActivity extends BaseActivity<PartnerUpgradePresenter> implements PartnerUpgradeView {

    @BindView(R.id.tv_role)
    TextView tvRole;
    @BindView(R.id.recyclerView)
    RecyclerView mRv;

    private PartnerAdapter adapter;
    /**
     * Lowest partnerId that stays in the list. It is set once in initView.
     */
    private int index = 0;

    @Override
    protected PartnerUpgradePresenter initPresenter() {
        return new PartnerUpgradePresenter();
    }

    @Override
    protected int setView() {
        return R.layout.activity_partner_upgrade;
    }

    @Override
    protected void initView() {
        setTitleWithBack("合伙人升级", 0);
        LoginBean userinfo = SPUtils.getLoginParam(MyApplication.getContextObject(), "userinfo");
        // The intent extra wins. Without it the stored login's role is used, and with no stored
        // login the value is 0.
        index = getIntent().getIntExtra("index", userinfo == null ? 0 : userinfo.getRole());
        mRv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PartnerAdapter(this);
        mRv.setAdapter(adapter);
        presenter.performance(this);
    }

    @Override
    public void performance(PerformanceBean bean) {
        tvRole.setText(bean.getRoleName());
        List<PerformanceBean.PacksBean> list = new ArrayList<>();
        for (PerformanceBean.PacksBean pack : bean.getPacks()) {
            // Packs below the level are dropped. With index 2, a pack with partnerId 1 is hidden
            // while 2 and 3 remain. At 0, every pack with a non-negative id stays.
            if (pack.getPartnerId() >= index) {
                list.add(pack);
            }
        }
        adapter.setList(list);
    }
}
