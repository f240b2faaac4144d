/*
 * Shows search results as a list of product cards and decides where a tap leads. Results arrive in
 * pages through addList, which appends to the adapter's own list, and clearList empties it before
 * a new search; both redraw every row. Each bound row loads the cover image with Glide and shows
 * the name and price. A tap reads the saved token from SPUtils and then opens either the password
 * login screen or the product detail screen for that row's product.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.garberio.nafushan.R;
import cn.garberio.nafushan.bean.ClassShopBean;
import cn.garberio.nafushan.ui.LoginPwdActivity;
import cn.garberio.nafushan.ui.ShopDetailActivity;
import cn.garberio.nafushan.utils.SPUtils;
import cn.garberio.nafushan.widget.RoundImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

public class SearchShopAdapter extends RecyclerView.Adapter<SearchShopAdapter.ViewHolder> {
    /**
     * Owned by the adapter: addList copies the caller's items in, so later changes to the passed
     * list do not show here.
     */
    private List<ClassShopBean.ListBean> list = new ArrayList<>();
    private Context context;

    public SearchShopAdapter(Context context){
        this.context = context;
    }

    public void addList(List<ClassShopBean.ListBean> list){
        // Null or empty pages are ignored, so nothing is redrawn when a search brings no further
        // results.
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
    public SearchShopAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_search_shop, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SearchShopAdapter.ViewHolder holder, int position) {
        // The cover is centre-cropped, and the default banner image is shown while loading and
        // when loading fails.
        Glide.with(context)
                .setDefaultRequestOptions(new RequestOptions()
                        .centerCrop()
                        .error(R.mipmap.default_banner)
                        .placeholder(R.mipmap.default_banner))
                .load(list.get(position).getCover())
                .into(holder.iv_thumb);
        holder.tv_title.setText(list.get(position).getName());
        holder.tv_price.setText(list.get(position).getPrice());

        holder.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The token is read twice from preferences with an empty default. A missing token,
                // an empty one, or one equal to this fixed literal all count as not logged in and
                // lead to the login screen.
                if("NxqY4Synxvyd9zS76A5Z".equals((String) SPUtils.getParam(context, "token", "")) || TextUtils.isEmpty((String) SPUtils.getParam(context, "token", ""))){

                    Intent intent = new Intent(context, LoginPwdActivity.class);
                    context.startActivity(intent);
                }else{
                    Intent intent = new Intent(context, ShopDetailActivity.class);
                    intent.putExtra("goodid", list.get(position).getProductId());
                    // Type 0 opens the detail screen with index 1, and any other type opens it
                    // with index 0.
                    if(list.get(position).getType() == 0){
                        intent.putExtra("index", 1);
                    }else{
                        intent.putExtra("index", 0);
                    }
                    context.startActivity(intent);
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        private LinearLayout ll_item;
        private RoundImageView iv_thumb;
        private TextView tv_title, tv_spec, tv_price;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ll_item = itemView.findViewById(R.id.ll_item);
            iv_thumb = itemView.findViewById(R.id.iv_thumb);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_spec = itemView.findViewById(R.id.tv_spec);
            tv_price = itemView.findViewById(R.id.tv_price);
        }
    }
}
