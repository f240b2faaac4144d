/*
 * Shows a paged two-column grid of items fetched by the presenter's tuijian call, with
 * pull-to-refresh and load-more. currIndex is the offset sent with each request, and the page size
 * is fixed at 10. Refresh resets the offset to 0, and load-more adds 10. Results arrive in
 * getData, and finishRefresh stops whichever indicator matches the current offset.
 */
package cn.garberio.nafushan.ui;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.garberio.nafushan.R;
import cn.garberio.nafushan.adapter.HighRecommendAdapter;
import cn.garberio.nafushan.base.BaseActivity;
import cn.garberio.nafushan.bean.HighRecommendBean;
import cn.garberio.nafushan.mvp.presenter.HighRecommendPresenter;
import cn.garberio.nafushan.mvp.view.HighRecommendView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class HighRecommendActivity extends BaseActivity<HighRecommendPresenter> implements HighRecommendView {


    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.recyclerView)
    RecyclerView mRv;
    private HighRecommendAdapter adapter;
    /**
     * Offset to request next; it moves in steps of 10 so it lines up with the page size passed
     * with it.
     */
    private int currIndex = 0;
    /**
     * Offset of the last page that arrived; a failed load-more goes back to it.
     */
    private int loadedIndex = 0;

    @Override
    protected HighRecommendPresenter initPresenter() {
        return new HighRecommendPresenter();
    }

    @Override
    protected void initView() {
        setTitleWithBack("精品推荐", 0);


        // Lays the items out in two equal columns.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        mRv.setLayoutManager(gridLayoutManager);

        adapter = new HighRecommendAdapter(this);
        mRv.setAdapter(adapter);


        mRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                currIndex = 0;
                // The offset and the page size travel as strings.
                presenter.tuijian(HighRecommendActivity.this, currIndex + "", "10");
            }
        });

        mRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                currIndex += 10;
                presenter.tuijian(HighRecommendActivity.this, currIndex + "", "10");
            }
        });

        presenter.tuijian(this, currIndex + "", "10");
    }

    @Override
    public void getData(HighRecommendBean highRecommendBean) {
        // Noting the offset that actually arrived lets finishRefresh keep it. If this method is
        // skipped, loadedIndex still holds the earlier offset.
        loadedIndex = currIndex;
        // Offset 0 replaces the list; any other offset appends.
        if (currIndex == 0) {
            adapter.clearList();
        }
        adapter.addList(highRecommendBean.getList());
    }

    @Override
    public void finishRefresh() {
        if (currIndex == 0) {
            mRefresh.finishRefresh();
        } else {
            mRefresh.finishLoadMore();
            // Trace: after page 0 has loaded, load-more sets currIndex to 10. If no getData
            // arrives for it, this line puts currIndex back to 0, and the next load-more again
            // asks for 10.
            currIndex = loadedIndex;
        }
    }

    @Override
    protected int setView() {
        return R.layout.activity_high_recommend;
    }
}
