/*
 * Shows the line items of one order in a RecyclerView, one row per ItemsBean. The caller passes a
 * list to setList, which replaces the held list and redraws every row. Binding picks a
 * partner-package label or a plain tag from the item's partner ID, loads the cover through Glide,
 * and writes the name, spec, quantity and unit price. It also hides the divider under the final
 * row. The ViewHolder finds its views once at creation, so binding only sets their state.
 */
package cn.garberio.nafushan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.garberio.nafushan.R;
import cn.garberio.nafushan.bean.OrderDetailBean;
import cn.garberio.nafushan.widget.RoundImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailAdapter extends RecyclerView.Adapter<OrderDetailAdapter.ViewHolder> {
    private Context context;
    /**
     * Starts empty so getItemCount returns 0 before setList is called; setList stores the caller's
     * list itself instead of copying it.
     */
    private List<OrderDetailBean.ItemsBean> list = new ArrayList<>();

    public OrderDetailAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the whole list and calls notifyDataSetChanged, so every visible row rebinds. The
     * list must be non-null, since getItemCount calls size on it.
     */
    public void setList(List<OrderDetailBean.ItemsBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false so the RecyclerView adds the row itself, while the
        // parent still supplies the layout params.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_order_detail, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // Partner IDs 1, 2 and 3 each show tv_hhr with their own package label plus tv_rk, and
        // hide tv_dp; any other ID reverses that. Every branch sets all three visibilities because
        // a recycled holder keeps whatever the previous row left.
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
            holder.tv_hhr.setVisibility(View.GONE);
            holder.tv_dp.setVisibility(View.VISIBLE);
            holder.tv_rk.setVisibility(View.GONE);
        }
        // Placeholder and error both use default_rect, so a slow, failed or missing cover shows
        // the same image; centerCrop fills the thumbnail frame.
        Glide.with(context)
                .setDefaultRequestOptions(new RequestOptions().centerCrop().error(R.mipmap.default_rect).placeholder(R.mipmap.default_rect))
                .load(list.get(position).getCover())
                .into(holder.iv_thumb);
        holder.tv_name.setText(list.get(position).getName());
        // Attributes, quantity and price are concatenated as they come, so a quantity of 3 shows
        // as X3.
        holder.tv_spec.setText("规格：" + list.get(position).getAttrs());
        holder.tv_num.setText("X" + list.get(position).getQuantity());
        holder.tv_price.setText("单价：" + list.get(position).getPrice());

        // Only the last row hides its divider.
        if (position == list.size() - 1) {
            // With 4 items, only position 3 equals size - 1 and loses its divider.
            holder.lineView.setVisibility(View.GONE);
        } else {
            // Resetting to VISIBLE matters because a holder that once showed the last row may be
            // reused for a middle row.
            holder.lineView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Holds the views found in item_order_detail; the outer adapter reads these private fields
     * directly because this is an inner class.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private RoundImageView iv_thumb;
        private TextView tv_name, tv_spec, tv_price, tv_num, tv_hhr, tv_dp, tv_rk;
        private View lineView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            lineView = itemView.findViewById(R.id.line_view);


            iv_thumb = itemView.findViewById(R.id.iv_thumb);
            tv_hhr = itemView.findViewById(R.id.tv_hhr);
            tv_dp = itemView.findViewById(R.id.tv_dp);
            tv_rk = itemView.findViewById(R.id.tv_rk);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_spec = itemView.findViewById(R.id.tv_spec);
            tv_num = itemView.findViewById(R.id.tv_num);
            tv_price = itemView.findViewById(R.id.tv_price);
        }
    }
}
