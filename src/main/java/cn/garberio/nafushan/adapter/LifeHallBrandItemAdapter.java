/*
 * Shows one brand's products as the horizontal inner list of a brand row. Each item has a cover, a
 * name and a price with a yuan sign. Tapping an item opens the password login screen or the
 * product detail screen. The product list comes from the constructor, and there are no methods to
 * change it. The "token" preference is read again on each tap to choose the screen.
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

public class LifeHallBrandItemAdapter extends RecyclerView.Adapter<LifeHallBrandItemAdapter.ViewHolder> {
    private Context context;
    private List<BrandSelectBean.ListBean.ProductsBean> list = new ArrayList<>();

    /**
     * Keeps the given product list by reference. LifeHallBrandAdapter passes a brand's
     * getProducts() here, so this shares that list with the brand bean.
     */
    public LifeHallBrandItemAdapter(Context context,List<BrandSelectBean.ListBean.ProductsBean> mlist) {
        this.context  = context;
        this.list = mlist;
    }



    @Override
    public LifeHallBrandItemAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LifeHallBrandItemAdapter.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_life_hall_brand_item, parent, false));
    }

    @Override
    public void onBindViewHolder(LifeHallBrandItemAdapter.ViewHolder holder, final int position) {
        // The default banner is used as both placeholder and error image, and centerCrop fills the
        // thumbnail.
        Glide.with(context).setDefaultRequestOptions(new RequestOptions()
                .centerCrop()
                .error(R.mipmap.default_banner)
                .placeholder(R.mipmap.default_banner)).load(list.get(position).getCover()).into(holder.iv_thumb);

        holder.tv_title.setText(list.get(position).getName());
        holder.tv_price.setText("¥"+list.get(position).getPrice());
        holder.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty stored token, or one equal to this fixed string, sends the user to
                // LoginPwdActivity instead of the detail screen.
                if ("NxqY4Synxvyd9zS76A5Z".equals((String) SPUtils.getParam(context,"token","")) || TextUtils.isEmpty((String) SPUtils.getParam(context,"token",""))){
                    Intent intent = new Intent(context, LoginPwdActivity.class);
                    context.startActivity(intent);
                }else {
                    Intent intent = new Intent(context, ShopDetailActivity.class);
                    // The product id is turned into a String extra under "goodid". "index" is
                    // always 1.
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
        private RoundImageView iv_thumb;
        private LinearLayout ll_item;
        private TextView tv_title,tv_price;
        public ViewHolder(View itemView) {
            super(itemView);
            iv_thumb = (RoundImageView)itemView.findViewById(R.id.iv_thumb);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            ll_item = (LinearLayout) itemView.findViewById(R.id.ll_item);
            tv_price = (TextView) itemView.findViewById(R.id.tv_price);
        }
    }

}
