/*
 * Shows the wallet: balance figures, a paged list of transaction records and a bonus panel, with
 * buttons to recharge or withdraw. A radio group switches between the record list and the bonus
 * panel and asks the presenter for the matching data each time. Records page ten at a time through
 * currIndex, and loadedIndex lets a failed load-more roll back in finishRefresh. The balances
 * reload on every onResume, and the available amount they return is kept in money for the
 * withdrawal screen.
 */
package cn.garberio.nafushan.ui;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.garberio.nafushan.R;
import cn.garberio.nafushan.adapter.MyWalletAdapter;
import cn.garberio.nafushan.base.BaseActivity;
import cn.garberio.nafushan.bean.BonusBean;
import cn.garberio.nafushan.bean.WalletBean;
import cn.garberio.nafushan.bean.WalletRecordBean;
import cn.garberio.nafushan.mvp.presenter.MyWalletPresenter;
import cn.garberio.nafushan.mvp.view.MyWalletView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class MyWalletActivity extends BaseActivity<MyWalletPresenter> implements MyWalletView{

    @BindView(R.id.recyclerView)
    RecyclerView mRv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefresh;

    @BindView(R.id.tv_ktxje)
    TextView tvKtxje;
    @BindView(R.id.tv_dqrje)
    TextView tvDqrje;
    @BindView(R.id.tv_yjje)
    TextView tvYjje;
    @BindView(R.id.tv_ejje)
    TextView tvEjje;
    @BindView(R.id.tv_one)
    TextView tv_one;
    @BindView(R.id.tv_two)
    TextView tv_two;
    @BindView(R.id.tv_three)
    TextView tv_three;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.rbtn_jymx)
    RadioButton rbtn_jymx;
    @BindView(R.id.rbtn_yjjj)
    RadioButton rbtn_yjjj;
    @BindView(R.id.ll_item)
    LinearLayout ll_item;

    private MyWalletAdapter adapter;
    /**
     * Empty until getWalletData runs; a withdrawal opened before then receives an empty string.
     */
    private String money = "";

    private int currIndex = 0;
    /**
     * Offset of the last page that arrived; a failed load-more goes back to it.
     */
    private int loadedIndex = 0;

    @Override
    protected int setView() {
        return R.layout.activity_my_wallet;
    }

    @Override
    protected MyWalletPresenter initPresenter() {
        return new MyWalletPresenter();
    }

    @Override
    protected void initView() {
        setTitleWithBack("钱包", 0);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRv.setLayoutManager(manager);
        adapter = new MyWalletAdapter(this);
        mRv.setAdapter(adapter);

        /**
         * 设置底线
         */
        Drawable orangeDrawable = getResources().getDrawable(R.drawable.con_1dp_solid_fe5400);
        // setCompoundDrawables needs these bounds; without them it draws nothing, unlike the
        // intrinsic-bounds variant.
        orangeDrawable.setBounds(0, 0, orangeDrawable.getMinimumWidth(), orangeDrawable.getMinimumHeight());

        Drawable greyDrawable = getResources().getDrawable(R.drawable.con_1dp_solid_f8f8f8);
        // The grey line takes the orange drawable's size, so both underlines fill the same box.
        greyDrawable.setBounds(0, 0, orangeDrawable.getMinimumWidth(), orangeDrawable.getMinimumHeight());

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId){
                    // Transaction details: the list is shown, the orange underline moves here, and
                    // the record list restarts from offset 0.
                    case R.id.rbtn_jymx:
                        mRv.setVisibility(View.VISIBLE);
                        ll_item.setVisibility(View.GONE);

                        rbtn_jymx.setCompoundDrawables(null, null, null, orangeDrawable);
                        rbtn_yjjj.setCompoundDrawables(null, null, null, greyDrawable);

                        currIndex = 0;
                        presenter.walletRecord(MyWalletActivity.this, currIndex+"", "10");

                        break;
                    // Bonus panel: the list is hidden and bonus data is requested; the paging
                    // state is left as it is.
                    case R.id.rbtn_yjjj:
                        mRv.setVisibility(View.GONE);
                        ll_item.setVisibility(View.VISIBLE);

                        rbtn_jymx.setCompoundDrawables(null, null, null, greyDrawable);
                        rbtn_yjjj.setCompoundDrawables(null, null, null, orangeDrawable);
                        presenter.bonus(MyWalletActivity.this);
                        break;
                }
            }
        });

        mRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                currIndex = 0;
                presenter.walletRecord(MyWalletActivity.this, currIndex+"", "10");
            }
        });

        mRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Offsets grow by the page size of ten: 0, 10, 20.
                currIndex = currIndex + 10;
                presenter.walletRecord(MyWalletActivity.this, currIndex+"", "10");
            }
        });
        // Loads the first page at offset 0 without waiting for a radio change.
        presenter.walletRecord(MyWalletActivity.this, currIndex+"", "10");
    }

    @OnClick({R.id.tv_recharge, R.id.tv_withdrawal})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.tv_recharge:
                intent = new Intent(this, RechargeActivity.class);
                startActivity(intent);
                break;
            // The withdrawal screen receives the latest available amount under the key "money".
            case R.id.tv_withdrawal:
                intent = new Intent(this, WithdrawalActivity.class);
                intent.putExtra("money", money);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void getWalletData(WalletBean bean) {
        // Kept for onViewClicked, which hands it to the withdrawal screen.
        money = bean.getEnableMoney();
        tvKtxje.setText(bean.getEnableMoney());
        tvDqrje.setText(bean.getUnableMoney());
        tvYjje.setText(bean.getLevel1Money());
        tvEjje.setText(bean.getLevel2Money());
    }

    @Override
    public void getList(WalletRecordBean bean) {
        // Marks this offset as loaded before finishRefresh runs, so a later rollback stops here.
        loadedIndex = currIndex;
        // Offset 0 replaces the list; any other offset appends.
        if (currIndex == 0){
            adapter.clearList();
        }
        adapter.addList(bean.getList());
    }

    @Override
    public void bonus(BonusBean bean) {
        // Appending "" turns each getter's result into a String before it is shown.
        tv_one.setText(bean.get_$2() + "");
        tv_two.setText(bean.get_$3() + "");
        tv_three.setText(bean.get_$4() + "");
    }

    @Override
    public void finishRefresh() {
        if (currIndex == 0){
            mRefresh.finishRefresh();
        } else {
            mRefresh.finishLoadMore();
            // Undoes the offset step of a failed load-more. For example, a request at 30 after
            // loadedIndex 20 returns to 20. After a success the two values are already equal.
            currIndex = loadedIndex;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Balances reload each time the screen returns, for example after recharging or
        // withdrawing; the record list does not.
        presenter.wallet(this);
    }
}
