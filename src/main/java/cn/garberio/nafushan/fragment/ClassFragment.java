/*
 * Shows a two-pane category browser: categories on the left, the products of the chosen category
 * on the right, and a foldable list of partner packs above them. initView wires both lists and the
 * pull-to-refresh, then asks the presenter for categories and packs; the results come back through
 * the ClassView callbacks. getClassList picks the first category as defaultId and requests its
 * products, which classShopList puts into the right list. Tapping a category replaces defaultId
 * and sends the request again. index records whether the pack list is folded; both the header tap
 * and reBuyPacks read it.
 */
package cn.garberio.nafushan.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.garberio.nafushan.R;
import cn.garberio.nafushan.adapter.ClassLeftAdapter;
import cn.garberio.nafushan.adapter.ClassRightAdapter;
import cn.garberio.nafushan.adapter.HomeReBuyPartnerAdapter;
import cn.garberio.nafushan.base.BaseFragment;
import cn.garberio.nafushan.bean.ClassBean;
import cn.garberio.nafushan.bean.ClassShopBean;
import cn.garberio.nafushan.bean.PartnerBean;
import cn.garberio.nafushan.mvp.presenter.ClassPresenter;
import cn.garberio.nafushan.mvp.view.ClassView;
import cn.garberio.nafushan.ui.SearchShopActivity;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class ClassFragment extends BaseFragment<ClassPresenter> implements ClassView {


    @BindView(R.id.rv_left)
    RecyclerView rvLeft;
    @BindView(R.id.rv_right)
    RecyclerView rvRight;
    @BindView(R.id.rv_tc1)
    RecyclerView rvFg;
    @BindView(R.id.tv_fgzq)
    TextView tvFgzq;
    @BindView(R.id.iv_fg)
    ImageView ivFg;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefresh;

    private ClassLeftAdapter leftAdapter;
    private ClassRightAdapter rightAdapter;
    /**
     * Page offset sent with the product request. It starts at 0 and nothing here changes it, so
     * every product result replaces the list and every finish call ends a refresh rather than a
     * load-more.
     */
    private int currIndex = 0;
    /**
     * 0 means the pack list is unfolded, 1 means folded.
     */
    private int index = 0;
    /**
     * 默认展示的 左侧类别ID
     */
    private String defaultId = "";

    @Override
    protected int setView() {
        return R.layout.frag_class;
    }

    @Override
    protected ClassPresenter initPresenter() {
        return new ClassPresenter();
    }

    @Override
    protected void initView(View view) {
        //左侧列表
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        rvLeft.setLayoutManager(manager);
        leftAdapter = new ClassLeftAdapter(getActivity());
        rvLeft.setAdapter(leftAdapter);
        rvLeft.setNestedScrollingEnabled(false);
        leftAdapter.setOnClickListener(new ClassLeftAdapter.OnClickListener() {
            @Override
            public void onClick(int position, String id) {
                // The selection is shown before the request returns, and defaultId is saved so a
                // later pull-to-refresh reloads this same category.
                leftAdapter.setSelectIndex(position);
                defaultId = id;
                presenter.byCategory(getContext(), "0", "10000", defaultId);
            }
        });

        //右侧商品列表
        LinearLayoutManager manager1 = new LinearLayoutManager(getContext());
        rvRight.setLayoutManager(manager1);
        rightAdapter = new ClassRightAdapter(getActivity());
        rvRight.setAdapter(rightAdapter);
        rvRight.setNestedScrollingEnabled(false);

        // Only pull-down refresh is enabled; the product list never loads further pages.
        mRefresh.setEnableLoadMore(false);
        mRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh reloads the current category's products and the packs, but not the
                // category list itself.
                presenter.byCategory(getContext(), "0", "10000", defaultId);
                presenter.reBuyPacks(getContext());
            }
        });

        // These two requests are independent; their results arrive through getClassList and
        // reBuyPacks, which handle them separately.
        presenter.categories(getContext());
        presenter.reBuyPacks(getContext());
    }

    @OnClick({R.id.ll_top, R.id.ll_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_search:
                startActivity(new Intent(getContext(), SearchShopActivity.class));
                break;
            case R.id.ll_top:
                // Each tap flips only the list's visibility and the arrow icon; reBuyPacks keeps
                // the list folded while index is 1.
                if (0 == index) {
                    rvFg.setVisibility(View.GONE);
                    ivFg.setImageResource(R.mipmap.fg_bottom);
                    index = 1;
                } else {
                    rvFg.setVisibility(View.VISIBLE);
                    ivFg.setImageResource(R.mipmap.fg_top);
                    index = 0;
                }
                break;
        }
    }

    @Override
    public void getClassList(List<ClassBean> bean) {
        // With an empty list, defaultId keeps its previous value ("" on first load), and the
        // product request below is still sent with it.
        if (bean.size() > 0) {
            defaultId = bean.get(0).getId();
        }
        leftAdapter.setList(bean);
        // Like taps and refreshes, the first request asks for 10000 items: the whole category.
        presenter.byCategory(getContext(), currIndex + "", "10000", defaultId);
    }

    @Override
    public void classShopList(ClassShopBean bean) {
        // A currIndex of 0 marks a first page, so old products are cleared before the new ones are
        // added. For example, switching categories replaces the list instead of appending to it.
        if (currIndex == 0) {
            rightAdapter.clearList();
        }
        rightAdapter.addList(bean.getList());
    }

    @Override
    public void reBuyPacks(PartnerBean bean) {
        // The header and list are shown only when there is at least one pack; a refresh that
        // returns none hides both.
        if (bean.getList().size() > 0) {
            llTop.setVisibility(View.VISIBLE);
            // Honours the fold state, so a refresh does not reopen a list the user folded.
            rvFg.setVisibility(index == 0 ? View.VISIBLE : View.GONE);
            //推荐伙伴列表
            LinearLayoutManager manager = new LinearLayoutManager(getContext());
            rvFg.setLayoutManager(manager);
            // A new layout manager and adapter are created on every result instead of updating the
            // old adapter.
            rvFg.setAdapter(new HomeReBuyPartnerAdapter(getActivity(), bean.getList()));
            rvFg.setNestedScrollingEnabled(false);
        } else {
            llTop.setVisibility(View.GONE);
            rvFg.setVisibility(View.GONE);
        }
    }

    @Override
    public void finishRefresh() {
        // Must be called after each request to stop the refresh spinner; with currIndex at 0 it
        // ends the pull-down refresh.
        if (currIndex == 0) {
            mRefresh.finishRefresh();
        } else {
            mRefresh.finishLoadMore();
        }
    }
}
