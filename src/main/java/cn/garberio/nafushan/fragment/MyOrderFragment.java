/*
 * Shows a paged list of orders filtered by a fixed status, asking the presenter for 20 rows at a
 * time and getting the results back through the MyOrderView callbacks. currIndex is the offset
 * shared by every request. At 0 the adapter is cleared before rows are added; a load-more adds 20
 * and appends. Adapter clicks either call a presenter action or open another screen. The success
 * callbacks for pick-up, cancel and confirm reload from offset 0, as does any return from a screen
 * started with request code 0.
 */
package cn.garberio.nafushan.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.garberio.nafushan.R;
import cn.garberio.nafushan.adapter.MyOrderAdapter;
import cn.garberio.nafushan.base.BaseFragment;
import cn.garberio.nafushan.bean.OrderDetailBean;
import cn.garberio.nafushan.bean.OrderListBean;
import cn.garberio.nafushan.mvp.presenter.MyOrderPresenter;
import cn.garberio.nafushan.mvp.view.MyOrderView;
import cn.garberio.nafushan.ui.ApplyRefundActivity;
import cn.garberio.nafushan.ui.InventoryDetailActivity;
import cn.garberio.nafushan.ui.OrderDetailActivity;
import cn.garberio.nafushan.ui.ViewLogisticsActivity;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MyOrderFragment extends BaseFragment<MyOrderPresenter> implements MyOrderView {

    /**
     * Filled from the inflated layout by MyOrderFragment_ViewBinding, and set back to null by its
     * unbind.
     */
    @BindView(R.id.recyclerView)
    RecyclerView mRv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefresh;
    private MyOrderAdapter adapter;
    private int status = 0;
    /**
     * Offset sent as the third argument of orderList. 0 asks for the first page, and each
     * load-more adds 20 to match the fixed page size "20".
     */
    private int currIndex = 0;
    /**
     * Offset of the last page that arrived; a failed load-more goes back to it.
     */
    private int loadedIndex = 0;

    /** For the system, which recreates the fragment with its arguments. */
    public MyOrderFragment() {
    }

    /**
     * Status is sent as the list filter on every request. It is set here and kept in the
     * arguments, which initView reads, so it stays fixed for this fragment, also when recreated.
     */
    public MyOrderFragment(int status) {
        this.status = status;
        Bundle bundle = new Bundle();
        bundle.putInt("status", status);
        setArguments(bundle);
    }

    @Override
    protected MyOrderPresenter initPresenter() {
        return new MyOrderPresenter();
    }

    @Override
    protected int setView() {
        return R.layout.common_refresh_layout;
    }

    @Override
    protected void initView(View view) {
        // requireArguments throws if no arguments were set, so an instance made with the no-arg
        // constructor works only when the system restores its arguments.
        status = requireArguments().getInt("status");
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        mRv.setLayoutManager(manager);
        adapter = new MyOrderAdapter(getContext());
        mRv.setAdapter(adapter);
        adapter.setOnClickListener(new MyOrderAdapter.OnClickListener() {
            @Override
            public void onClick(String storeId, String pickUpId) {
                presenter.confirmPickUp(getContext(), storeId, pickUpId);
            }

            @Override
            public void onTkClick(List<OrderListBean.ListBean.ItemsBean> itemList, String realPrice, String id) {
                // Copies seven fields of each list item into the detail item type, which is the
                // type sent to the refund screen; an empty itemList sends an empty list.
                List<OrderDetailBean.ItemsBean> list = new ArrayList<>();
                for (int i = 0; i < itemList.size(); i++) {
                    OrderDetailBean.ItemsBean item= new OrderDetailBean.ItemsBean();
                    item.setAttrs(itemList.get(i).getAttrs());
                    item.setCover(itemList.get(i).getCover());
                    item.setName(itemList.get(i).getName());
                    item.setPartnerId(itemList.get(i).getPartnerId());
                    item.setPrice(itemList.get(i).getPrice());
                    item.setQuantity(itemList.get(i).getQuantity());
                    item.setType(itemList.get(i).getType());
                    list.add(item);
                }
                Intent intent = new Intent(getContext(), ApplyRefundActivity.class);
                intent.putExtra("itemsBean", (Serializable) list);
                intent.putExtra("realPrice",realPrice);
                intent.putExtra("id",id);
                // Request code 0 makes onActivityResult reload the first page when the refund
                // screen returns.
                startActivityForResult(intent,0);
            }

            @Override
            public void onFhClick(String orderId) {
                presenter.remindDelivery(getContext(), orderId);
            }

            @Override
            public void onCancelClick(String orderId) {
                presenter.cancelOrder(getContext(), orderId);
            }

            @Override
            public void onConfirmClick(String orderId) {
                presenter.confirmOrder(getContext(), orderId);
            }

            @Override
            public void onWlClick(OrderListBean.ListBean bean) {
                Intent intent =new Intent(getContext(), ViewLogisticsActivity.class);
                intent.putExtra("orderNum", bean.getOrderNum());
                // The pick-up id is sent only when the order type and the first item's type are
                // both 1; otherwise, including when there are no items, the order id is sent.
                if (bean.getItems().size()>0){
                    if (bean.getType() ==1 && bean.getItems().get(0).getType() ==1){
                        intent.putExtra("id", bean.getPickUpId());
                    }else {
                        intent.putExtra("id", bean.getOrderId());
                    }
                }else {
                    intent.putExtra("id", bean.getOrderId());
                }
                intent.putExtra("shipCode", bean.getOrderShip().getShipCode());
                intent.putExtra("expressCode", bean.getOrderShip().getExpressCode());
                intent.putExtra("name", bean.getOrderShip().getPhone());
                intent.putExtra("username", bean.getOrderShip().getName());
                intent.putExtra("province", bean.getOrderShip().getProvince());
                intent.putExtra("city", bean.getOrderShip().getCity());
                intent.putExtra("area", bean.getOrderShip().getArea());
                intent.putExtra("address", bean.getOrderShip().getAddress());
                intent.putExtra("express", bean.getOrderShip().getExpress());
                startActivity(intent);
            }

            @Override
            public void toOrderDetail(String id) {
                Intent intent = new Intent(getContext(), OrderDetailActivity.class);
                intent.putExtra("id", id);
                startActivityForResult(intent,0);
            }

            @Override
            public void toInventoryDetail(String id) {
                Intent intent = new Intent(getContext(), InventoryDetailActivity.class);
                intent.putExtra("id", id);
                startActivityForResult(intent,0);
            }
        });
        mRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 0 makes orderList clear the adapter, so the refresh replaces the
                // list.
                currIndex = 0;
                presenter.orderList(getContext(), status+"", currIndex+"", "20");
            }
        });
        mRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // For example, after the first page (0), load-more asks for offset 20, then 40.
                currIndex +=20;
                presenter.orderList(getContext(), status+"", currIndex+"", "20");
            }
        });
        currIndex = 0;
        // Loads the first page when the view is built.
        presenter.orderList(getContext(), status+"", currIndex+"", "20");
    }

    @Override
    public void orderList(OrderListBean bean) {
        loadedIndex = currIndex;
        // Only a first-page result replaces the rows; any other offset appends to them.
        if (currIndex ==0){
            adapter.clearList();
        }
        adapter.addList(bean.getList());
    }

    @Override
    public void confirmPickUp() {
        toast("确认成功");

        // Reloads from offset 0 so the changed order shows its new state.
        currIndex = 0;
        presenter.orderList(getContext(), status+"", currIndex+"", "20");

    }

    @Override
    public void remindDeliverySucc() {
        // A reminder changes nothing shown, so no reload follows.
        toast("提醒成功");
    }

    @Override
    public void cancleSucc() {
        toast("取消成功");
        currIndex = 0;
        presenter.orderList(getContext(), status+"", currIndex+"", "20");
    }

    @Override
    public void confirmOrderSucc() {
        toast("确认成功");
        currIndex = 0;
        presenter.orderList(getContext(), status+"", currIndex+"", "20");
    }

    @Override
    public void finishRefresh() {

        // currIndex tells which indicator is running: 0 means a refresh or a first load, and
        // anything else means a load-more.
        if(currIndex==0){
            mRefresh.finishRefresh();
        }else {
            mRefresh.finishLoadMore();
            // If the page arrived, loadedIndex already equals currIndex and nothing changes. If
            // not, for example loadedIndex 20 and currIndex 40, currIndex goes back to 20, so the
            // next load-more asks for 40 again.
            currIndex = loadedIndex;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Order detail, inventory detail and refund are all started with code 0, so returning from
        // any of them reloads the first page whatever the resultCode.
        if (requestCode ==0){
            currIndex = 0;
            presenter.orderList(getContext(), status+"", currIndex+"", "20");
        }
    }
}
