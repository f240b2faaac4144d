/*
 * Shows a list of articles in pages of 10 from the presenter, with pull-to-refresh and load-more
 * on a SmartRefreshLayout. Each listener and the first request in initView set currIndex and then
 * call organicLibraryArticles with that offset. The callbacks artickeList and finishRefresh read
 * the same currIndex to decide two things: whether rows are replaced or appended, and which
 * indicator to stop.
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
import cn.garberio.nafushan.mvp.presenter.ArticlesMoreInfoPresenter;
import cn.garberio.nafushan.mvp.view.ArticlesMoreInfoView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * 有机图录 articles, paged: offset 0 is a refresh, each load-more adds 10.
 */
public class ArticlesMoreInfoActivity extends BaseActivity<ArticlesMoreInfoPresenter> implements ArticlesMoreInfoView {

    @BindView(R.id.recyclerView)
    RecyclerView mRv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefresh;

    private HomeInfoAdapter adapter;
    /**
     * Offset sent with the pending request. 0 is the first page, and each load-more adds the page
     * size 10 before asking.
     */
    private int currIndex = 0;
    /**
     * Offset of the last page that arrived; a failed load-more goes back to it.
     */
    private int loadedIndex = 0;

    @Override
    protected ArticlesMoreInfoPresenter initPresenter() {
        return new ArticlesMoreInfoPresenter();
    }

    @Override
    protected int setView() {
        return R.layout.activity_articles_more_info;
    }

    @Override
    protected void initView() {
        setTitleWithBack("有机图录", 0);

        mRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh restarts at 0, so artickeList clears the old rows before it adds the
                // new page.
                currIndex = 0;
                presenter.organicLibraryArticles(ArticlesMoreInfoActivity.this, currIndex + "", "10");
            }
        });

        mRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The offset moves before the request, e.g. from 10 to 20. finishRefresh moves it
                // back if no page arrived.
                currIndex = currIndex + 10;
                presenter.organicLibraryArticles(ArticlesMoreInfoActivity.this, currIndex + "", "10");
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRv.setLayoutManager(linearLayoutManager);
        adapter = new HomeInfoAdapter(this);
        mRv.setAdapter(adapter);

        presenter.organicLibraryArticles(this, currIndex + "", "10");
    }

    @Override
    public void artickeList(ArtickeListBean bean) {
        // Recording the offset here marks this page as loaded. At offset 0 the list is cleared, so
        // a refresh replaces rows instead of appending to them.
        loadedIndex = currIndex;
        if (currIndex == 0)
            adapter.clearList();
        adapter.addList(bean.getList());
    }

    @Override
    public void finishRefresh() {
        // currIndex tells which gesture is running. If the page for a load-more arrived,
        // loadedIndex already equals currIndex and nothing changes. If the request for 20 failed,
        // loadedIndex is still 10, so the next load-more asks for 20 again.
        if (currIndex == 0) {
            mRefresh.finishRefresh();
        } else {
            mRefresh.finishLoadMore();
            currIndex = loadedIndex;
        }
    }
}
