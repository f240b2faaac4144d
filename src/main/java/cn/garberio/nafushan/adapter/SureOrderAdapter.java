/*
 * Shows the items of an order being confirmed, each with its cover, name, formatted price,
 * quantity and attribute text, plus add and reduce buttons. The buttons do not change quantities
 * themselves: they report the row and its current quantity to the OnNumClickListener and then call
 * priceClick, and the new quantity comes back through setNumData. For confirming, getSelectedList1
 * turns the rows into CreatOrderBean entries.
 */
package cn.garberio.nafushan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.garberio.nafushan.R;
import cn.garberio.nafushan.bean.CreatOrderBean;
import cn.garberio.nafushan.bean.PrepareOrderBean;
import cn.garberio.nafushan.utils.TextUtil;
import cn.garberio.nafushan.widget.RoundImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

public class SureOrderAdapter extends RecyclerView.Adapter<SureOrderAdapter.ViewHolder> {
    private List<PrepareOrderBean.ItemsBean> list = new ArrayList<>();
    private Context context;
    private OnNumClickListener ol;

    public SureOrderAdapter(Context context){
        this.context = context;
    }

    public void setList(List<PrepareOrderBean.ItemsBean> list){
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public SureOrderAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_sure_order, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SureOrderAdapter.ViewHolder holder, int position) {
        Glide.with(context)
                .setDefaultRequestOptions(new RequestOptions()
                        .centerCrop()
                        .error(R.mipmap.default_rect)
                        .placeholder(R.mipmap.default_rect))
                .load(list.get(position).getCover())
                .into(holder.iv_thumb);
        holder.tv_name.setText(list.get(position).getName());
        // The price text comes from TextUtil.changTVsize rather than being set as a plain string.
        holder.tv_price.setText(TextUtil.changTVsize(list.get(position).getPrice()));
        holder.tv_sum.setText(list.get(position).getQuantity() + "");
        holder.tv_spec.setText(list.get(position).getAttrs());

        // Partner ids 1, 2 and 3 show the partner label with their package name, show tv_rk and
        // hide tv_dp. Any other id, such as 0, hides both of those and shows tv_dp instead.
        if(list.get(position).getPartnerId() == 1){
            holder.tv_hhr.setVisibility(View.VISIBLE);
            holder.tv_dp.setVisibility(View.GONE);
            holder.tv_rk.setVisibility(View.VISIBLE);
            holder.tv_hhr.setText("纳吉合伙人套餐");
        }else if(list.get(position).getPartnerId() == 2){
            holder.tv_hhr.setVisibility(View.VISIBLE);
            holder.tv_dp.setVisibility(View.GONE);
            holder.tv_rk.setVisibility(View.VISIBLE);
            holder.tv_hhr.setText("纳祥合伙人套餐");
        }else if(list.get(position).getPartnerId() == 3){
            holder.tv_hhr.setVisibility(View.VISIBLE);
            holder.tv_dp.setVisibility(View.GONE);
            holder.tv_rk.setVisibility(View.VISIBLE);
            holder.tv_hhr.setText("纳福合伙人套餐");
        }else{
            holder.tv_hhr.setVisibility(View.GONE);
            holder.tv_dp.setVisibility(View.VISIBLE);
            holder.tv_rk.setVisibility(View.GONE);
        }

        // The listener is called without a null check, so setOnNumClickListener has to be called
        // before any tap. The quantity passed is the row's current value, before any change.
        holder.iv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ol.addClick(position, list.get(position).getQuantity());
                ol.priceClick();
            }
        });
        holder.iv_reduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ol.reduceClick(position, list.get(position).getQuantity());
                ol.priceClick();
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        private RoundImageView iv_thumb;
        private ImageView iv_reduce, iv_add;
        private TextView tv_spec, tv_hhr, tv_dp, tv_rk, tv_name, tv_price, tv_sum;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_thumb = itemView.findViewById(R.id.iv_thumb);
            iv_reduce = itemView.findViewById(R.id.iv_reduce);
            iv_add = itemView.findViewById(R.id.iv_add);
            tv_spec = itemView.findViewById(R.id.tv_spec);
            tv_hhr = itemView.findViewById(R.id.tv_hhr);
            tv_dp = itemView.findViewById(R.id.tv_dp);
            tv_rk = itemView.findViewById(R.id.tv_rk);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_price = itemView.findViewById(R.id.tv_price);
            tv_sum = itemView.findViewById(R.id.tv_sum);
        }
    }

    /**
     * Stores the quantity decided by the listener and redraws every row. No range check is made
     * here, so any limits belong to the caller.
     */
    public void setNumData(int num, int position){
        list.get(position).setQuantity(num);
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, not a copy, so changes made by the caller show in the adapter.
     */
    public List<PrepareOrderBean.ItemsBean> getSelectedList(){
        return list;
    }

    /**
     * Builds one entry per row in list order, with quantity and sku id turned into strings: a row
     * with quantity 3 and sku 42 gives "3" and "42". The cart id is copied as it is.
     */
    public List<CreatOrderBean> getSelectedList1(){
        List<CreatOrderBean> list1 = new ArrayList<>();
        for(int i = 0; i < list.size(); i++){
            CreatOrderBean creatOrderBean = new CreatOrderBean();
            creatOrderBean.setCartId(list.get(i).getCartId());
            creatOrderBean.setQuantity(list.get(i).getQuantity() + "");
            creatOrderBean.setSkuId(list.get(i).getSkuId()+"");
            list1.add(creatOrderBean);
        }
        return list1;
    }

    /**
     * addClick and reduceClick receive the row and its quantity before the change, and priceClick
     * is called right after each of them.
     */
    public interface OnNumClickListener{
        void addClick(int position, int num);
        void reduceClick(int position, int num);
        void priceClick();
    }

    public void setOnNumClickListener(OnNumClickListener ol){
        this.ol = ol;
    }
}
