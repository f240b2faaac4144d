/*
 * Lists a user's orders. Each row holds a nested RecyclerView of that order's items, driven by
 * MyOrderItemAdapter, plus a total price and two action buttons. The labels, visibility and click
 * actions of the buttons depend on the order status (0, 1, 2, -99 or anything else) and, for
 * orders of type 1, on the first item's type. Every tap is forwarded to the OnClickListener from
 * setOnClickListener, so it must be set before the user can tap. Taps on nested items come back as
 * the item type and are mapped to order detail or inventory detail.
 */
package cn.garberio.nafushan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.garberio.nafushan.R;
import cn.garberio.nafushan.bean.OrderListBean;

import java.util.ArrayList;
import java.util.List;

public class MyOrderAdapter extends RecyclerView.Adapter<MyOrderAdapter.ViewHolder> {

    private Context context;
    private List<OrderListBean.ListBean> list = new ArrayList<>();

    public MyOrderAdapter(Context context) {
        this.context = context;
    }

    public void addList(List<OrderListBean.ListBean> list) {
        if (list != null && list.size() > 0) {
            this.list.addAll(list);
            notifyDataSetChanged();
        }
    }

    public void clearList() {
        this.list.clear();
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_my_order, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // A new layout manager and child adapter are built on every bind, so a recycled row always
        // shows the items of the order now at this position.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        holder.mRv.setLayoutManager(mLayoutManager);

        // The order type goes to the child adapter, which combines it with each item's type to
        // choose the outgoing or incoming layout.
        MyOrderItemAdapter mAdapter = new MyOrderItemAdapter(context, list.get(position).getItems(), list.get(position).getType());
        holder.mRv.setAdapter(mAdapter);

        // Keeps the nested list from scrolling on its own, so scroll gestures move only the outer
        // order list.
        holder.mRv.setNestedScrollingEnabled(false);

        mAdapter.setOnClickListener(new MyOrderItemAdapter.OnClickListener() {
            @Override
            public void onClick(int type) {
                // Item type 0 opens the order detail by order id, and any other item type opens
                // the inventory detail by store id.
                if (type == 0) {
                    ol.toOrderDetail(list.get(position).getOrderId());
                } else {
                    ol.toInventoryDetail(list.get(position).getStoreId());
                }
            }
        });

        // realPrice is a string shown after the currency sign; for example, "128.00" becomes
        // "¥128.00".
        holder.tv_money.setText("¥" + list.get(position).getRealPrice());

        // Status 0 shows only the left button (cancel) and labels the first item 待付款. Status 1
        // shows refund and remind-shipment, status 2 shows logistics and confirm-receipt, and -99
        // shows only a details button. Any other status shows only a logistics button labelled
        // 交易完成.
        if (list.get(position).getStatus() == 0) {
            holder.tv_left.setVisibility(View.VISIBLE);
            holder.tv_right.setVisibility(View.GONE);
            holder.tv_left.setText("取消订单");
            holder.tv_right.setText("去付款");
            mAdapter.setStatusStr("待付款");
        } else if (list.get(position).getStatus() == 1) {
            holder.tv_left.setVisibility(View.VISIBLE);
            holder.tv_right.setVisibility(View.VISIBLE);
            holder.tv_left.setText("申请退款");
            holder.tv_right.setText("提醒发货");
            mAdapter.setStatusStr("待发货");
            // The size check keeps get(0) from running on an order with no items; a type-1 order
            // whose first item is type 1 swaps the refund label for logistics.
            if (list.get(position).getType() == 1 && list.get(position).getItems().size() > 0) {
                if (list.get(position).getItems().get(0).getType() == 1) {
                    holder.tv_left.setText("查看物流");
                }
            }
        } else if (list.get(position).getStatus() == 2) {
            holder.tv_left.setVisibility(View.VISIBLE);
            holder.tv_right.setVisibility(View.VISIBLE);
            holder.tv_left.setText("查看物流");
            holder.tv_right.setText("确认收货");
            mAdapter.setStatusStr("待收货");
        } else if (list.get(position).getStatus() == -99) {
            holder.tv_left.setVisibility(View.VISIBLE);
            holder.tv_right.setVisibility(View.GONE);
            holder.tv_left.setText("查看详情");
            // The right button is hidden for cancelled orders, so its text is cleared and a
            // recycled row keeps no stale label.
            holder.tv_right.setText("");
            mAdapter.setStatusStr("已取消");
        } else {
            holder.tv_left.setVisibility(View.VISIBLE);
            holder.tv_right.setVisibility(View.GONE);
            holder.tv_left.setText("查看物流");
            holder.tv_right.setText("申请退货");
            mAdapter.setStatusStr("交易完成");
        }

        // The price bar is hidden only when the order type is 1 and its first item's type is 1; in
        // every other case, including an empty item list, it is shown.
        if (list.get(position).getType() == 1) {
            if (list.get(position).getItems().size() > 0) {
                if (list.get(position).getItems().get(0).getType() == 1) {
                    holder.ll_money.setVisibility(View.GONE);
                } else {
                    holder.ll_money.setVisibility(View.VISIBLE);
                }
            } else {
                holder.ll_money.setVisibility(View.VISIBLE);
            }
        } else {
            holder.ll_money.setVisibility(View.VISIBLE);
        }

        // A tap on the whole row uses the same test as the price bar: a type-1 order whose first
        // item is type 1 opens inventory detail by store id, and any other order opens order
        // detail by order id.
        holder.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (list.get(position).getItems().size() > 0) {
                    if (list.get(position).getType() == 1) {
                        if (list.get(position).getItems().get(0).getType() == 1) {
                            ol.toInventoryDetail(list.get(position).getStoreId());
                        } else {
                            ol.toOrderDetail(list.get(position).getOrderId());

                        }
                    } else {
                        ol.toOrderDetail(list.get(position).getOrderId());
                    }
                } else {
                    ol.toOrderDetail(list.get(position).getOrderId());
                }
            }
        });

        //取消订单/申请退款/查看物流--------------------------------------------------------------------------------------------------------------------------
        holder.tv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The branches must match the labels set above: status 1 with type 1 / first-item
                // type 1 shows logistics, otherwise refund; status -99 opens the order detail.
                if (list.get(position).getStatus() == 0) {
                    ol.onCancelClick(list.get(position).getOrderId());
                } else if (list.get(position).getStatus() == 1) {
                    if (list.get(position).getType() == 1) {
                        if (list.get(position).getItems().size() > 0) {
                            if (list.get(position).getItems().get(0).getType() == 1) {
                                ol.onWlClick(list.get(position));
                            } else {
                                ol.onTkClick(list.get(position).getItems(), list.get(position).getRealPrice(), list.get(position).getOrderId());
                            }
                        } else {
                            ol.onTkClick(list.get(position).getItems(), list.get(position).getRealPrice(), list.get(position).getOrderId());
                        }
                    } else {
                        ol.onTkClick(list.get(position).getItems(), list.get(position).getRealPrice(), list.get(position).getOrderId());
                    }
                } else if (list.get(position).getStatus() == 2) {
                    // Statuses 2 and 3 both hand the whole order bean to onWlClick; a status not
                    // matched by any branch does nothing on tap.
                    ol.onWlClick(list.get(position));
                } else if (list.get(position).getStatus() == 3) {
                    ol.onWlClick(list.get(position));
                } else if (list.get(position).getStatus() == -99) {
                    ol.toOrderDetail(list.get(position).getOrderId());
                }
            }
        });

        //提醒发货/确认收货--------------------------------------------------------------------------------------------------------------------------
        holder.tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Status 1 sends a shipment reminder by order id. Otherwise, a type-1 order whose
                // first item is type 1 calls onClick with the store id and pickup id, and every
                // other order confirms receipt by order id.
                if (list.get(position).getStatus() == 1) {
                    ol.onFhClick(list.get(position).getOrderId());
                } else {
                    if (list.get(position).getItems().size() > 0) {
                        if (list.get(position).getType() == 1) {
                            if (list.get(position).getItems().get(0).getType() == 1) {
                                ol.onClick(list.get(position).getStoreId(), list.get(position).getPickUpId());
                            } else {
                                ol.onConfirmClick(list.get(position).getOrderId());
                            }
                        } else {
                            ol.onConfirmClick(list.get(position).getOrderId());
                        }
                    } else {
                        ol.onConfirmClick(list.get(position).getOrderId());
                    }
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Caches the nested list, price bar, row container and the two action buttons for each
     * inflated order row.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        private RecyclerView mRv;
        private LinearLayout ll_money;
        private LinearLayout ll_item;
        private TextView tv_money;
        private TextView tv_left;
        private TextView tv_right;

        public ViewHolder(View view) {
            super(view);
            mRv = (RecyclerView) view.findViewById(R.id.recyclerView);
            ll_money = (LinearLayout) view.findViewById(R.id.ll_money);
            ll_item = (LinearLayout) view.findViewById(R.id.ll_item);
            tv_money = (TextView) view.findViewById(R.id.tv_money);
            tv_left = (TextView) view.findViewById(R.id.tv_left);
            tv_right = (TextView) view.findViewById(R.id.tv_right);

        }
    }

    /**
     * Callbacks the host screen implements; each gets ids or data taken from the order at the
     * tapped position.
     */
    public interface OnClickListener {
        void toOrderDetail(String orderId);

        void toInventoryDetail(String id);

        /**
         * The refund callback receives the order's item list, its real price as a string and its
         * order id together.
         */
        void onTkClick(List<OrderListBean.ListBean.ItemsBean> items, String realPrice, String orderId);

        void onCancelClick(String id);

        void onFhClick(String id);

        void onConfirmClick(String id);

        /**
         * The logistics callback receives the whole order bean rather than a single id.
         */
        void onWlClick(OrderListBean.ListBean bean);

        void onClick(String storeId, String pickUpId);
    }

    /**
     * Null until setOnClickListener is called; every click handler in onBindViewHolder calls
     * through it.
     */
    private OnClickListener ol;

    public void setOnClickListener(OnClickListener ol) {
        this.ol = ol;
    }

}
