/*
 * Shows a paged product list for one category id taken from the intent, requesting ten items at a
 * time through LifeHallClassPresenter. Pull-to-refresh resets the offset to 0, and load-more
 * advances it. products replaces the list for offset 0 and appends for any other offset, while
 * finishRefresh stops whichever indicator is running. The two callbacks share currIndex and
 * loadedIndex, which keep the offset in step with the pages that actually arrived.
 */
package cn.garberio.nafushan.ui;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.garberio.nafushan.R;
import cn.garberio.nafushan.adapter.ClassRightAdapter;
import cn.garberio.nafushan.base.BaseActivity;
import cn.garberio.nafushan.bean.ClassShopBean;
import cn.garberio.nafushan.mvp.presenter.LifeHallClassPresenter;
import cn.garberio.nafushan.mvp.view.LifeHallClassView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * 生活馆---二级分类
 */

public class LifeHallClassActivity extends BaseActivity<LifeHallClassPresenter> implements LifeHallClassView {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.recyclerView)
    RecyclerView mRv;
    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;

    /**
     * Category id, passed as the last argument of every products request.
     */
    private String id = "";
    /**
     * Offset of the page being requested, sent as a string such as "20" together with the page
     * size "10".
     */
    private int currIndex = 0;
    /**
     * Offset of the last page that arrived; a failed load-more goes back to it.
     */
    private int loadedIndex = 0;

    private ClassRightAdapter adapter;

    @Override
    protected LifeHallClassPresenter initPresenter() {
        return new LifeHallClassPresenter();
    }

    @Override
    protected int setView() {
        return R.layout.activity_life_hall_class;
    }

    @Override
    protected void initView() {
        setTitleWithBack(getIntent().getStringExtra("title"), 0);
        id = getIntent().getStringExtra("id");

        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRv.setLayoutManager(manager);
        adapter = new ClassRightAdapter(this);
        mRv.setAdapter(adapter);

        mRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                currIndex = 0;
                presenter.products(LifeHallClassActivity.this, currIndex + "", "10", id);
            }
        });
        mRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Loading more moves the offset by one page, for example 0, 10, 20; finishRefresh
                // undoes the step of a failed load.
                currIndex += 10;
                presenter.products(LifeHallClassActivity.this, currIndex + "", "10", id);
            }
        });

        // The first load is at offset 0, so products will clear the adapter and decide whether to
        // show the empty view.
        presenter.products(this, currIndex + "", "10", id);
    }

    /**
     * 商品回调
     */
    @Override
    public void products(ClassShopBean classShopBean) {
        // Recording the offset on arrival lets finishRefresh tell a load-more that delivered data
        // from one that did not.
        loadedIndex = currIndex;
        // Only the first page decides between the empty view and the list; a later empty page just
        // appends nothing.
        if (currIndex == 0) {
            adapter.clearList();
            if (classShopBean.getList().isEmpty()) {
                ll_empty.setVisibility(View.VISIBLE);
                mRefresh.setVisibility(View.GONE);
            } else {
                ll_empty.setVisibility(View.GONE);
                mRefresh.setVisibility(View.VISIBLE);
            }
        }
        adapter.addList(classShopBean.getList());
    }

    /**
     * 完成刷新操作
     */
    @Override
    public void finishRefresh() {
        // The offset picks the indicator: 0 means refresh, and anything else means load-more. If
        // products arrived for this offset, loadedIndex equals currIndex and nothing changes; if a
        // step from 10 to 20 failed, currIndex goes back to 10.
        if (currIndex == 0) {
            mRefresh.finishRefresh();
        } else {
            mRefresh.finishLoadMore();
            currIndex = loadedIndex;
        }
    }

}
