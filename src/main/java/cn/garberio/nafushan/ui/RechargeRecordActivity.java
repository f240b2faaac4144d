/*
 * Shows records from RechargeRecordBean page by page, 10 at a time, on a RecyclerView inside a
 * SmartRefreshLayout. The refresh and load-more listeners set currIndex and call the presenter's
 * rechargeRecord. getList and finishRefresh then use that same offset to replace or append rows
 * and to stop the matching indicator.
 */
package cn.garberio.nafushan.ui;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.garberio.nafushan.R;
import cn.garberio.nafushan.adapter.RechargeRecordAdapter;
import cn.garberio.nafushan.base.BaseActivity;
import cn.garberio.nafushan.bean.RechargeRecordBean;
import cn.garberio.nafushan.mvp.presenter.RechargeRecordPresenter;
import cn.garberio.nafushan.mvp.view.RechargeRecordView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * 充值记录: paged list (10 a page) with pull to refresh and load more.
 */
public class RechargeRecordActivity extends BaseActivity<RechargeRecordPresenter> implements RechargeRecordView {

    @BindView(R.id.recyclerView)
    RecyclerView mRv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefresh;

    private RechargeRecordAdapter adapter;
    /**
     * Offset of the page most recently requested, where 0 is the first page.
     */
    private int currIndex = 0;
    /**
     * Offset of the last page that arrived; a failed load-more goes back to it.
     */
    private int loadedIndex = 0;

    @Override
    protected int setView() {
        return R.layout.activity_recharge_record;
    }

    @Override
    protected RechargeRecordPresenter initPresenter() {
        return new RechargeRecordPresenter();
    }

    @Override
    protected void initView() {
        setTitleWithBack("充值记录", 0);

        mRv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RechargeRecordAdapter(this);
        mRv.setAdapter(adapter);

        mRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Restarting at 0 makes getList clear the old rows before adding the fresh page.
                currIndex = 0;
                presenter.rechargeRecord(RechargeRecordActivity.this, currIndex + "", "10");
            }
        });

        mRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Moves on one page first, e.g. from 0 to 10, so the request asks for the next 10
                // rows.
                currIndex = currIndex + 10;
                presenter.rechargeRecord(RechargeRecordActivity.this, currIndex + "", "10");
            }
        });

        presenter.rechargeRecord(this, currIndex + "", "10");
    }

    @Override
    public void getList(RechargeRecordBean bean) {
        // The offset is recorded only when a page arrives, and finishRefresh falls back to it.
        loadedIndex = currIndex;
        if (currIndex == 0) {
            adapter.clearList();
        }
        adapter.addList(bean.getList());
    }

    @Override
    public void finishRefresh() {
        // At 0 the pull indicator is stopped. Otherwise the load-more indicator is stopped and
        // currIndex returns to loadedIndex. A failed request for 20 after page 10 loaded sets it
        // back to 10.
        if (currIndex == 0) {
            mRefresh.finishRefresh();
        } else {
            mRefresh.finishLoadMore();
            currIndex = loadedIndex;
        }
    }
}
