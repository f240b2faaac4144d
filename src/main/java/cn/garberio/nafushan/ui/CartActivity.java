/*
 * Shows the signed-in user's shopping cart. onResume loads the list through CartPresenter when a
 * usable token is stored, and otherwise shows the login panel. Delete, check and uncheck requests
 * all go through the presenter, and each success callback reloads the list. That makes cartList
 * the one place that redraws the rows, the select-all box, the total price and which controls are
 * enabled. Edit mode, select-all state and the last list size are kept in fields shared between
 * the click handlers and cartList.
 */
package cn.garberio.nafushan.ui;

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
import cn.garberio.nafushan.base.BaseActivity;
import cn.garberio.nafushan.bean.CartListBean;
import cn.garberio.nafushan.mvp.presenter.CartPresenter;
import cn.garberio.nafushan.mvp.view.CartView;
import cn.garberio.nafushan.utils.SPUtils;
import cn.garberio.nafushan.utils.TextUtil;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CartActivity extends BaseActivity<CartPresenter> implements CartView {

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
     * Created in initView before any callback can use it; also the source of the selected and
     * all-item id lists sent to the presenter.
     */
    private CartAdapter adapter;

    /**
     * 0 in normal mode and 1 in edit mode; tv_edit toggles it and deleteSucc resets it to 0.
     */
    private int clickIndex = 0;
    /**
     * Set to 1 once the select-all box has been ticked, by the user or by a list whose items are
     * all checked; unticking only sends an uncheck request after that.
     */
    private int isAll = 0;
    /**
     * Set in cbClick to the adapter position of the item whose box was last toggled.
     */
    private int checkPos = 0;

    /**
     * Size of the last list given to cartList; select-all sends no request while it is 0.
     */
    private int listSize = 0;

    @Override
    protected int setView() {
        return R.layout.activity_cart;
    }

    @Override
    protected CartPresenter initPresenter() {
        return new CartPresenter();
    }

    @Override
    protected void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRv.setLayoutManager(manager);
        adapter = new CartAdapter(this);
        mRv.setAdapter(adapter);
        adapter.setOnCartClickListener(new CartAdapter.OnCartClickListener() {
            @Override
            public void addClick(int pos, int num, String id) {
                // Increase only passes num + 1 to the adapter; no presenter request is made here.
                adapter.setNumData(num + 1, pos);
            }

            @Override
            public void reduceClick(int pos, int num, String id) {
                // A count that would fall to zero turns into a delete of that cart id. For
                // example, num 1 becomes 0 and deleteCart is called, while num 3 becomes 2 and
                // setNumData(2, pos) is called.
                num--;
                if (num <= 0) {
                    List<String> list = new ArrayList<>();
                    list.add(id);
                    presenter.deleteCart(CartActivity.this, list);
                } else {
                    adapter.setNumData(num, pos);
                }
            }

            @Override
            public void deleteClick(int pos, String id) {
                List<String> list = new ArrayList<>();
                list.add(id);
                presenter.deleteCart(CartActivity.this, list);
            }

            @Override
            public void priceClick() {
                // Recomputes the total from the adapter's selected items as the sum of num × price
                // over the checked ones. For example, 2 × "3.50" plus 1 × "10" gives 17.0, which
                // is turned into the string "17.0", passed through TextUtil.changTVsize and
                // followed by "元".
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
                // Sends a check or uncheck request for this one cart id; checkSucc or uncheckSucc
                // then reloads the list.
                if (isCheck) {
                    presenter.check(CartActivity.this, list);
                } else {
                    presenter.uncheck(CartActivity.this, list);
                }
                checkPos = pos;
            }
        });
        cartCb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ticking marks every row in the adapter and, for a non-empty cart, asks the
                // server to check all item ids.
                if (cartCb.isChecked()) {//点击全选
                    isAll = 1;
                    adapter.setAllSelect();
                    if (listSize > 0) {
                        presenter.check(CartActivity.this, adapter.getAllItem());
                    }
                } else {
                    // Unticking only clears the selection if select-all had been set.
                    if (isAll == 1) {
                        adapter.closeAllSelect();
                        if (listSize > 0) {
                            presenter.uncheck(CartActivity.this, adapter.getAllItem());
                        }
                    }
                }
            }
        });
        // Pull-to-refresh is the only gesture, and it reloads the cart; load-more is turned off.
        mRefresh.setEnableLoadMore(false);
        mRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                presenter.cartList(CartActivity.this);
            }
        });
    }

    /**
     * cart_cb is routed here but has no case in the switch, so this method does nothing for it.
     */
    @OnClick({R.id.tv_edit, R.id.cart_cb, R.id.tv_settle, R.id.tv_delete, R.id.tv_login, R.id.iv_common_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_delete:
                // Deletes every selected id in one request; deleteSucc then leaves edit mode and
                // reloads.
                presenter.deleteCart(this, adapter.getSelectedItem());
                break;
            case R.id.tv_edit:
                // Entering edit mode hides the bottom bar with the price and settle button and
                // shows the delete button; the second click reverses this.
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
            case R.id.iv_common_back:
                finish();
                break;
            case R.id.tv_login:
                startActivity(new Intent(this, LoginPwdActivity.class));
                break;
            case R.id.tv_settle:
                Intent intent = new Intent(this, SureOrderActivity.class);
                // The selected list travels to SureOrderActivity as a Serializable extra under
                // "list", so getSelectedList1's result must be serializable.
                intent.putExtra("list", (Serializable) adapter.getSelectedList1());
                startActivity(intent);
                break;
        }
    }

    @Override
    public void cartList(List<CartListBean> cartListBean) {
        // The refresh indicator is stopped whether the list is empty or not.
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
            mRv.setVisibility(View.GONE);
            ll_empty.setVisibility(View.VISIBLE);
            ll_login.setVisibility(View.GONE);
            tvEdit.setEnabled(false);
            cartCb.setEnabled(false);
            tv_settle.setEnabled(false);
        }
        // Stored before the adapter gets the list so that select-all clicks use the new size.
        listSize = cartListBean.size();
        adapter.setList(cartListBean);
        //判断购物车商品是否全部勾选
        for (int i = 0; i < cartListBean.size(); i++) {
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
            // Same formula as priceClick, here summed over the checked items of the full list from
            // the server.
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
        // Leaves edit mode in the same way as a second tv_edit click, then reloads the cart.
        tvEdit.setText("编辑");
        llBottom.setVisibility(View.VISIBLE);
        tvDelete.setVisibility(View.GONE);
        adapter.setSwipeIndex(0);
        clickIndex = 0;
        presenter.cartList(this);
    }

    @Override
    public void checkSucc() {
        // The list is reloaded so that the check marks and the price come from the server's state.
        presenter.cartList(this);
    }

    @Override
    public void uncheckSucc() {
        presenter.cartList(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The cart loads only when the stored token is non-empty and differs from this fixed
        // literal. Otherwise the login panel is shown and the edit, select-all and settle controls
        // are disabled.
        if (!"NxqY4Synxvyd9zS76A5Z".equals((String) SPUtils.getParam(this, "token", "")) && !TextUtils.isEmpty((String) SPUtils.getParam(this, "token", ""))) {
            presenter.cartList(this);
        } else {
            mRv.setVisibility(View.GONE);
            ll_empty.setVisibility(View.GONE);
            ll_login.setVisibility(View.VISIBLE);
            tvEdit.setEnabled(false);
            cartCb.setEnabled(false);
            tv_settle.setEnabled(false);
        }
    }
}
