/*
 * Shows the user's refund requests in a list that the presenter fetches ten at a time, with
 * currIndex as the offset of the request in flight. The first load and pull-to-refresh ask for
 * offset 0, whose page replaces the list; load-more asks for the next offset, whose page is
 * appended. finishRefresh stops the spinner that matches currIndex. After a load-more it also sets
 * currIndex back to loadedIndex, which equals currIndex once the page has arrived and still holds
 * the earlier offset if it has not.
 */
package cn.garberio.nafushan.ui;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.garberio.nafushan.R;
import cn.garberio.nafushan.adapter.RefundInquiryAdapter;
import cn.garberio.nafushan.base.BaseActivity;
import cn.garberio.nafushan.bean.RefundInquiryBean;
import cn.garberio.nafushan.mvp.presenter.RefundInquiryPresenter;
import cn.garberio.nafushan.mvp.view.RefundInquiryView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * My refund requests, ten a page, with pull-to-refresh and load-more.
 */
public class RefundInquiryActivity extends BaseActivity<RefundInquiryPresenter> implements RefundInquiryView {
    @BindView(R.id.recyclerView)
    RecyclerView mRv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefresh;

    private RefundInquiryAdapter adapter;
    /**
     * Offset of the page most recently requested; each load-more adds the page size of 10.
     */
    private int currIndex = 0;
    /**
     * Offset of the last page that arrived; a failed load-more goes back to it.
     */
    private int loadedIndex = 0;

    @Override
    protected RefundInquiryPresenter initPresenter() {
        return new RefundInquiryPresenter();
    }

    @Override
    protected int setView() {
        return R.layout.activity_refund_inquiry;
    }

    @Override
    protected void initView() {
        setTitleWithBack("退款查询", 0);
        mRv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RefundInquiryAdapter(this);
        mRv.setAdapter(adapter);

        mRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                currIndex = 0;
                presenter.refundList(RefundInquiryActivity.this, currIndex + "", "10");
            }
        });
        mRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // From offset 20 this asks for 30; if no page arrives for it, finishRefresh
                // restores 20, so the next load-more asks for 30 again.
                currIndex += 10;
                presenter.refundList(RefundInquiryActivity.this, currIndex + "", "10");
            }
        });

        currIndex = 0;
        presenter.refundList(this, currIndex + "", "10");
    }

    @Override
    public void refundList(RefundInquiryBean bean) {
        loadedIndex = currIndex;
        // Only a page at offset 0 clears the adapter, so a refresh drops stale rows while later
        // pages append.
        if (currIndex == 0) {
            adapter.clearList();
        }
        adapter.addList(bean.getList());
    }

    @Override
    public void finishRefresh() {
        if (currIndex == 0) {
            mRefresh.finishRefresh();
        } else {
            mRefresh.finishLoadMore();
            currIndex = loadedIndex;
        }
    }
}
