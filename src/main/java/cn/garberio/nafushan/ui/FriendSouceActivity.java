/*
 * Shows a paged, two-column staggered grid of items fetched by the presenter's shares call, with
 * pull-to-refresh and load-more. currIndex is the offset sent as the first argument, and every
 * page asks for 10 items. Refresh resets the offset to 0, and load-more advances it by 10 before
 * calling the presenter. Results come back through getListSucc, and finishRefresh stops the
 * spinner. In both, the offset decides whether the page replaces the list or extends it.
 */
package cn.garberio.nafushan.ui;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import cn.garberio.nafushan.R;
import cn.garberio.nafushan.adapter.FriendSouceAdapter;
import cn.garberio.nafushan.base.BaseActivity;
import cn.garberio.nafushan.bean.FriendSouceBean;
import cn.garberio.nafushan.mvp.presenter.FriendSoucePresenter;
import cn.garberio.nafushan.mvp.view.FriendSouceView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class FriendSouceActivity extends BaseActivity<FriendSoucePresenter> implements FriendSouceView {


    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.recyclerView)
    RecyclerView mRv;
    private FriendSouceAdapter adapter;
    /**
     * Offset of the page being requested; it moves in steps of 10 to match the page size sent with
     * each call.
     */
    private int currIndex = 0;
    /**
     * Offset of the last page that arrived; a failed load-more goes back to it.
     */
    private int loadedIndex = 0;

    @Override
    protected FriendSoucePresenter initPresenter() {
        return new FriendSoucePresenter();
    }

    @Override
    protected void initView() {

        setTitleWithBack("朋友圈素材", 0);

        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mRv.setLayoutManager(staggeredGridLayoutManager);
        adapter = new FriendSouceAdapter(this);
        mRv.setAdapter(adapter);

        mRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                currIndex = 0;
                // The offset and the page size are both sent as strings.
                presenter.shares(FriendSouceActivity.this, currIndex + "", "10");
            }
        });

        mRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // For example, from offset 10 a load-more asks for offset 20.
                currIndex += 10;
                presenter.shares(FriendSouceActivity.this, currIndex + "", "10");
            }
        });

        presenter.shares(this, currIndex + "", "10");
    }

    @Override
    public void getListSucc(FriendSouceBean friendSouceBean) {
        loadedIndex = currIndex;
        // Offset 0 means a fresh first page, so old items are dropped before the new ones are
        // added; any other offset appends.
        if (currIndex == 0) {
            adapter.clearList();
        }
        adapter.addList(friendSouceBean.getList());
    }

    @Override
    public void finishRefresh() {
        // The same offset test decides which indicator to stop.
        if (currIndex == 0) {
            mRefresh.finishRefresh();
        } else {
            mRefresh.finishLoadMore();
            // Trace: page 10 is loaded and load-more moves currIndex to 20. If getListSucc ran,
            // loadedIndex is now 20 and this line changes nothing. Otherwise currIndex returns to
            // 10, so the next load-more asks for 20 again.
            currIndex = loadedIndex;
        }
    }

    @Override
    protected int setView() {
        return R.layout.activity_friend_souce;
    }
}
