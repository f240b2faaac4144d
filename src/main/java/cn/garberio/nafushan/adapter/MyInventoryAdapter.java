/*
 * Shows the user's inventory grouped by store. Each store row holds a vertical nested list of that
 * store's items, drawn by MyInventoryItemAdapter. The outer list can be replaced, added to or
 * emptied, and each of these redraws every store row.
 */
package cn.garberio.nafushan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.garberio.nafushan.R;
import cn.garberio.nafushan.bean.InventoryListBean;

import java.util.ArrayList;
import java.util.List;

public class MyInventoryAdapter extends RecyclerView.Adapter<MyInventoryAdapter.ViewHolder> {
    private Context context;
    private List<InventoryListBean.ListBean> list = new ArrayList<>();

    public MyInventoryAdapter(Context context) {
        this.context  = context;
    }

    public void setList(List<InventoryListBean.ListBean> mlist) {
        this.list = mlist;
        notifyDataSetChanged();
    }

    /**
     * Appends to the current list. A null or empty argument is ignored and no redraw happens.
     */
    public void addList(List<InventoryListBean.ListBean> mlist) {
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
    public MyInventoryAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyInventoryAdapter.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_inventory, parent, false));
    }

    @Override
    public void onBindViewHolder(MyInventoryAdapter.ViewHolder holder, final int position) {
        // A new layout manager and a new inner adapter are made on every bind. This keeps a
        // recycled store row from showing the items of the store it held before.
        final LinearLayoutManager manager = new LinearLayoutManager(context);
        holder.mRv.setLayoutManager(manager);
        // The inner adapter gets the store id when it is built and the store's items through
        // setList.
        MyInventoryItemAdapter myInventoryItemAdapter = new MyInventoryItemAdapter(context,list.get(position).getStoreId());
        holder.mRv.setAdapter(myInventoryItemAdapter);
        myInventoryItemAdapter.setList(list.get(position).getItems());

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private RecyclerView mRv;
        public ViewHolder(View itemView) {
            super(itemView);
            mRv = (RecyclerView) itemView.findViewById(R.id.recyclerView);
        }
    }
}
