/*
 * Shows a fixed list of brand products, each with a cover, a name and a price with a yuan sign.
 * Tapping a row opens the password login screen or the product detail screen. The list is given
 * once to the constructor, and there are no methods to add, clear or replace it. The row count
 * follows whatever that list object holds when the RecyclerView asks. The login check reads the
 * stored "token" preference each time a row is tapped.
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
import cn.garberio.nafushan.bean.BrandSelectBean;
import cn.garberio.nafushan.ui.LoginPwdActivity;
import cn.garberio.nafushan.ui.ShopDetailActivity;
import cn.garberio.nafushan.utils.SPUtils;
import cn.garberio.nafushan.widget.RoundImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

public class LifeBrandSelectionAdapter extends RecyclerView.Adapter<LifeBrandSelectionAdapter.ViewHolder> {
    private Context context;
    /**
     * The initial empty list is always overwritten by the constructor argument.
     */
    private List<BrandSelectBean.ListBean.ProductsBean> list = new ArrayList<>();

    /**
     * Keeps the given list by reference. A null list fails when getItemCount calls size.
     */
    public LifeBrandSelectionAdapter(Context context,List<BrandSelectBean.ListBean.ProductsBean> mlist) {
        this.context  = context;
        this.list = mlist;
    }



    @Override
    public LifeBrandSelectionAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LifeBrandSelectionAdapter.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_brand_selection, parent, false));
    }

    @Override
    public void onBindViewHolder(LifeBrandSelectionAdapter.ViewHolder holder, final int position) {
        Glide.with(context).setDefaultRequestOptions(new RequestOptions()
                .centerCrop()
                .error(R.mipmap.default_banner)
                .placeholder(R.mipmap.default_banner)).load(list.get(position).getCover()).into(holder.iv_thumb);

        holder.tv_title.setText(list.get(position).getName());
        // The price is shown exactly as getPrice returns it, after a yuan sign, with no
        // formatting.
        holder.tv_price.setText("¥"+list.get(position).getPrice());

        holder.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login is required when the stored token is empty or equals this fixed string.
                // Any other token opens the product detail screen.
                if ("NxqY4Synxvyd9zS76A5Z".equals((String) SPUtils.getParam(context,"token","")) || TextUtils.isEmpty((String) SPUtils.getParam(context,"token",""))){
                    Intent intent = new Intent(context, LoginPwdActivity.class);
                    context.startActivity(intent);
                }else {
                    Intent intent = new Intent(context, ShopDetailActivity.class);
                    // Appending "" sends the product id as a String extra under "goodid", with
                    // "index" fixed at 1.
                    intent.putExtra("goodid", list.get(position).getProductId() + "");
                    intent.putExtra("index", 1);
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
        private TextView tv_title,tv_price;
        private RoundImageView iv_thumb;
        private LinearLayout ll_item;
        public ViewHolder(View itemView) {
            super(itemView);
            iv_thumb = (RoundImageView)itemView.findViewById(R.id.iv_thumb);
            tv_title = (TextView)itemView.findViewById(R.id.tv_title);
            ll_item = (LinearLayout) itemView.findViewById(R.id.ll_item);
            tv_price = (TextView) itemView.findViewById(R.id.tv_price);
        }
    }
}
