/*
 * Shows the user's withdrawal records in a list that pages by offset, ten rows a request. initView
 * loads the first page. Pull-to-refresh resets the offset to 0, and load-more moves it forward by
 * 10 before asking WithdrawalRecordPresenter again. The presenter calls getList with each page
 * that arrives and finishRefresh to stop the indicator. Between them they keep currIndex, the
 * offset requested, and loadedIndex, the last offset received, in step.
 */
package cn.garberio.nafushan.ui;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.garberio.nafushan.R;
import cn.garberio.nafushan.adapter.WithdrawalRecordAdapter;
import cn.garberio.nafushan.base.BaseActivity;
import cn.garberio.nafushan.bean.WithdrawRecordBean;
import cn.garberio.nafushan.mvp.presenter.WithdrawalRecordPresenter;
import cn.garberio.nafushan.mvp.view.WithdrawalRecordView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * 提现记录: paged list (10 a page) with pull to refresh and load more.
 */
public class WithdrawalRecordActivity extends BaseActivity<WithdrawalRecordPresenter> implements WithdrawalRecordView {

    @BindView(R.id.recyclerView)
    RecyclerView mRv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefresh;

    private WithdrawalRecordAdapter adapter;
    /**
     * Offset sent as the page start. A value of 0 tells getList and finishRefresh that this is a
     * fresh first page.
     */
    private int currIndex = 0;
    /**
     * Offset of the last page that arrived; a failed load-more goes back to it.
     */
    private int loadedIndex = 0;

    @Override
    protected int setView() {
        return R.layout.activity_withdrawal_record;
    }

    @Override
    protected WithdrawalRecordPresenter initPresenter() {
        return new WithdrawalRecordPresenter();
    }

    @Override
    protected void initView() {
        setTitleWithBack("提现记录", 0);

        mRv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new WithdrawalRecordAdapter(this);
        mRv.setAdapter(adapter);

        mRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                currIndex = 0;
                presenter.withdrawRecord(WithdrawalRecordActivity.this, currIndex + "", "10");
            }
        });

        mRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Offsets go 0, 10, 20, and so on. The page size "10" passed below must stay equal
                // to this step.
                currIndex = currIndex + 10;
                presenter.withdrawRecord(WithdrawalRecordActivity.this, currIndex + "", "10");
            }
        });

        presenter.withdrawRecord(this, currIndex + "", "10");
    }

    @Override
    public void getList(WithdrawRecordBean bean) {
        // Records the offset that succeeded, before the first-page check, so finishRefresh can
        // roll back to it.
        loadedIndex = currIndex;
        // A first page replaces the list, and later pages append to it.
        if (currIndex == 0) {
            adapter.clearList();
        }
        adapter.addList(bean.getList());
    }

    @Override
    public void finishRefresh() {
        // Suppose load-more asks for offset 20. If the page arrived, loadedIndex is 20 and
        // restoring changes nothing. If it failed, getList never ran, loadedIndex stays 10, and
        // the next load-more asks for 20 again.
        if (currIndex == 0) {
            mRefresh.finishRefresh();
        } else {
            mRefresh.finishLoadMore();
            currIndex = loadedIndex;
        }
    }
}
