/*
 * Lists articles under the title 大事件 with pull-to-refresh and load-more, paging by offset in steps
 * of 10. The first load and both listeners call presenter.artickeList with the offset held in
 * currIndex and a page size of "10". Pages come back through artickeList. finishRefresh stops
 * whichever spinner matches currIndex and rolls back a load-more offset whose page never arrived.
 */
package cn.garberio.nafushan.ui;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.garberio.nafushan.R;
import cn.garberio.nafushan.adapter.HomeInfoAdapter;
import cn.garberio.nafushan.base.BaseActivity;
import cn.garberio.nafushan.bean.ArtickeListBean;
import cn.garberio.nafushan.mvp.presenter.MemorabiliaPresenter;
import cn.garberio.nafushan.mvp.view.MemorabiliaView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class MemorabiliaActivity extends BaseActivity<MemorabiliaPresenter> implements MemorabiliaView {

    @BindView(R.id.recyclerView)
    RecyclerView mRv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefresh;

    private HomeInfoAdapter adapter;
    /**
     * Offset of the request in flight or last sent: 0 for the first page, then 10, 20 and so on.
     */
    private int currIndex = 0;
    /**
     * Offset of the last page that arrived; a failed load-more goes back to it.
     */
    private int loadedIndex = 0;

    @Override
    protected MemorabiliaPresenter initPresenter() {
        return new MemorabiliaPresenter();
    }

    @Override
    protected void initView() {
        setTitleWithBack("大事件", 0);

        mRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                currIndex = 0;
                presenter.artickeList(MemorabiliaActivity.this, currIndex + "", "10");
            }
        });

        mRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: once pages at 0 and 10 have loaded, this requests offset 20.
                currIndex = currIndex + 10;
                presenter.artickeList(MemorabiliaActivity.this, currIndex + "", "10");
            }
        });


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRv.setLayoutManager(linearLayoutManager);
        adapter = new HomeInfoAdapter(this);
        mRv.setAdapter(adapter);

        presenter.artickeList(this, currIndex + "", "10");
    }

    @Override
    protected int setView() {
        return R.layout.activity_memorabilia;
    }

    @Override
    public void artickeList(ArtickeListBean bean) {
        // Recording the offset only when a page arrives is what lets finishRefresh tell a
        // delivered page from one that did not arrive.
        loadedIndex = currIndex;
        // Offset 0 replaces the list; any other offset appends to it.
        if (currIndex == 0)
            adapter.clearList();
        adapter.addList(bean.getList());
    }

    @Override
    public void finishRefresh() {
        // A currIndex of 0 means a refresh or the first load. Trace: loadedIndex is 10, load-more
        // sets currIndex to 20, no page arrives, and currIndex returns to 10, so the next
        // load-more asks for 20 again. Had the page arrived, loadedIndex would already be 20 and
        // the reset would change nothing.
        if (currIndex == 0) {
            mRefresh.finishRefresh();
        } else {
            mRefresh.finishLoadMore();
            currIndex = loadedIndex;
        }
    }
}
