/*
 * Shows the logged-in user's cart as a list with per-item quantity, delete and check controls,
 * plus a select-all box, a running total and a settle button. Every change the server must record
 * (check, uncheck, delete) goes through CartPresenter. Its success callback then reloads the whole
 * list through presenter.cartList, so cartList is the one place that rebuilds the list, the
 * select-all box and the total. A quantity change that leaves at least one item only calls
 * adapter.setNumData and sends no request from this class. The fields clickIndex, isAll and
 * listSize carry state between the click handlers and those reloads.
 */
package cn.garberio.nafushan.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.garberio.nafushan.R;
import cn.garberio.nafushan.adapter.CartAdapter;
import cn.garberio.nafushan.base.BaseFragment;
import cn.garberio.nafushan.bean.CartListBean;
import cn.garberio.nafushan.mvp.presenter.CartPresenter;
import cn.garberio.nafushan.mvp.view.CartView;
import cn.garberio.nafushan.ui.LoginPwdActivity;
import cn.garberio.nafushan.ui.SureOrderActivity;
import cn.garberio.nafushan.utils.SPUtils;
import cn.garberio.nafushan.utils.TextUtil;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 购物车 tab: the cart of CartActivity as a main-screen tab, without the back arrow.
 */
public class CartFragment extends BaseFragment<CartPresenter> implements CartView {

