/*
 * Lists withdrawal records, one row each, showing the description, formatted creation time, amount
 * and a status label. The list starts empty and belongs to the adapter. Callers add pages with
 * addList and reset with clearList, and each call redraws the whole list. Binding turns the status
 * code into a label and a color for the amount.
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
import cn.garberio.nafushan.bean.WithdrawRecordBean;
import cn.garberio.nafushan.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class WithdrawalRecordAdapter extends RecyclerView.Adapter<WithdrawalRecordAdapter.ViewHolder> {

    private Context context;
    /**
     * The adapter owns this list and never replaces it, so addList, clearList and getItemCount all
     * work on the same instance.
     */
    private List<WithdrawRecordBean.ListBean> list = new ArrayList<>();

    public WithdrawalRecordAdapter(Context context) {
        this.context = context;
    }


    /**
     * Appends rather than replaces, so repeated calls build up page after page. Null or empty data
     * is ignored and causes no redraw.
     */
    public void addList(List<WithdrawRecordBean.ListBean> data) {
        if (data != null && data.size() > 0) {
            list.addAll(data);
            notifyDataSetChanged();
        }

    }


    /**
     * Empties the list and redraws, so no rows show until addList supplies data again.
     */
    public void clearList() {
        list.clear();
        notifyDataSetChanged();
    }




    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_withdrawal_record, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tv_title.setText(list.get(position).getDes());
        // createAt is passed to TimeUtils.getDateToString for display, and that helper decides its
        // unit and output format.
        holder.tv_time.setText(TimeUtils.getDateToString(list.get(position).getCreateAt()));
        // The amount is shown as returned. The status code then picks the label: 0 is in review, 1
        // is approved, and any other value, such as 2 or -1, is failed. The amount is #333333 only
        // for status 1 and #FE5400 otherwise. Every branch sets both label and color, so recycled
        // rows never keep an old color.
        holder.tv_price.setText(list.get(position).getMoney());
        //状态
        if (list.get(position).getStatus() == 0) {
            holder.tv_status.setText("审核中");
            holder.tv_price.setTextColor(Color.parseColor("#FE5400"));
        } else if (list.get(position).getStatus() == 1) {
            holder.tv_status.setText("审核通过");
            holder.tv_price.setTextColor(Color.parseColor("#333333"));
        } else {
            holder.tv_status.setText("失败");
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
