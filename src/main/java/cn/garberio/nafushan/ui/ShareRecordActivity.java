/*
 * Lists the members the user has invited, with a summary of the count and two profit levels.
 * initView sets up the list and pull-to-refresh, then asks the presenter for page 0 in pages of
 * 10. The ShareRecordView callbacks bring the results back: shareRecord fills the summary and the
 * rows, and shareRecordItem attaches one member's sub-records to that member's row. Tapping a row
 * toggles it, and sub-records are requested only when the row opens. currIndex decides whether a
 * response replaces the list and which refresh indicator is stopped.
 */
package cn.garberio.nafushan.ui;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.garberio.nafushan.R;
import cn.garberio.nafushan.adapter.ShareRecordAdapter;
import cn.garberio.nafushan.base.BaseActivity;
import cn.garberio.nafushan.bean.ShareRecordBean;
import cn.garberio.nafushan.bean.ShareRecordItemBean;
import cn.garberio.nafushan.mvp.presenter.ShareRecordPresenter;
import cn.garberio.nafushan.mvp.view.ShareRecordView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class ShareRecordActivity extends BaseActivity<ShareRecordPresenter> implements ShareRecordView {

    @BindView(R.id.recyclerView)
    RecyclerView mRv;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefresh;

    @BindView(R.id.tv_num)
    TextView tvNum;

    @BindView(R.id.tv_money)
    TextView tvMoney;

    @BindView(R.id.tv_money1)
    TextView tvMoney1;


    /**
     * Page index sent to the presenter as a string. It is only ever set to 0 here, so every
     * response replaces the list rather than appending.
     */
    private int currIndex = 0;
    private ShareRecordAdapter adapter;
    /**
     * Last open state reported by the adapter for a tapped row.
     */
    private boolean isShow;

    @Override
    protected ShareRecordPresenter initPresenter() {
        return new ShareRecordPresenter();
    }

    @Override
    protected int setView() {
        return R.layout.activity_share_record;
    }

    @Override
    protected void initView() {
        setTitleWithBack("邀请记录", 0);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRv.setLayoutManager(manager);
        adapter = new ShareRecordAdapter(this);
        mRv.setAdapter(adapter);
        adapter.setOnClickListener(new ShareRecordAdapter.OnClickListener() {
            @Override
            public void onClick(int position, String userId, boolean isShow) {
                // isShow is the row's state before the tap. When false, the row is passed true and
                // its sub-records are requested; when true, it is passed false and nothing is
                // fetched.
                ShareRecordActivity.this.isShow = isShow;
                if (!ShareRecordActivity.this.isShow) {
                    adapter.setData(position, true);
                    presenter.shareRecordItem(ShareRecordActivity.this, userId);
                } else {
                    adapter.setData(position, false);
                }
            }
        });


        mRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh starts again from page 0, so shareRecord clears the list before adding
                // the new rows.
                currIndex = 0;
                presenter.shareRecord(ShareRecordActivity.this, currIndex + "", "10");
            }
        });
        // Load-more is off, so only pull-to-refresh triggers a reload.
        mRefresh.setEnableLoadMore(false);


        presenter.shareRecord(this, currIndex + "", "10");
    }


    @Override
    public void shareRecord(ShareRecordBean bean) {
        // Count, first-level profit and second-level profit are written as returned.
        tvNum.setText(bean.getCount());
        tvMoney.setText(bean.getLevel1Profit());
        tvMoney1.setText(bean.getLevel2Profit());

        // On page 0 the old rows are cleared first, so a refresh replaces the list; any other page
        // would be appended after the existing rows.
        if (currIndex == 0) {
            adapter.clearList();
        }

        adapter.addList(bean.getRecords().getList());
    }

    /**
     * Copies each sub-record into the item type the adapter uses, then attaches the list to the
     * row of the member childId and resets the adapter's list.
     */
    @Override
    public void shareRecordItem(String childId, ShareRecordItemBean bean) {
        List<ShareRecordBean.RecordsBean.ListBean.ItemListBean> itemListBeans = new ArrayList<>();

        // Copies avatar, creation time, nickname, profit and user id from each entry. An empty
        // list still gets attached, which leaves the row with no sub-records.
        for (int i = 0; i < bean.getList().size(); i++) {

            ShareRecordBean.RecordsBean.ListBean.ItemListBean itemListBean
                    = new ShareRecordBean.RecordsBean.ListBean.ItemListBean();
            itemListBean.setAvatar(bean.getList().get(i).getAvatar());
            itemListBean.setCreateAt(bean.getList().get(i).getCreateAt());
            itemListBean.setNickname(bean.getList().get(i).getNickname());
            itemListBean.setProfit(bean.getList().get(i).getProfit());
            itemListBean.setUserId(bean.getList().get(i).getUserId());

            itemListBeans.add(itemListBean);
        }

        List<ShareRecordBean.RecordsBean.ListBean> listBeans = adapter.getList();
        // Found by member, so a reply that comes after another tap or a refresh still lands on
        // its own row.
        for (ShareRecordBean.RecordsBean.ListBean row : listBeans) {
            // Every row whose user id matches gets the same list. If no row matches, nothing is
            // attached, but the list is still passed back to the adapter.
            if (childId.equals(row.getUserId())) {
                row.setList(itemListBeans);
            }
        }

        adapter.setList(listBeans);
    }

    /**
     * Stops whichever indicator belongs to the current page: the refresh spinner for page 0, the
     * load-more footer otherwise.
     */
    @Override
    public void finishRefresh() {
        if (currIndex == 0) {
            mRefresh.finishRefresh();
        } else {
            mRefresh.finishLoadMore();
        }
    }
}
