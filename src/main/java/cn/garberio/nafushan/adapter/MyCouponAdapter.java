/*
 * Shows the user's coupons. Each row is styled one of two ways, depending on the bean's status
 * flag, and shows the amount, the name and the end date. The list can be replaced with setList,
 * added to with addList, or emptied with clearList, and each of these redraws the whole list.
 */
package cn.garberio.nafushan.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.garberio.nafushan.R;
import cn.garberio.nafushan.bean.CouponListBean;
import cn.garberio.nafushan.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class MyCouponAdapter extends RecyclerView.Adapter<MyCouponAdapter.ViewHolder> {
    private Context context;
    private List<CouponListBean.ListBean> list = new ArrayList<>();

    public MyCouponAdapter(Context context) {
        this.context  = context;
    }

    /**
     * Keeps the caller's list object. After this, addList and clearList act on that same object.
     */
    public void setList(List<CouponListBean.ListBean> mlist) {
        this.list = mlist;
        notifyDataSetChanged();
    }

    /**
     * Appends to the current list. A null or empty argument is ignored and no redraw happens.
     */
    public void addList(List<CouponListBean.ListBean> mlist) {
        if (mlist != null && mlist.size()>0) {
            this.list.addAll(mlist);
            notifyDataSetChanged();
        }
    }

    public void clearList(){
        list.clear();
        notifyDataSetChanged();
    }

    @Override
    public MyCouponAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyCouponAdapter.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_my_coupon, parent, false));
    }

    @Override
    public void onBindViewHolder(MyCouponAdapter.ViewHolder holder, int position) {
        // When status is true, the row gets the grey "noselect" background, the use label is
        // hidden and iv_nouse is shown. When it is false, the row gets the orange background and
        // the reverse. Both branches set every styled view, so a recycled row never keeps the last
        // coupon's look.
        if (list.get(position).isStatus()){
            holder.ll_item.setBackgroundResource(R.mipmap.icon_coupon_noselect);
            holder.tv_use.setVisibility(View.GONE);
            holder.iv_nouse.setVisibility(View.VISIBLE);
            holder.tv_money.setTextColor(Color.parseColor("#999999"));
            holder.tv_yhq.setTextColor(Color.parseColor("#999999"));
        }else {
            holder.ll_item.setBackgroundResource(R.mipmap.icon_coupon_select);
            holder.tv_use.setVisibility(View.VISIBLE);
            holder.iv_nouse.setVisibility(View.GONE);
            holder.tv_money.setTextColor(Color.parseColor("#FE5400"));
            holder.tv_yhq.setTextColor(Color.parseColor("#FE5400"));
        }
        // Each row shows the reduce amount after a yuan sign, the coupon name, and the end time
        // formatted by TimeUtils.getDateToString1 after the text "valid until".
        holder.tv_money.setText("¥"+list.get(position).getReduceMoney());
        holder.tv_title.setText(list.get(position).getName());
        holder.tv_time.setText("有效期至"+ TimeUtils.getDateToString1(list.get(position).getEffectiveEndTime()));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout ll_item;
        private TextView tv_use,tv_money,tv_title,tv_time,tv_yhq;
        private ImageView iv_nouse;

        public ViewHolder(View itemView) {
            super(itemView);
            ll_item  = (LinearLayout) itemView.findViewById(R.id.ll_item);
            iv_nouse  = (ImageView) itemView.findViewById(R.id.iv_nouse);
            tv_money  = (TextView) itemView.findViewById(R.id.tv_money);
            tv_title  = (TextView) itemView.findViewById(R.id.tv_title);
            tv_time  = (TextView) itemView.findViewById(R.id.tv_time);
            tv_use  = (TextView) itemView.findViewById(R.id.tv_use);
            tv_yhq  = (TextView) itemView.findViewById(R.id.tv_yhq);
        }
    }
}
