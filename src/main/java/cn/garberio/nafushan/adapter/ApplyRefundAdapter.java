/*
 * Shows the order's line items in a refund request list, one row per item, from the list passed to
 * the constructor. The adapter never changes that list. Each bind picks a partner-package label or
 * the default label from the item's partner id, loads the cover image through Glide, and fills in
 * name, spec and quantity.
 */
package cn.garberio.nafushan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.garberio.nafushan.R;
import cn.garberio.nafushan.bean.OrderDetailBean;
import cn.garberio.nafushan.widget.RoundImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

public class ApplyRefundAdapter extends RecyclerView.Adapter<ApplyRefundAdapter.ViewHolder> {
    private Context context;
    /**
     * The constructor replaces this initial list with the caller's list, so rows come only from
     * that reference, and getItemCount reads its size on every layout pass.
     */
    private List<OrderDetailBean.ItemsBean> list = new ArrayList<>();

    public ApplyRefundAdapter(Context context, List<OrderDetailBean.ItemsBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_refund_detail, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Partner ids 1, 2 and 3 each show tv_hhr with their own fixed package text and hide
        // tv_dp; any other id, such as 0, hides tv_hhr and shows tv_dp. Every branch sets both
        // views because a recycled holder keeps the visibility of the row it last showed.
        if (list.get(position).getPartnerId() == 1) {
            holder.tv_hhr.setVisibility(View.VISIBLE);
            holder.tv_dp.setVisibility(View.GONE);
            holder.tv_hhr.setText("纳吉合伙人套餐");
        } else if (list.get(position).getPartnerId() == 2) {
            holder.tv_hhr.setVisibility(View.VISIBLE);
            holder.tv_dp.setVisibility(View.GONE);
            holder.tv_hhr.setText("纳祥合伙人套餐");
        } else if (list.get(position).getPartnerId() == 3) {
            holder.tv_hhr.setVisibility(View.VISIBLE);
            holder.tv_dp.setVisibility(View.GONE);
            holder.tv_hhr.setText("纳福合伙人套餐");
        } else {
            holder.tv_hhr.setVisibility(View.GONE);
            holder.tv_dp.setVisibility(View.VISIBLE);
        }
        // The same default_rect image is the placeholder while loading and the fallback when the
        // cover fails to load, centre-cropped into the thumbnail.
        RequestOptions options = new RequestOptions().centerCrop().error(R.mipmap.default_rect).placeholder(R.mipmap.default_rect);
        Glide.with(context).setDefaultRequestOptions(options).load(list.get(position).getCover()).into(holder.iv_thumb);
        holder.tv_title.setText(list.get(position).getName());
        // The spec text follows a fixed label prefix, and the quantity gets an "X" prefix, so a
        // quantity of 3 shows as "X3".
        holder.tv_spec.setText("规格：" + list.get(position).getAttrs());
        holder.tv_num.setText("X" + list.get(position).getQuantity());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up the row's views once per inflated layout so each bind can reuse them.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private RoundImageView iv_thumb;
        private TextView tv_title, tv_dp, tv_spec, tv_num, tv_hhr;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_hhr = (TextView) itemView.findViewById(R.id.tv_hhr);
            tv_dp = (TextView) itemView.findViewById(R.id.tv_dp);
            iv_thumb = (RoundImageView) itemView.findViewById(R.id.iv_thumb);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_spec = (TextView) itemView.findViewById(R.id.tv_spec);
            tv_num = (TextView) itemView.findViewById(R.id.tv_num);
        }


    }


}
