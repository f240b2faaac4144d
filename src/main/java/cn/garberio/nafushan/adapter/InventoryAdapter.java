/*
 * Shows inventory items as RecyclerView rows holding only a cover image and a name, taken from
 * InventoryDetailBean.ItemsBean entries. The adapter starts empty and shows no rows until setList
 * gives it a list. Rows have no click handling.
 */
package cn.garberio.nafushan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.garberio.nafushan.R;
import cn.garberio.nafushan.bean.InventoryDetailBean;
import cn.garberio.nafushan.widget.RoundImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

public class InventoryAdapter extends RecyclerView.Adapter<InventoryAdapter.ViewHolder> {
    private Context context;
    /**
     * Starts as an empty list, so getItemCount returns 0 until setList replaces it. A null passed
     * to setList would make getItemCount fail when it calls size.
     */
    private List<InventoryDetailBean.ItemsBean> list=new ArrayList<>();
    public InventoryAdapter(Context context) {
        this.context=context;
    }

    /**
     * Replaces the list reference without copying and redraws every row.
     */
    public void setList(List<InventoryDetailBean.ItemsBean> list) {
        this.list=list;
        notifyDataSetChanged();
    }

    @Override
    public InventoryAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new InventoryAdapter.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_inventory1, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(InventoryAdapter.ViewHolder viewHolder, int i) {
        // Loads the cover centre-cropped, with the rectangular default_rect image shown while
        // loading and on failure.
        Glide.with(context).setDefaultRequestOptions(new RequestOptions()
                .centerCrop()
                .error(R.mipmap.default_rect)
                .placeholder(R.mipmap.default_rect)).load(list.get(i).getCover()).into(viewHolder.iv_thumb);
        viewHolder.tv_name.setText(list.get(i).getName());


    }

    @Override
    public int getItemCount() {
        // One row per list entry, with no cap.
        return list.size();
    }
    class ViewHolder extends RecyclerView.ViewHolder {
        private RoundImageView iv_thumb;
        private TextView tv_name;
        private LinearLayout ll_item;

        public ViewHolder(View view) {
            super(view);
            iv_thumb = view.findViewById(R.id.iv_thumb);
            tv_name = view.findViewById(R.id.tv_name);
            ll_item = view.findViewById(R.id.ll_item);

        }
    }
}
