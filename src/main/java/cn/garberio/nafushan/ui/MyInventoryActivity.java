/*
 * Shows the user's inventory as a paged list of ten items per request, with pull-to-refresh and
 * load-more. currIndex is the offset sent to the presenter, and results come back through
 * inventoryList and finishRefresh. loadedIndex remembers the offset of the last page that arrived.
 * A refresh and every onResume start over at offset 0, so the list reloads each time the screen
 * comes back.
 */
package cn.garberio.nafushan.ui;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.garberio.nafushan.R;
import cn.garberio.nafushan.adapter.MyInventoryAdapter;
import cn.garberio.nafushan.base.BaseActivity;
import cn.garberio.nafushan.bean.InventoryListBean;
import cn.garberio.nafushan.mvp.presenter.MyInventoryPresenter;
import cn.garberio.nafushan.mvp.view.MyInventoryView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class MyInventoryActivity extends BaseActivity<MyInventoryPresenter> implements MyInventoryView{

    @BindView(R.id.recyclerView)
    RecyclerView mRv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefresh;

    private MyInventoryAdapter adapter;

    private int currIndex = 0;
    /**
     * Offset of the last page that arrived; a failed load-more goes back to it.
     */
    private int loadedIndex = 0;

    @Override
    protected int setView() {
        return R.layout.activity_my_inventory;
    }

    @Override
    protected MyInventoryPresenter initPresenter() {
        return new MyInventoryPresenter();
    }

    @Override
    protected void initView() {
        setTitleWithBack("我的库存", 0);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRv.setLayoutManager(manager);
        adapter = new MyInventoryAdapter(this);
        mRv.setAdapter(adapter);

        mRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                currIndex = 0;
                presenter.inventoryList(MyInventoryActivity.this, currIndex+"", "10");
            }
        });

        mRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Offsets step by the page size: 0, 10, 20, and so on.
                currIndex = currIndex + 10;
                presenter.inventoryList(MyInventoryActivity.this, currIndex+"", "10");
            }
        });

    }

    @Override
    public void inventoryList(InventoryListBean bean) {
        // Recorded before touching the adapter so finishRefresh can tell this page arrived.
        loadedIndex = currIndex;
        // Offset 0 means a refresh, so old rows are dropped; later pages are appended.
        if (currIndex == 0){
            adapter.clearList();
        }
        adapter.addList(bean.getList());
    }

    @Override
    public void finishRefresh() {
        if (currIndex == 0){
            mRefresh.finishRefresh();
        } else {
            mRefresh.finishLoadMore();
            // After a success this changes nothing. Say a load-more at offset 20 fails while
            // loadedIndex is 10: currIndex rolls back to 10, so the next load-more asks for 20
            // again.
            currIndex = loadedIndex;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        currIndex = 0;
        presenter.inventoryList(this, currIndex+"", "10");
    }
}
