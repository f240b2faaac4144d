/*
 * Coupon list under the title 优惠券 with pull-to-refresh and load-more, paging by offset in steps of
 * 10 through presenter.coupons. couponList fills the adapter and swaps in an empty-state panel
 * when the very first page has no coupons. finishRefresh ends the spinner that matches the current
 * offset and rolls currIndex back when a load-more yielded no page.
 */
package cn.garberio.nafushan.ui;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.garberio.nafushan.R;
import cn.garberio.nafushan.adapter.MyCouponAdapter;
import cn.garberio.nafushan.base.BaseActivity;
import cn.garberio.nafushan.bean.CouponListBean;
import cn.garberio.nafushan.mvp.presenter.MyCouponPresenter;
import cn.garberio.nafushan.mvp.view.MyCouponView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class MyCouponActivity extends BaseActivity<MyCouponPresenter> implements MyCouponView {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.recyclerView)
    RecyclerView mRv;
    /**
     * Panel shown in place of the refresh layout when there are no coupons at all.
     */
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    private MyCouponAdapter adapter;
    /**
     * Offset of the latest coupons request: 0, 10, 20 and so on.
     */
    private int currIndex = 0;
    /**
     * Offset of the last page that arrived; a failed load-more goes back to it.
     */
    private int loadedIndex = 0;

    @Override
    protected MyCouponPresenter initPresenter() {
        return new MyCouponPresenter();
    }

    @Override
    protected void initView() {
        setTitleWithBack("优惠券", 0);


        mRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                currIndex = 0;
                presenter.coupons(MyCouponActivity.this, currIndex + "", "10");
            }
        });

        mRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: after offset 10 has loaded, this asks for coupons 20 onward, 10 at a
                // time.
                currIndex = currIndex + 10;
                presenter.coupons(MyCouponActivity.this, currIndex + "", "10");
            }
        });


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRv.setLayoutManager(linearLayoutManager);
        adapter = new MyCouponAdapter(this);
        mRv.setAdapter(adapter);

        presenter.coupons(this, currIndex + "", "10");
    }

    @Override
    public void couponList(CouponListBean bean) {
        // Stored only when data arrives, so finishRefresh can detect a load-more that brought
        // nothing.
        loadedIndex = currIndex;
        if (currIndex == 0)
            adapter.clearList();
        adapter.addList(bean.getList());
        // The empty panel appears only for an empty first page. An empty later page, for example
        // at offset 20, keeps the existing list visible and just adds nothing.
        if (bean.getList().size() <= 0 && currIndex == 0) {
            llEmpty.setVisibility(View.VISIBLE);
            mRefresh.setVisibility(View.GONE);
        } else {
            llEmpty.setVisibility(View.GONE);
            mRefresh.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void finishRefresh() {
        // Offset 0 ends a refresh; anything else ends a load-more. Example: loadedIndex 10 and
        // currIndex 20 with no page delivered resets currIndex to 10, so the next load-more
        // retries 20.
        if (currIndex == 0) {
            mRefresh.finishRefresh();
        } else {
            mRefresh.finishLoadMore();
            currIndex = loadedIndex;
        }
    }

    @Override
    protected int setView() {
        return R.layout.activity_my_coupon;
    }
}
