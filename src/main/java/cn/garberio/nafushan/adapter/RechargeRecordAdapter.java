/*
 * Shows recharge records page by page in the withdrawal-record item layout: a title chosen by
 * payment type, the time, the amount and a status line. addList appends non-empty pages and
 * clearList empties the list; each redraws all rows. Every field, the price colour included, is
 * written on each bind, so a reused holder never shows an earlier record's state.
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
import cn.garberio.nafushan.bean.RechargeRecordBean;
import cn.garberio.nafushan.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Recharge records, page by page; rows have the shape of the withdrawal records (title, time,
 * amount, state), so they use the same item layout.
 */
public class RechargeRecordAdapter extends RecyclerView.Adapter<RechargeRecordAdapter.ViewHolder> {

    private Context context;
    private List<RechargeRecordBean.ListBean> list = new ArrayList<>();

    public RechargeRecordAdapter(Context context) {
        this.context = context;
    }

    public void addList(List<RechargeRecordBean.ListBean> data) {
        if (data != null && data.size() > 0) {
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
        // Borrows item_withdrawal_record, so that layout has to keep the ids tv_title, tv_time,
        // tv_price and tv_status that the holder looks up.
        View view = LayoutInflater.from(context).inflate(R.layout.item_withdrawal_record, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        RechargeRecordBean.ListBean bean = list.get(position);
        // payType 2 is titled 微信充值 and 3 支付宝充值; any other value, e.g. 0 or 1, falls back to the
        // plain 充值.
        if (bean.getPayType() == 2) {
            holder.tv_title.setText("微信充值");
        } else if (bean.getPayType() == 3) {
            holder.tv_title.setText("支付宝充值");
        } else {
            holder.tv_title.setText("充值");
        }
        holder.tv_time.setText(TimeUtils.getDateToString(bean.getCreateAt()));
        holder.tv_price.setText(bean.getMoney());
        //状态
        if (bean.getStatus() == 1) {
            holder.tv_status.setText("充值成功");
            holder.tv_price.setTextColor(Color.parseColor("#333333"));
        } else {
            holder.tv_status.setText("待支付");
            holder.tv_price.setTextColor(Color.parseColor("#FE5400"));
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
        private TextView tv_status;

        public ViewHolder(View view) {
            super(view);
            tv_title = view.findViewById(R.id.tv_title);
            tv_time = view.findViewById(R.id.tv_time);
            tv_price = view.findViewById(R.id.tv_price);
            tv_status = view.findViewById(R.id.tv_status);
        }
    }
}
