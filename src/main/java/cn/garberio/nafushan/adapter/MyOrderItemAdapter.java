/*
 * Shows the items of a single order inside a row of MyOrderAdapter. Each item's labels depend on
 * its own type and on the order type passed to the constructor. When both are 1, the item shows as
 * outgoing (出库) with no unit price; otherwise it shows as incoming (入库) with a package label for
 * partner ids 1 to 3. The order status text from setStatusStr appears only on the first row, and
 * the divider is hidden on the last row. Item taps report the item type to the OnClickListener,
 * which the parent adapter installs right after construction.
 */
package cn.garberio.nafushan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.garberio.nafushan.R;
import cn.garberio.nafushan.bean.OrderListBean;
import cn.garberio.nafushan.widget.RoundImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

public class MyOrderItemAdapter extends RecyclerView.Adapter<MyOrderItemAdapter.ViewHolder> {

    private Context context;
    private List<OrderListBean.ListBean.ItemsBean> list = new ArrayList<>();
    /**
     * The order's type from the parent; only the value 1, together with item type 1, selects the
     * outgoing layout.
     */
    private int type = 0;
    /**
     * Empty until the parent calls setStatusStr during the same bind in which it creates this
     * adapter.
     */
    private String statusStr = "";

    public MyOrderItemAdapter(Context context, List<OrderListBean.ListBean.ItemsBean> list, int type) {
        this.context = context;
        // Holds the parent order's item list object itself, so the rows reflect that order's
        // items.
        this.list = list;
        this.type = type;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_my_order_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // Outgoing layout: the partner label stays visible but empty, tv_dp is hidden, the
        // outgoing marker tv_ckd is shown and the unit price is hidden.
        if (list.get(position).getType() == 1 && type == 1) {
            holder.tv_rk.setText("出库");
            holder.tv_hhr.setText("");
            holder.tv_hhr.setVisibility(View.VISIBLE);
            holder.tv_dp.setVisibility(View.GONE);
            holder.tv_rk.setVisibility(View.VISIBLE);
            holder.tv_ckd.setVisibility(View.VISIBLE);
            holder.tv_price.setVisibility(View.GONE);
        } else {
            // Every path sets the visibility of tv_hhr, tv_dp, tv_rk, tv_ckd and tv_price, so a
            // recycled holder keeps nothing from an earlier item's layout.
            holder.tv_ckd.setVisibility(View.GONE);
            holder.tv_rk.setText("入库");
            holder.tv_price.setVisibility(View.VISIBLE);
            if (list.get(position).getPartnerId() == 1) {
                holder.tv_hhr.setVisibility(View.VISIBLE);
                holder.tv_dp.setVisibility(View.GONE);
                holder.tv_rk.setVisibility(View.VISIBLE);
                holder.tv_hhr.setText("纳吉合伙人套餐");
            } else if (list.get(position).getPartnerId() == 2) {
                holder.tv_hhr.setVisibility(View.VISIBLE);
                holder.tv_dp.setVisibility(View.GONE);
                holder.tv_rk.setVisibility(View.VISIBLE);
                holder.tv_hhr.setText("纳祥合伙人套餐");
            } else if (list.get(position).getPartnerId() == 3) {
                holder.tv_hhr.setVisibility(View.VISIBLE);
                holder.tv_dp.setVisibility(View.GONE);
                holder.tv_rk.setVisibility(View.VISIBLE);
                holder.tv_hhr.setText("纳福合伙人套餐");
            } else {
                // A partner id outside 1 to 3 shows tv_dp in place of the partner label and hides
                // the incoming marker.
                holder.tv_hhr.setVisibility(View.GONE);
                holder.tv_dp.setVisibility(View.VISIBLE);
                holder.tv_rk.setVisibility(View.GONE);
            }
        }

        // The status text shows once at the top of the order, on position 0 only.
        if (position == 0) {
            holder.tv_status.setVisibility(View.VISIBLE);
            holder.tv_status.setText(statusStr);
        } else {
            holder.tv_status.setVisibility(View.GONE);
        }

        Glide.with(context)
                .setDefaultRequestOptions(new RequestOptions()
                        .centerCrop()
                        .error(R.mipmap.default_rect)
                        .placeholder(R.mipmap.default_rect)
                )
                .load(list.get(position).getCover())
                .into(holder.iv_thumb);

        holder.tv_name.setText(list.get(position).getName());
        // Example: attrs "500ml", quantity 2 and price "9.9" show as "规格：500ml", "X2" and
        // "单价：9.9".
        holder.tv_spec.setText("规格：" + list.get(position).getAttrs());
        holder.tv_num.setText("X" + list.get(position).getQuantity());
        holder.tv_price.setText("单价：" + list.get(position).getPrice());

        // The last row has no divider; with three items, only position 2 hides it.
        if (position == list.size() - 1) {
            holder.lineView.setVisibility(View.GONE);
        } else {
            holder.lineView.setVisibility(View.VISIBLE);
        }

        holder.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the item's type, not its position; the parent opens order detail for 0
                // and inventory detail for anything else.
                ol.onClick(list.get(position).getType());
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Caches each item row's child views, including the divider and status text that bind switches
     * per position.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private View lineView;
        private RoundImageView iv_thumb;
        private TextView tv_hhr;
        private TextView tv_dp;
        private TextView tv_rk;
        private TextView tv_ckd;
        private TextView tv_name;
        private TextView tv_spec;
        private TextView tv_num;
        private TextView tv_price;
        private TextView tv_status;
        private LinearLayout ll_item;


        public ViewHolder(View view) {
            super(view);
            lineView = view.findViewById(R.id.line_view);
            iv_thumb = (RoundImageView) view.findViewById(R.id.iv_thumb);
            tv_hhr = (TextView) view.findViewById(R.id.tv_hhr);
            tv_dp = (TextView) view.findViewById(R.id.tv_dp);
            tv_rk = (TextView) view.findViewById(R.id.tv_rk);
            tv_ckd = (TextView) view.findViewById(R.id.tv_ckd);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_spec = (TextView) view.findViewById(R.id.tv_spec);
            tv_num = (TextView) view.findViewById(R.id.tv_num);
            tv_price = (TextView) view.findViewById(R.id.tv_price);
            tv_status = (TextView) view.findViewById(R.id.tv_status);
            ll_item = (LinearLayout) view.findViewById(R.id.ll_item);
        }
    }

    public interface OnClickListener {
        void onClick(int type);
    }

    /**
     * Null until setOnClickListener is called; the row click handler calls through it.
     */
    private OnClickListener ol;

    public void setOnClickListener(OnClickListener ol) {
        this.ol = ol;
    }

    /**
     * Redraws every row even though only position 0 shows the status text.
     */
    public void setStatusStr(String statusStr) {
        this.statusStr = statusStr;
        notifyDataSetChanged();
    }
}
