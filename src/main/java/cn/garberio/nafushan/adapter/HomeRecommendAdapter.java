/*
 * Shows up to five recommended products as home-screen rows, each with a cover, a name and a ¥
 * price taken from HighRecommendBean.ListBean entries. getItemCount caps the row count, and
 * onBindViewHolder fills a row and wires its tap to ShopDetailActivity after the same saved-token
 * login check the partner lists use. The adapter has no setter, so new data reaches it only
 * through the list object passed to the constructor.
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

//首页推荐adapter
public class HomeRecommendAdapter extends RecyclerView.Adapter<HomeRecommendAdapter.ViewHolder> {
    private Context context;
    /**
     * Holds the caller's list object, not a copy; it must not be null, because getItemCount calls
     * size on it.
     */
    private List<HighRecommendBean.ListBean> list=new ArrayList<>();

    public HomeRecommendAdapter(Context context, List<HighRecommendBean.ListBean> list){
        this.context=context;
        this.list=list;
    }

    @Override
    public HomeRecommendAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new HomeRecommendAdapter.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_home_recommend, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(HomeRecommendAdapter.ViewHolder viewHolder, int i) {
        // Loads the cover centre-cropped, showing default_banner while loading and on failure.
        Glide.with(context).setDefaultRequestOptions(new RequestOptions()
                .centerCrop()
                .error(R.mipmap.default_banner)
                .placeholder(R.mipmap.default_banner)).load(list.get(i).getCover()).into(viewHolder.iv_thumb);
        viewHolder.tv_title.setText(list.get(i).getName());
        // Prefixes the price with ¥, so a price of 99 shows as ¥99.
        viewHolder.tv_price.setText("¥"+list.get(i).getPrice());
        //跳转详情
        viewHolder.ll_item.setOnClickListener(new View.OnClickListener() {
            // Sends the user to the login screen when the saved token is empty or equals the fixed
            // string; otherwise it opens the product's detail page.
            @Override
            public void onClick(View view) {
                //先判断是否登录
                if("NxqY4Synxvyd9zS76A5Z".equals(SPUtils.getParam(context, "token", ""))
                        ||TextUtils.isEmpty((String) SPUtils.getParam(context, "token", ""))){
                    Intent intent=new Intent(context, LoginPwdActivity.class);
                    context.startActivity(intent);
                }else{

                    // Sends the product id as a string plus index 1, whereas the partner lists
                    // send index 0 to the same activity.
                    Intent intent = new Intent(context, ShopDetailActivity.class);
                    intent.putExtra(
                            "goodid", list.get(i).getProductId()+"");
                    intent.putExtra("index", 1);
                    context.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Shows at most five rows: a list of 8 yields 5, and a list of 3 yields 3.
        if(list.size()>5){
            return 5;

        }else{
            return list.size();
        }
    }
    /**
     * Looks up the row's views once per inflated layout; ll_item is the tap target set in
     * onBindViewHolder.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private RoundImageView iv_thumb;
        private TextView tv_title;
        private TextView tv_price;
        private LinearLayout ll_item;

        public ViewHolder(View view) {
            super(view);
            iv_thumb = view.findViewById(R.id.iv_thumb);
            tv_title = view.findViewById(R.id.tv_title);
            tv_price = view.findViewById(R.id.tv_price);
            ll_item=view.findViewById(R.id.ll_item);
        }
    }
}
