/*
 * Shows one store's inventory items in a RecyclerView. Each row loads the item's cover through
 * Glide, shows its name and a line built from the remaining stock and name, and opens
 * InventoryDetailActivity when tapped. The caller replaces the data with setList, appends with
 * addList or empties it with clearList, and each of these redraws the whole list through
 * notifyDataSetChanged. The storeId given to the constructor is shared by every row, so tapping
 * any row opens the same store's detail.
 */
package cn.garberio.nafushan.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.garberio.nafushan.R;
import cn.garberio.nafushan.bean.InventoryListBean;
import cn.garberio.nafushan.ui.InventoryDetailActivity;
import cn.garberio.nafushan.widget.RoundImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

public class MyInventoryItemAdapter extends RecyclerView.Adapter<MyInventoryItemAdapter.ViewHolder> {

    private Context context;
    private List<InventoryListBean.ListBean.ItemsBean> list = new ArrayList<>();
    /**
     * Starts as an empty string and is replaced by the constructor value; every row's click sends
     * this one value.
     */
    private String storeId = "";

    public MyInventoryItemAdapter(Context context, String storeId) {
        this.context = context;
        this.storeId = storeId;
    }

    public void setList(List<InventoryListBean.ListBean.ItemsBean> list) {
        // Keeps the passed list object itself rather than a copy, so later addList and clearList
        // calls change that same list.
        this.list = list;
        notifyDataSetChanged();
    }

    public void addList(List<InventoryListBean.ListBean.ItemsBean> list) {
        // A null or empty argument is ignored and triggers no redraw.
        if (list != null && list.size() > 0) {
            this.list.addAll(list);
            notifyDataSetChanged();
        }
    }

    public void clearList() {
        this.list.clear();
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only so the layout gets matching layout params.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_my_inventory, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The placeholder shows while the image loads, and the same image shows if the load fails;
        // centerCrop fills the round thumbnail.
        Glide.with(context)
                .setDefaultRequestOptions(new RequestOptions()
                        .centerCrop()
                        .error(R.mipmap.default_rect)
                        .placeholder(R.mipmap.default_rect)
                )
                .load(list.get(position).getCover())
                .into(holder.iv_thumb);

        holder.tv_name.setText(list.get(position).getName());
        // Stock and name are joined into one sentence; for example, stock 3 and name "A" give
        // "剩余3箱A，待提取".
        holder.tv_shengyu.setText("剩余" + list.get(position).getStock()+"箱"+list.get(position).getName() + "，待提取");

        holder.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, InventoryDetailActivity.class);
                // The extra comes from the adapter field, not the tapped item, so every position
                // passes the same id.
                intent.putExtra("id", storeId);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Caches the row's child views once per inflated layout so binding doesn't search the view
     * tree again.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private RoundImageView iv_thumb;
        private TextView tv_hhr;
        private TextView tv_rk;
        private TextView tv_name;
        private TextView tv_spec;
        private TextView tv_num;
        private TextView tv_price;
        private TextView tv_price1;
        private TextView tv_shengyu;
        private TextView tv_tihuo;
        private LinearLayout ll_item;

        public ViewHolder(View view) {
            super(view);
            iv_thumb = (RoundImageView) view.findViewById(R.id.iv_thumb);
            tv_hhr = (TextView) view.findViewById(R.id.tv_hhr);
            tv_rk = (TextView) view.findViewById(R.id.tv_rk);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_spec = (TextView) view.findViewById(R.id.tv_spec);
            tv_num = (TextView) view.findViewById(R.id.tv_num);
            tv_price = (TextView) view.findViewById(R.id.tv_price);
            tv_price1 = (TextView) view.findViewById(R.id.tv_price1);
            tv_shengyu = (TextView) view.findViewById(R.id.tv_shengyu);
            tv_tihuo = (TextView) view.findViewById(R.id.tv_tihuo);
            ll_item = (LinearLayout) view.findViewById(R.id.ll_item);
        }
    }
}
