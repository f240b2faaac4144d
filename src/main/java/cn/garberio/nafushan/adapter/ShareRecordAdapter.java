/*
 * Lists share records as one row per user with avatar, nickname, time and profit, and each row
 * holds a nested list of that user's item records that can be expanded or collapsed. The expanded
 * state lives in each bean's show flag. A click on the row's arrow reports the row position, user
 * id and current flag to the registered OnClickListener, and setData writes a new flag back and
 * redraws. setList, addList, clearList and getList all work on the same list reference.
 */
package cn.garberio.nafushan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.garberio.nafushan.R;
import cn.garberio.nafushan.bean.ShareRecordBean;
import cn.garberio.nafushan.utils.TimeUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import de.hdodenhof.circleimageview.CircleImageView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ShareRecordAdapter extends RecyclerView.Adapter<ShareRecordAdapter.ViewHolder> {
    private List<ShareRecordBean.RecordsBean.ListBean> list = new ArrayList<>();
    private Context context;
    private OnClickListener ol;

    public ShareRecordAdapter(Context context){
        this.context = context;
    }

    public void setList(List<ShareRecordBean.RecordsBean.ListBean> list){
        // Keeps the caller's list itself rather than a copy, so later calls to addList and
        // clearList change that same list.
        this.list = list;
        notifyDataSetChanged();
    }

    public void addList(List<ShareRecordBean.RecordsBean.ListBean> list){
        if(list != null && list.size() > 0){
            this.list.addAll(list);
            notifyDataSetChanged();
        }
    }

    public void clearList(){
        list.clear();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ShareRecordAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_share_record, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ShareRecordAdapter.ViewHolder holder, int position) {

        Glide.with(context)
                .setDefaultRequestOptions(new RequestOptions()
                        .centerCrop()
                        .error(R.mipmap.default_avatar)
                        .placeholder(R.mipmap.default_avatar))
                .load(list.get(position).getAvatar())
                .into(holder.iv_avatar);
        holder.tv_name.setText(list.get(position).getNickname());
        holder.tv_time.setText(TimeUtils.getDateToString2(list.get(position).getCreateAt()));
        // Profit is rounded half-up to two places, then trailing zeros are dropped and the value
        // is printed without an exponent. For example, 12.345 shows as +12.35, 10.50 as +10.5 and
        // 100.00 as +100.
        holder.tv_money.setText("+"+list.get(position).getProfit().setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString());

        // The show flag picks both the arrow icon and whether the nested list is visible.
        if(list.get(position).isShow()){
            holder.iv_more.setImageResource(R.mipmap.icon_more_top);
            holder.mRv.setVisibility(View.VISIBLE);
        }else{
            holder.iv_more.setImageResource(R.mipmap.icon_more_bottom);
            holder.mRv.setVisibility(View.GONE);
        }

        // A fresh layout manager and child adapter are built on every bind, so a recycled row
        // always shows the nested items of its current record. Nested scrolling is turned off so
        // the inner list moves with the outer one.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        holder.mRv.setLayoutManager(linearLayoutManager);
        ShareRecordItemAdapter adapter = new ShareRecordItemAdapter(context, list.get(position).getList());
        holder.mRv.setAdapter(adapter);
        holder.mRv.setNestedScrollingEnabled(false);
        holder.iv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The user id is passed as a string built by concatenation. The adapter does not
                // change the flag itself.
                ol.onClick(position, ""+list.get(position).getUserId(), list.get(position).isShow());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        private CircleImageView iv_avatar;
        private TextView tv_name, tv_time, tv_money;
        private RecyclerView mRv;
        private ImageView iv_more;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_avatar = itemView.findViewById(R.id.iv_avatar);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_money = itemView.findViewById(R.id.tv_money);
            mRv = itemView.findViewById(R.id.recyclerView);
            iv_more = itemView.findViewById(R.id.iv_more);
        }
    }

    /**
     * Sets the expanded flag for one row and redraws every row, which rebuilds each nested list.
     */
    public void setData(int position, boolean show){
        list.get(position).setShow(show);
        notifyDataSetChanged();
    }

    public List<ShareRecordBean.RecordsBean.ListBean> getList(){
        return list;
    }

    public interface OnClickListener{
        void onClick(int position, String id, boolean show);
    }

    public void setOnClickListener(OnClickListener ol){
        this.ol = ol;
    }
}
