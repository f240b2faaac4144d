/*
 * Shows a paged list of recommended products: addList appends each page, and clearList empties the
 * list before a reload. Each row shows the cover, name and price. A tap opens the product detail
 * screen only when a real login token is stored; otherwise it opens the password login screen.
 */
package cn.garberio.nafushan.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.garberio.nafushan.R;
import cn.garberio.nafushan.bean.HighRecommendBean;
import cn.garberio.nafushan.ui.LoginPwdActivity;
import cn.garberio.nafushan.ui.ShopDetailActivity;
import cn.garberio.nafushan.utils.SPUtils;
import cn.garberio.nafushan.widget.RoundImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

public class HighRecommendAdapter extends RecyclerView.Adapter<HighRecommendAdapter.ViewHolder> {
    private Context context;
    private List<HighRecommendBean.ListBean> list = new ArrayList<>();

    public HighRecommendAdapter(Context context) {
        this.context = context;
    }

    /**
     * Appends rather than replacing; a null or empty page does nothing, so an empty last page
     * causes no redraw.
     */
    public void addList(List<HighRecommendBean.ListBean> list) {
        if (list != null && list.size() > 0) {
            this.list.addAll(list);
            notifyDataSetChanged();
        }
    }

    /**
     * Empties the list in place and redraws, so the next addList starts from the first row again.
     */
    public void clearList() {
        list.clear();
        notifyDataSetChanged();
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_brand_selection, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // default_banner is used as both the loading placeholder and the fallback when the cover
        // fails to load.
        RequestOptions options = new RequestOptions().
                centerCrop().
                error(R.mipmap.default_banner)
                .placeholder(R.mipmap.default_banner);
        Glide.with(context).
                setDefaultRequestOptions(options).load(list.get(position).getCover()).into(holder.iv_thumb);
        holder.tv_title.setText(list.get(position).getName());
        // The price follows a yuan sign and is rendered by string concatenation, so a price of 12
        // shows as "¥12".
        holder.tv_price.setText("¥" + list.get(position).getPrice());
        holder.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // the guest token counts as not logged in
                if (!"NxqY4Synxvyd9zS76A5Z".equals((String) SPUtils.getParam(context, "token", "")) && !TextUtils.isEmpty((String) SPUtils.getParam(context, "token", ""))) {
                    Intent intent = new Intent(context, ShopDetailActivity.class);
                    // The product id goes as a string extra under "goodid", with an int extra
                    // "index" set to 1.
                    intent.putExtra("goodid", "" + list.get(position).getProductId());
                    intent.putExtra("index", 1);
                    context.startActivity(intent);
                } else {
                    // The login screen starts with no extras, so the tapped product is not passed
                    // on.
                    Intent intent = new Intent(context, LoginPwdActivity.class);
                    context.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private RoundImageView iv_thumb;
        private TextView tv_title, tv_price;
        private LinearLayout ll_item;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_thumb = (RoundImageView) itemView.findViewById(R.id.iv_thumb);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            ll_item = (LinearLayout) itemView.findViewById(R.id.ll_item);
            tv_price = (TextView) itemView.findViewById(R.id.tv_price);
        }
    }
}