    @BindView(R.id.recyclerView)
    RecyclerView mRv;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.cart_cb)
    CheckBox cartCb;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;
    @BindView(R.id.ll_login)
    LinearLayout ll_login;
    @BindView(R.id.tv_settle)
    TextView tv_settle;
    /**
     * Created in initView. Every handler and callback here reads selections from it, so initView
     * must run before any click or presenter result.
     */
    private CartAdapter adapter;

    /**
     * 0 in normal mode and 1 in edit mode, where the bottom bar is hidden and the delete button
     * shown. tv_edit toggles it and deleteSucc resets it to 0.
     */
    private int clickIndex = 0;
    /**
     * Set to 1 when select-all is ticked or a reload finds every item checked. Unticking
     * select-all clears the items only while this is 1.
     */
    private int isAll = 0;
    private int checkPos = 0;
    /**
     * Item count from the last cartList, 0 before any load. The select-all handler checks it so it
     * never sends a check or uncheck request for an empty cart.
     */
    private int listSize = 0;

    @Override
    protected int setView() {
        return R.layout.frag_cart;
    }

    @Override
    protected CartPresenter initPresenter() {
        return new CartPresenter();
    }

    @Override
    protected void initView(View view) {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        mRv.setLayoutManager(manager);
        adapter = new CartAdapter(getActivity());
        mRv.setAdapter(adapter);
        adapter.setOnCartClickListener(new CartAdapter.OnCartClickListener() {
            @Override
            public void addClick(int pos, int num, String id) {
                // Raises the row at pos by one; no request is sent here.
                adapter.setNumData(num + 1, pos);
            }

            @Override
            public void reduceClick(int pos, int num, String id) {
                // Example: num 1 becomes 0, so the item is deleted on the server and deleteSucc
                // reloads the list instead of showing a zero quantity. num 3 becomes 2 and only
                // that row changes.
                num--;
                if (num <= 0) {
                    List<String> list = new ArrayList<>();
                    list.add(id);
                    presenter.deleteCart(getActivity(), list);
                } else {
                    adapter.setNumData(num, pos);
                }
            }

            @Override
            public void deleteClick(int pos, String id) {
                List<String> list = new ArrayList<>();
                list.add(id);
                presenter.deleteCart(getActivity(), list);
            }

            @Override
            public void priceClick() {
                // Sums quantity times unit price over the selected items that are also checked.
                // The price text goes through Double.parseDouble, so a non-numeric price throws
                // NumberFormatException. Example: 2 × "10.5" plus 1 × "3" gives 24.0, and the text
                // passed on is Double's "24.0", not the two-decimal form of the empty case.
                List<CartListBean> selectedList = adapter.getSelectedList();
                if (selectedList.size() > 0) {
                    Double totalPrice = 0.00;
                    for (int i = 0; i < selectedList.size(); i++) {
                        if (selectedList.get(i).isChecked()) {
                            totalPrice += selectedList.get(i).getNum() * Double.parseDouble(selectedList.get(i).getPrice());
                        }
                    }
                    tvPrice.setText(TextUtil.changTVsize("" + totalPrice) + "元");
                } else {
                    tvPrice.setText("0.00元");
                }
            }

            @Override
            public void cbClick(int pos, String cartId, boolean isCheck) {
                List<String> list = new ArrayList<>();
                list.add(cartId);
                // Sends only this one id. checkSucc or uncheckSucc then reloads the list, which
                // recomputes the total and the select-all box.
                if (isCheck) {
                    presenter.check(getActivity(), list);
                } else {
                    presenter.uncheck(getActivity(), list);
                }
                checkPos = pos;
            }
        });
        // Ticking marks every row in the adapter and checks all items on the server. Unticking
        // clears them only after isAll has been set.
        cartCb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cartCb.isChecked()) {//点击全选
                    isAll = 1;
                    adapter.setAllSelect();
                    // With no items listSize is 0 and no request is sent; the same guard applies
                    // to the uncheck below.
                    if (listSize > 0) {
                        presenter.check(getActivity(), adapter.getAllItem());
                    }
                } else {
                    if (isAll == 1) {
                        adapter.closeAllSelect();
                        if (listSize > 0) {
                            presenter.uncheck(getActivity(), adapter.getAllItem());
                        }
                    }
                }
            }
        });
        // Pull-to-refresh reloads the cart. Load-more is off because cartList replaces the whole
        // list in one call.
        mRefresh.setEnableLoadMore(false);
        mRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                presenter.cartList(getActivity());
            }
        });
    }

    @OnClick({R.id.tv_edit, R.id.cart_cb, R.id.tv_settle, R.id.tv_delete, R.id.tv_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_delete:
                // Deletes every selected item in one request. deleteSucc then leaves edit mode and
                // reloads.
                presenter.deleteCart(getActivity(), adapter.getSelectedItem());
                break;
            case R.id.tv_edit:
                // Entering edit mode gives the adapter swipe index 1, hides the bottom bar with
                // the total and settle button, and shows the delete button. The second tap
                // restores all of it.
                if (clickIndex == 0) {
                    adapter.setSwipeIndex(1);
                    clickIndex = 1;
                    tvEdit.setText("完成");
                    llBottom.setVisibility(View.GONE);
                    tvDelete.setVisibility(View.VISIBLE);
                } else {
                    tvEdit.setText("编辑");
                    llBottom.setVisibility(View.VISIBLE);
                    tvDelete.setVisibility(View.GONE);
                    adapter.setSwipeIndex(0);
                    clickIndex = 0;
                }
                break;
            case R.id.tv_login:
                startActivity(new Intent(getActivity(), LoginPwdActivity.class));
                break;
            case R.id.tv_settle:
                Intent intent = new Intent(getActivity(), SureOrderActivity.class);
                // The selected items travel under the key "list". The cast throws
                // ClassCastException at run time if the returned list is not Serializable.
                intent.putExtra("list", (Serializable) adapter.getSelectedList1());
                startActivity(intent);
                break;
        }
    }

    @Override
    public void cartList(List<CartListBean> cartListBean) {
        // Ends the pull-to-refresh spinner whether or not the list is empty.
        mRefresh.finishRefresh();
        //商品个数统计,商品总价计算，商品列表装配
        if (cartListBean.size() > 0) {
            mRv.setVisibility(View.VISIBLE);
            ll_empty.setVisibility(View.GONE);
            ll_login.setVisibility(View.GONE);
            tvEdit.setEnabled(true);
            cartCb.setEnabled(true);
            tv_settle.setEnabled(true);
        } else {
            // An empty cart shows the empty view and disables edit, select-all and settle, so none
            // of them can act on no items.
            mRv.setVisibility(View.GONE);
            ll_empty.setVisibility(View.VISIBLE);
            ll_login.setVisibility(View.GONE);
            tvEdit.setEnabled(false);
            cartCb.setEnabled(false);
            tv_settle.setEnabled(false);
        }
        listSize = cartListBean.size();
        adapter.setList(cartListBean);
        //判断购物车商品是否全部勾选
        for (int i = 0; i < cartListBean.size(); i++) {
            // The box is ticked only when every item is checked. The first unchecked item unticks
            // it and stops the loop, and reaching the last index with all checked ticks it and
            // sets isAll. An empty list leaves the box as it was.
            if (!cartListBean.get(i).isChecked()) {
                cartCb.setChecked(false);
                break;
            } else {
                if (i == cartListBean.size() - 1) {
                    cartCb.setChecked(true);
                    isAll = 1;
                }
            }
        }
        if (cartListBean.size() > 0) {
            // The same sum as priceClick, but over all items, keeping only the checked ones.
            Double price = 0.00;
            for (int i = 0; i < cartListBean.size(); i++) {
                if (cartListBean.get(i).isChecked()) {
                    price += cartListBean.get(i).getNum() * Double.parseDouble(cartListBean.get(i).getPrice());
                }
            }
            tvPrice.setText(TextUtil.changTVsize("" + price) + "元");
        } else {
            tvPrice.setText("0.00元");
        }
    }

    @Override
    public void deleteSucc() {
        // A delete always ends edit mode, just as the second tap on tv_edit does, before the list
        // is reloaded.
        tvEdit.setText("编辑");
        llBottom.setVisibility(View.VISIBLE);
        tvDelete.setVisibility(View.GONE);
        adapter.setSwipeIndex(0);
        clickIndex = 0;
        presenter.cartList(getActivity());
    }

    @Override
    public void checkSucc() {
        // Reloads so the total and the select-all box follow the server's checked state;
        // uncheckSucc does the same.
        presenter.cartList(getActivity());
    }

    @Override
    public void uncheckSucc() {
        presenter.cartList(getActivity());
    }

    @Override
    public void onResume() {
        // Runs on every resume, so the cart is requested again each time the tab comes back, and a
        // logout made elsewhere switches it to the prompt.
        super.onResume();
        // As CartActivity: the cart is loaded only for a stored token that is neither empty nor
        // the guest token; otherwise the login prompt is shown.
        String token = (String) SPUtils.getParam(getActivity(), "token", "");
        if (!"NxqY4Synxvyd9zS76A5Z".equals(token) && !TextUtils.isEmpty(token)) {
            presenter.cartList(getActivity());
        } else {
            // Both the list and the empty view are hidden, so only the login prompt remains on
            // screen.
            mRv.setVisibility(View.GONE);
            ll_empty.setVisibility(View.GONE);
            ll_login.setVisibility(View.VISIBLE);
            tvEdit.setEnabled(false);
            cartCb.setEnabled(false);
            tv_settle.setEnabled(false);
        }
    }
}
