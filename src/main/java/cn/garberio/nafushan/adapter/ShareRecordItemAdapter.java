/*
 * Shows the item records nested under one share record. Each row loads the avatar with Glide and
 * shows the nickname, creation time and profit. An instance is built on every bind of a parent row
 * with that row's item list, and it has no method to change its data afterwards.
 */
package cn.garberio.nafushan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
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

public class ShareRecordItemAdapter extends RecyclerView.Adapter<ShareRecordItemAdapter.ViewHolder> {
    private List<ShareRecordBean.RecordsBean.ListBean.ItemListBean> list = new ArrayList<>();
    private Context context;

    public ShareRecordItemAdapter(Context context, List<ShareRecordBean.RecordsBean.ListBean.ItemListBean> list){
        this.context = context;
        // A null or empty list leaves the empty default in place, so getItemCount returns 0
        // instead of failing. A non-empty list is kept by reference.
        if(list != null && list.size() > 0){
            this.list = list;
        }
    }

    @NonNull
    @Override
    public ShareRecordItemAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_share_record_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ShareRecordItemAdapter.ViewHolder holder, int position) {
        // The avatar is centre-cropped, and the default avatar is shown while loading and if the
        // image cannot be loaded.
        Glide.with(context)
                .setDefaultRequestOptions(new RequestOptions()
                        .centerCrop()
                        .error(R.mipmap.default_avatar)
                        .placeholder(R.mipmap.default_avatar))
                .load(list.get(position).getAvatar())
                .into(holder.iv_avatar);
        holder.tv_name.setText(list.get(position).getNickname());
        holder.tv_time.setText(TimeUtils.getDateToString2(list.get(position).getCreateAt()));
        // Uses the same formatting as the parent rows: half-up to two places, trailing zeros
        // removed, plain notation. So 5.005 shows as +5.01 and 3.00 as +3.
        holder.tv_money.setText("+"+list.get(position).getProfit().setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Holds the row's avatar and three text views, looked up once when the row is created.
     */
    class ViewHolder extends RecyclerView.ViewHolder{
        private CircleImageView iv_avatar;
        private TextView tv_name, tv_time, tv_money;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_avatar = itemView.findViewById(R.id.iv_avatar);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_money = itemView.findViewById(R.id.tv_money);
        }
    }
}
