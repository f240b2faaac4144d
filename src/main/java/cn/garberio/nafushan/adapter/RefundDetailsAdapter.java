/*
 * Renders the goods of one refund in a RecyclerView, using a list given at construction. There is
 * no setter for the list, so showing different data takes a new adapter. Each row shows a
 * partner-package label or a plain tag chosen by partner ID, the Glide-loaded cover, and the name,
 * spec and quantity. setOnClickListener stores a callback on the adapter.
 */
package cn.garberio.nafushan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.garberio.nafushan.R;
import cn.garberio.nafushan.bean.RefundDetailBean;
import cn.garberio.nafushan.widget.RoundImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

public class RefundDetailsAdapter extends RecyclerView.Adapter<RefundDetailsAdapter.ViewHolder> {

    private Context context;
    private List<RefundDetailBean.ItemsBean> list = new ArrayList<>();
    private OnClickListener ol;

    /**
     * The list is stored by reference and must be non-null, since getItemCount calls size on it.
     */
    public RefundDetailsAdapter(Context context, List<RefundDetailBean.ItemsBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_refund_detail, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // IDs 1 to 3 show tv_hhr with a matching package label and hide tv_dp, while other IDs
        // show tv_dp only. Both visibilities are set in every branch so recycled rows don't keep a
        // stale state.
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

        // default_rect serves as both placeholder and error image, so a cover that is still
        // loading or fails still shows a framed image.
        Glide.with(context)
                .setDefaultRequestOptions(new RequestOptions().centerCrop().error(R.mipmap.default_rect).placeholder(R.mipmap.default_rect))
                .load(list.get(position).getCover())
                .into(holder.iv_thumb);
        holder.tv_title.setText(list.get(position).getName());
        holder.tv_spec.setText("规格：" + list.get(position).getAttrs());
        // Quantity is prefixed with X, so 2 shows as X2; unlike the order-detail rows, no price is
        // shown.
        holder.tv_num.setText("X" + list.get(position).getQuantity());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Stores the callback in ol, replacing any earlier one.
     */
    public void setOnClickListener(OnClickListener ol) {
        this.ol = ol;
    }

    public interface OnClickListener {
        void onClick();
    }

    /**
     * Caches the item_refund_detail views, including ll_item as the row container.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private RoundImageView iv_thumb;
        private TextView tv_title, tv_spec, tv_num, tv_hhr, tv_dp;
        private LinearLayout ll_item;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ll_item = itemView.findViewById(R.id.ll_item);
            tv_hhr = itemView.findViewById(R.id.tv_hhr);
            tv_dp = itemView.findViewById(R.id.tv_dp);
            iv_thumb = itemView.findViewById(R.id.iv_thumb);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_spec = itemView.findViewById(R.id.tv_spec);
            tv_num = itemView.findViewById(R.id.tv_num);
        }
    }
}
