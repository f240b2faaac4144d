/*
 * Health-news list under the title 健康资讯, fed by offset paging with ten items per request.
 * currIndex carries the offset into presenter.artickeList on the first load, on pull-to-refresh
 * (reset to 0) and on load-more (plus 10). artickeList replaces or extends the adapter's list.
 * finishRefresh ends the matching spinner and puts currIndex back to loadedIndex when a load-more
 * brought no page.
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
import cn.garberio.nafushan.mvp.presenter.MoreInfoPresenter;
import cn.garberio.nafushan.mvp.view.MoreInfoView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class MoreInfoActivity extends BaseActivity<MoreInfoPresenter> implements MoreInfoView {


    @BindView(R.id.recyclerView)
    RecyclerView mRv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefresh;

    private HomeInfoAdapter adapter;
    /**
     * Offset sent with the latest request; it is always a multiple of 10.
     */
    private int currIndex = 0;
    /**
     * Offset of the last page that arrived; a failed load-more goes back to it.
     */
    private int loadedIndex = 0;

    @Override
    protected MoreInfoPresenter initPresenter() {
        return new MoreInfoPresenter();
    }

    @Override
    protected void initView() {
        setTitleWithBack("健康资讯", 0);

        mRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                currIndex = 0;
                presenter.artickeList(MoreInfoActivity.this, currIndex + "", "10");
            }
        });

        mRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: with currIndex at 30, the request goes out for offset 40, count 10.
                currIndex = currIndex + 10;
                presenter.artickeList(MoreInfoActivity.this, currIndex + "", "10");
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
        return R.layout.activity_more_info;
    }


    @Override
    public void artickeList(ArtickeListBean bean) {
        // Set only on delivery, so loadedIndex trails currIndex exactly when a load-more is still
        // pending or got no data.
        loadedIndex = currIndex;
        // The first page clears old rows before adding, so a refresh does not duplicate entries.
        if (currIndex == 0)
            adapter.clearList();
        adapter.addList(bean.getList());
    }

    @Override
    public void finishRefresh() {
        // Example: loadedIndex 0, load-more moves currIndex to 10 and the page never arrives; this
        // resets currIndex to 0. The next load-more then asks for 10 again instead of skipping to
        // 20.
        if (currIndex == 0) {
            mRefresh.finishRefresh();
        } else {
            mRefresh.finishLoadMore();
            currIndex = loadedIndex;
        }
    }
}
