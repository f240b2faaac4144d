/*
 * Shows wallet records page by page: description, time and amount, with the amount coloured by the
 * record's type. addList appends a non-empty page and clearList empties the list before a reload;
 * each of them redraws every row.
 */
package cn.garberio.nafushan.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.garberio.nafushan.R;
import cn.garberio.nafushan.bean.WalletRecordBean;
import cn.garberio.nafushan.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Wallet transactions, built up page by page through addList; clearList empties the list before a
 * refresh.
 */
public class MyWalletAdapter extends RecyclerView.Adapter<MyWalletAdapter.ViewHolder> {

    private Context context;
    /**
     * Owned by the adapter; addList copies each page's entries into it.
     */
    private List<WalletRecordBean.ListBean> list = new ArrayList<>();

    public MyWalletAdapter(Context context) {
        this.context = context;
    }

    public void addList(List<WalletRecordBean.ListBean> data) {
        if (data != null && data.size() > 0) {
            // A null or empty page is skipped, and the redraw happens only when something was
            // added.
            list.addAll(data);
            notifyDataSetChanged();
        }
    }

    public void clearList() {
        list.clear();
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_my_wallet, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tv_title.setText(list.get(position).getDes());
        // Formatted by TimeUtils.getDateToString, not by getDateToString3 as in the article list.
        holder.tv_time.setText(TimeUtils.getDateToString(list.get(position).getCreateAt()));
        holder.tv_price.setText(list.get(position).getMoney());
        // 1 收入, other 支出
        if (list.get(position).getType() == 1) {
            holder.tv_price.setTextColor(Color.parseColor("#FE5400"));
        } else {
            holder.tv_price.setTextColor(Color.parseColor("#333333"));
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_title;
        private TextView tv_time;
        private TextView tv_price;

        public ViewHolder(View view) {
            super(view);
            tv_title = view.findViewById(R.id.tv_title);
            tv_time = view.findViewById(R.id.tv_time);
            tv_price = view.findViewById(R.id.tv_price);
        }
    }
}
