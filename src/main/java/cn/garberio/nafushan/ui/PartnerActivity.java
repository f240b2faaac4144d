/*
 * Shows the user's role and performance figures and lists partner packages. All of it comes from
 * one PerformanceBean that the presenter delivers after initView asks for it.
 */
package cn.garberio.nafushan.ui;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.garberio.nafushan.R;
import cn.garberio.nafushan.adapter.PartnerAdapter;
import cn.garberio.nafushan.base.BaseActivity;
import cn.garberio.nafushan.bean.PerformanceBean;
import cn.garberio.nafushan.mvp.presenter.PartnerPresenter;
import cn.garberio.nafushan.mvp.view.PartnerView;

/**
 * 成为合伙人: my level and team performance, and the partner packages to buy.
 */
public class PartnerActivity extends BaseActivity<PartnerPresenter> implements PartnerView {

    @BindView(R.id.tv_role)
    TextView tvRole;
    @BindView(R.id.tv_team_count)
    TextView tvTeamCount;
    @BindView(R.id.tv_performance)
    TextView tvPerformance;
    @BindView(R.id.tv_team_performance)
    TextView tvTeamPerformance;
    @BindView(R.id.recyclerView)
    RecyclerView mRv;

    /**
     * Created in initView before the request, so performance can fill it when the bean arrives.
     */
    private PartnerAdapter adapter;

    @Override
    protected PartnerPresenter initPresenter() {
        return new PartnerPresenter();
    }

    @Override
    protected int setView() {
        return R.layout.activity_partner;
    }

    @Override
    protected void initView() {
        setTitleWithBack("成为合伙人", 0);
        mRv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PartnerAdapter(this);
        mRv.setAdapter(adapter);
        presenter.performance(this);
    }

    @Override
    public void performance(PerformanceBean bean) {
        tvRole.setText(bean.getRoleName());
        // Counts get a person suffix and amounts a yuan sign by string concatenation. A team count
        // of 12 shows 12人, and a team performance of 3000 shows ¥3000.
        tvTeamCount.setText(bean.getTeamCount() + "人");
        tvPerformance.setText("¥" + bean.getPersonalPerformance());
        tvTeamPerformance.setText("¥" + bean.getTeamPerformance());
        // Every pack is listed here, while PartnerUpgradeActivity filters the same kind of list by
        // level.
        adapter.setList(bean.getPacks());
    }
}
