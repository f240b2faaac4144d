/*
 * Lists partner upgrade packs from PerformanceBean, one row per PacksBean, and each row has a
 * button that opens ShopDetailActivity for that pack. The row style comes from searching the pack
 * name for tier text. The first match sets the two icons, the title and the perk line, and any
 * name matching neither of the first two tiers gets the third style. setList replaces the data and
 * redraws every row.
 */
package cn.garberio.nafushan.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.garberio.nafushan.R;
import cn.garberio.nafushan.bean.PerformanceBean;
import cn.garberio.nafushan.ui.ShopDetailActivity;
import cn.garberio.nafushan.widget.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class PartnerAdapter extends RecyclerView.Adapter<PartnerAdapter.ViewHolder> {

    private Context context;
    private List<PerformanceBean.PacksBean> list = new ArrayList<>();

    public PartnerAdapter(Context context) {
        this.context = context;
    }

    public void setList(List<PerformanceBean.PacksBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_partner, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        holder.tv_name.setText(list.get(position).getName());
        // The amount is wrapped in a currency sign and unit text, so a money value of 199 displays
        // as ￥199元.
        holder.tv_price.setText("￥" + list.get(position).getMoney() + "元");
        // The order of checks matters: a name containing both tier texts takes the first branch.
        // getName must not return null, or contains throws.
        if (list.get(position).getName().contains("纳吉")) {
            holder.iv_img.setImageResource(R.mipmap.icon_partner1);
            holder.iv_img1.setImageResource(R.mipmap.icon_partner_cart);
            holder.tv_title.setText("升级至纳吉合伙人");
            holder.tv_desc.setText("一件包邮");
        } else if (list.get(position).getName().contains("纳祥")) {
            holder.iv_img.setImageResource(R.mipmap.icon_partner2);
            holder.iv_img1.setImageResource(R.mipmap.icon_partner_dai);
            holder.tv_title.setText("升级至纳祥合伙人");
            holder.tv_desc.setText("代理特权");
        } else {
            // Reached by any name that matches neither of the first two tiers, including names
            // with no tier text at all.
            holder.iv_img.setImageResource(R.mipmap.icon_partner3);
            holder.iv_img1.setImageResource(R.mipmap.icon_partner_money);
            holder.tv_title.setText("升级至纳福合伙人");
            holder.tv_desc.setText("专项低价");
        }
        // A new listener is set on every bind, replacing the one left on a recycled holder by its
        // previous row.
        holder.tv_sj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ShopDetailActivity.class);
                // The pack ID is turned into a String by concatenating it with an empty string, so
                // the receiver reads goodid as a String extra; index is always 0 here.
                intent.putExtra("goodid", "" + list.get(position).getId());
                intent.putExtra("index", 0);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Caches the item_partner views so each bind only updates their text and images.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private RoundImageView imageView;
        private TextView tv_title, tv_name, tv_price, tv_sj, tv_desc;
        private ImageView iv_img, iv_img1;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_price = itemView.findViewById(R.id.tv_price);
            tv_sj = itemView.findViewById(R.id.tv_sj);
            iv_img = itemView.findViewById(R.id.iv_img);
            iv_img1 = itemView.findViewById(R.id.iv_img1);
            tv_desc = itemView.findViewById(R.id.tv_desc);
        }
    }
}
