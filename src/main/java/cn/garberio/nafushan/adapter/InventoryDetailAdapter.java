/*
 * Lists inventory items, each with a quantity counter, and turns the counts the user picks into a
 * pickup selection. The plus and minus taps do not change a count themselves. They report the row
 * position, current count and remainNum to an OnNumClickListener, and a count only changes when
 * setNum is called. getSeleteStr and getSeleteList then read every item with a count above zero,
 * as display text and as a list of PickUpGoodBean.
 */
package cn.garberio.nafushan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.garberio.nafushan.R;
import cn.garberio.nafushan.bean.InventoryDetailBean;
import cn.garberio.nafushan.bean.PickUpGoodBean;

import java.util.ArrayList;
import java.util.List;

public class InventoryDetailAdapter extends RecyclerView.Adapter<InventoryDetailAdapter.ViewHolder> {
    private Context context;
    private List<InventoryDetailBean.ItemsBean> list = new ArrayList<>();

    public InventoryDetailAdapter(Context context) {
        this.context  = context;
    }

    /**
     * Keeps the caller's list object instead of copying it, so setNum writes straight into the
     * caller's beans.
     */
    public void setList(List<InventoryDetailBean.ItemsBean> mlist) {
        this.list = mlist;
        notifyDataSetChanged();
    }


    @Override
    public InventoryDetailAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new InventoryDetailAdapter.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_inventory_detail, parent, false));
    }

    @Override
    public void onBindViewHolder(InventoryDetailAdapter.ViewHolder holder, int position) {
        holder.tv_name.setText(list.get(position).getName());
        // Appending "" makes this a string, so TextView uses the text overload of setText and not
        // the one that treats an int as a resource id.
        holder.tv_sum.setText(list.get(position).getNum()+"");
        holder.iv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing changes on screen here. The listener gets the position, the current
                // count and remainNum, and must call setNum for the new count to show.
                numClickListener.addClick(position,list.get(position).getNum(),list.get(position).getRemainNum());
            }
        });

        holder.iv_reduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                numClickListener.reduceClick(position,list.get(position).getNum(),list.get(position).getRemainNum());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_name,tv_sum;
        private ImageView iv_reduce,iv_add;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_reduce = (ImageView) itemView.findViewById(R.id.iv_reduce);
            iv_add = (ImageView) itemView.findViewById(R.id.iv_add);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_sum = (TextView) itemView.findViewById(R.id.tv_sum);
        }
    }

    /**
     * Updates the bean at that position, then redraws every row rather than only the changed one.
     */
    public void  setNum(int position, int num){
        list.get(position).setNum(num);
        notifyDataSetChanged();
    }

    /**
     * Example: items Rice with count 2 and Oil with count 0 give "Rice2个  ". Each chosen item is
     * followed by two spaces, and the result is an empty string when no count is above zero.
     */
    public String getSeleteStr(){
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getNum()>0){
                sb.append(list.get(i).getName()+list.get(i).getNum()+"个"+"  ");
            }
        }
        return sb.toString();
    }

    /**
     * Each item with a count above zero becomes one PickUpGoodBean carrying that count and the
     * item id as a string, in list order. The result is an empty list when nothing is chosen.
     */
    public List<PickUpGoodBean> getSeleteList(){
        List<PickUpGoodBean> slist = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getNum()>0){
                PickUpGoodBean pickUpGoodBean = new PickUpGoodBean();
                pickUpGoodBean.setNum(list.get(i).getNum());
                pickUpGoodBean.setStoreItemId(list.get(i).getId()+"");
                slist.add(pickUpGoodBean);
            }
        }
        return slist;
    }

    /**
     * Set through setOnNumClickListener. Both click handlers call it directly.
     */
    private OnNumClickListener numClickListener;

    public void setOnNumClickListener(OnNumClickListener numClickListener) {
        this.numClickListener = numClickListener;
    }

    public interface OnNumClickListener {
        void addClick(int position, int num, int remainNum);

        void reduceClick(int position,int num, int remainNum);

    }

}
