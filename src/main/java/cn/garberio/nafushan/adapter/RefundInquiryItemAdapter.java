/*
 * Fills the nested goods list inside one refund-inquiry row. The outer adapter builds one per row,
 * passing a status label and that record's items. The label shows only above the first item, and
 * each item shows its partner tag, cover, name, spec and quantity. Any tap on an item row goes up
 * through the OnClickListener set by the owner. The callback carries no item data, so the owner
 * decides what to open.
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
import cn.garberio.nafushan.bean.RefundInquiryBean;
import cn.garberio.nafushan.widget.RoundImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

public class RefundInquiryItemAdapter extends RecyclerView.Adapter<RefundInquiryItemAdapter.ViewHolder> {

    private Context context;
    /**
     * Label text chosen by the outer adapter from the refund status; only row 0 displays it.
     */
    private String statusStr = "";
    private OnClickListener ol;
    private List<RefundInquiryBean.ListBean.ItemsBean> list = new ArrayList<>();

    /**
     * The list is held as passed and must be non-null, and setOnClickListener must be called
     * before the user can tap a row.
     */
    public RefundInquiryItemAdapter(Context context, String statusStr, List<RefundInquiryBean.ListBean.ItemsBean> list) {
        this.context = context;
        this.statusStr = statusStr;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_return_inquiry, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        // IDs 1 to 3 show tv_hhr with a matching package label and hide tv_dp, while other IDs
        // show only tv_dp. Both views are set each time because holders are recycled.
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

        // The status appears once per record, on position 0. With 3 items only the first shows the
        // label, and the else branch hides it on a holder recycled from row 0.
        if (position == 0) {
            holder.tv_status.setVisibility(View.VISIBLE);
            holder.tv_status.setText(statusStr);
        } else {
            holder.tv_status.setVisibility(View.GONE);
        }

        // default_rect is both placeholder and error image, so the thumbnail always shows some
        // image.
        Glide.with(context)
                .setDefaultRequestOptions(new RequestOptions().centerCrop().error(R.mipmap.default_rect).placeholder(R.mipmap.default_rect))
                .load(list.get(position).getCover())
                .into(holder.iv_thumb);
        holder.tv_title.setText(list.get(position).getName());
        holder.tv_spec.setText("规格：" + list.get(position).getAttrs());
        holder.tv_num.setText("X" + list.get(position).getQuantity());

        // ol is read at tap time, so it can be set after binding but must be set before any tap.
        // Every item in the record fires the same callback.
        holder.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ol.onClick();
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Fired on any item tap, with no position or item passed.
     */
    public interface OnClickListener {
        void onClick();
    }

    public void setOnClickListener(OnClickListener ol) {
        this.ol = ol;
    }

    /**
     * Caches the item_return_inquiry views; ll_item is the tappable row container.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private RoundImageView iv_thumb;
        private TextView tv_status, tv_title, tv_spec, tv_num, tv_hhr, tv_dp;
        private LinearLayout ll_item;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ll_item = itemView.findViewById(R.id.ll_item);
            tv_hhr = itemView.findViewById(R.id.tv_hhr);
            tv_dp = itemView.findViewById(R.id.tv_dp);
            iv_thumb = itemView.findViewById(R.id.iv_thumb);
            tv_status = itemView.findViewById(R.id.tv_status);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_spec = itemView.findViewById(R.id.tv_spec);
            tv_num = itemView.findViewById(R.id.tv_num);

        }
    }
}
