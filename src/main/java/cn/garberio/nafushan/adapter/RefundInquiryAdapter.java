/*
 * Shows a paged list of refund records, where each row holds its own nested RecyclerView of goods.
 * addList appends a page and clearList empties the list, and both redraw everything, so a refresh
 * calls clearList and then addList. On bind, the record's status picks the label passed to a fresh
 * RefundInquiryItemAdapter, which prints it above the first item. Tapping any item or the detail
 * text opens RefundDetailsActivity with the record ID as a String extra named id.
 */
package cn.garberio.nafushan.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.garberio.nafushan.R;
import cn.garberio.nafushan.bean.RefundInquiryBean;
import cn.garberio.nafushan.ui.RefundDetailsActivity;

import java.util.ArrayList;
import java.util.List;

public class RefundInquiryAdapter extends RecyclerView.Adapter<RefundInquiryAdapter.ViewHolder> {
    private Context context;
    /**
     * Owned by the adapter and changed in place by addList and clearList; incoming pages are
     * copied into it rather than kept.
     */
    private List<RefundInquiryBean.ListBean> list = new ArrayList<>();

    public RefundInquiryAdapter(Context context) {
        this.context = context;
    }

    /**
     * Null or empty pages are ignored without a redraw; otherwise items append at the end, so two
     * pages of 10 give 20 rows.
     */
    public void addList(List<RefundInquiryBean.ListBean> list) {
        if (list != null && list.size() > 0) {
            this.list.addAll(list);
            notifyDataSetChanged();
        }

    }

    public void clearList() {
        this.list.clear();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_inquiry, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        // Status 5 and status 100 each get their own label, and every other status falls to the
        // third. Each branch builds a new LinearLayoutManager and item adapter on every bind,
        // because a recycled holder's inner list would otherwise still show the previous record's
        // goods.
        if (list.get(position).getStatus() == 5) {
            LinearLayoutManager manager = new LinearLayoutManager(context);
            holder.mRv.setLayoutManager(manager);
            RefundInquiryItemAdapter adapter = new RefundInquiryItemAdapter(context, "退款成功", list.get(position).getItems());
            holder.mRv.setAdapter(adapter);
            holder.mRv.setNestedScrollingEnabled(false);
            // RefundInquiryItemAdapter calls its listener on every item tap without checking it
            // first, so the listener has to be set here.
            adapter.setOnClickListener(new RefundInquiryItemAdapter.OnClickListener() {
                @Override
                public void onClick() {
                    Intent intent = new Intent(context, RefundDetailsActivity.class);
                    // The record ID is turned into a String by concatenation, so
                    // RefundDetailsActivity receives id as a String extra.
                    intent.putExtra("id", "" + list.get(position).getId());
                    context.startActivity(intent);
                }
            });
        } else if (list.get(position).getStatus() == 100) {
            LinearLayoutManager manager = new LinearLayoutManager(context);
            holder.mRv.setLayoutManager(manager);
            RefundInquiryItemAdapter adapter = new RefundInquiryItemAdapter(context, "退款失败", list.get(position).getItems());
            holder.mRv.setAdapter(adapter);
            holder.mRv.setNestedScrollingEnabled(false);
            adapter.setOnClickListener(new RefundInquiryItemAdapter.OnClickListener() {
                @Override
                public void onClick() {
                    Intent intent = new Intent(context, RefundDetailsActivity.class);
                    intent.putExtra("id", "" + list.get(position).getId());
                    context.startActivity(intent);
                }
            });
        } else {
            LinearLayoutManager manager = new LinearLayoutManager(context);
            holder.mRv.setLayoutManager(manager);
            RefundInquiryItemAdapter adapter = new RefundInquiryItemAdapter(context, "待商家审核", list.get(position).getItems());
            holder.mRv.setAdapter(adapter);
            holder.mRv.setNestedScrollingEnabled(false);
            adapter.setOnClickListener(new RefundInquiryItemAdapter.OnClickListener() {
                @Override
                public void onClick() {
                    Intent intent = new Intent(context, RefundDetailsActivity.class);
                    intent.putExtra("id", "" + list.get(position).getId());
                    context.startActivity(intent);
                }
            });
        }


        // The detail text opens the same screen with the same extra as an item tap does.
        holder.tv_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, RefundDetailsActivity.class);
                intent.putExtra("id", "" + list.get(position).getId());
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * mRv is the nested list of goods for one record, and tv_detail is the text that opens that
     * record's details.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private RecyclerView mRv;
        private TextView tv_detail;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mRv = itemView.findViewById(R.id.recyclerView);
            tv_detail = itemView.findViewById(R.id.tv_detail);
        }
    }
}
