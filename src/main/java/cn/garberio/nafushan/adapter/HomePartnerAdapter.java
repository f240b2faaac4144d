/*
 * Shows partner packages as RecyclerView rows on the home screen, each with a cover image, a name,
 * a "只需…元" price line and a buy label. onBindViewHolder fills a row from the PartnerBean.ListBean
 * at that position and attaches three click handlers. The row and the buy button open
 * ShopDetailActivity for the package's product, and the title opens a partner page chosen by the
 * stored user role. Every handler first reads the saved token through SPUtils and opens
 * LoginPwdActivity instead when the token is empty or equals one fixed value.
 */
package cn.garberio.nafushan.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.garberio.nafushan.R;
import cn.garberio.nafushan.base.MyApplication;
import cn.garberio.nafushan.bean.PartnerBean;
import cn.garberio.nafushan.ui.LoginPwdActivity;
import cn.garberio.nafushan.ui.PartnerActivity;
import cn.garberio.nafushan.ui.PartnerUpgradeActivity;
import cn.garberio.nafushan.ui.ShopDetailActivity;
import cn.garberio.nafushan.utils.SPUtils;
import cn.garberio.nafushan.widget.RoundImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

//首页合伙人adapter
public class HomePartnerAdapter extends RecyclerView.Adapter<HomePartnerAdapter.ViewHolder> {
    /**
     * Used to inflate rows, to start Glide loads and to launch every activity the click handlers
     * open.
     */
    private Context context;
    /**
     * Holds the caller's list object itself, not a copy, and the constructor replaces the empty
     * ArrayList default. The list must not be null, because getItemCount calls size on it.
     */
    private List<PartnerBean.ListBean> list=new ArrayList<>();
    public HomePartnerAdapter(Context context,List<PartnerBean.ListBean> list){
        this.context=context;
        this.list=list;
    }

    /**
     * Swaps in a new list reference and redraws every row. Changes made to the old list afterwards
     * no longer reach this adapter.
     */
    public void setList(List<PartnerBean.ListBean> list) {
        this.list=list;
        notifyDataSetChanged();
    }

    @Override
    public HomePartnerAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflates item_home_partner with attachToRoot false, so the RecyclerView adds the row
        // view itself.
        return new HomePartnerAdapter.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_home_partner, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(HomePartnerAdapter.ViewHolder viewHolder, int i) {
        // Loads the package cover centre-cropped, showing default_banner while the image loads and
        // if the load fails.
        Glide.with(context).setDefaultRequestOptions(new RequestOptions()
                .centerCrop()
                .error(R.mipmap.default_banner)
                .placeholder(R.mipmap.default_banner)).load(list.get(i).getCover()).into(viewHolder.iv_thumb);
        viewHolder.tv_name.setText(list.get(i).getName());
        // Builds the price line from the package's normal price, so a price of 99 reads 只需99元.
        viewHolder.tv_price.setText("只需"+list.get(i).getPrice()+"元");
        viewHolder.tv_purchase.setText("立即购买");
        // Hides the title on every bind; the branches below still set its text, and the title
        // click handler is still attached.
        viewHolder.tv_title.setVisibility(View.GONE);
        // Only partner ids 1, 2 and 3 get title text, and only their re-buy rows a description;
        // any other id leaves the title as the layout or an earlier bind set it.
        viewHolder.tv_desc.setText("");
        if(list.get(i).getPartnerId()==1){
            if(list.get(i).isReBuy()){
                viewHolder.tv_title.setText("已是纳吉合伙人");
                viewHolder.tv_desc.setText("纳吉合伙人套餐 复购优惠套餐");
            }else{
                viewHolder.tv_title.setText("升级至纳吉合伙人");
            }
        }else if(list.get(i).getPartnerId()==2){
            if(list.get(i).isReBuy()){
                viewHolder.tv_title.setText("已是纳祥合伙人");
                viewHolder.tv_desc.setText("纳祥合伙人套餐 复购优惠套餐");
            }else{
                viewHolder.tv_title.setText("升级至纳祥合伙人");
            }
        }else if(list.get(i).getPartnerId()==3){
            if(list.get(i).isReBuy()){
                viewHolder.tv_title.setText("已是纳福合伙人");
                viewHolder.tv_desc.setText("纳福合伙人套餐 复购优惠套餐");
            }else{
                viewHolder.tv_title.setText("升级至纳福合伙人");
            }
        }

        //跳转详情
        viewHolder.rel_item.setOnClickListener(new View.OnClickListener() {
            // Treats the user as logged out when the saved token is empty or equals the fixed
            // string below, and opens the login screen instead of the detail page.
            @Override
            public void onClick(View view) {
                //先判断是否登录
                if("NxqY4Synxvyd9zS76A5Z".equals(SPUtils.getParam(context, "token", ""))
                        ||TextUtils.isEmpty((String) SPUtils.getParam(context, "token", ""))){
                    Intent intent=new Intent(context, LoginPwdActivity.class);
                    context.startActivity(intent);
                }else{

                    // Sends the product id as a string extra, so an id of 42 arrives as "42",
                    // together with index 0.
                    Intent intent1 = new Intent(context, ShopDetailActivity.class);
                    intent1.putExtra(
                            "goodid", list.get(i).getProductId()+"");
                    intent1.putExtra("index", 0);
                    context.startActivity(intent1);
                }
            }
        });
        //立即购买
        viewHolder.tv_buy.setOnClickListener(new View.OnClickListener() {
            // Uses the same login check and the same detail target as the row click, so buy now
            // opens the detail page rather than buying directly.
            @Override
            public void onClick(View view) {
                //先判断是否登录
                if("NxqY4Synxvyd9zS76A5Z".equals(SPUtils.getParam(context, "token", ""))
                        ||TextUtils.isEmpty((String) SPUtils.getParam(context, "token", ""))){
                    Intent intent=new Intent(context, LoginPwdActivity.class);
                    context.startActivity(intent);
                }else{
                    Intent intent1 = new Intent(context, ShopDetailActivity.class);
                    intent1.putExtra(
                            "goodid", list.get(i).getProductId()+"");
                    intent1.putExtra("index", 0);
                    context.startActivity(intent1);
                }
            }
        });
        //升级至

        viewHolder.tv_title.setOnClickListener(new View.OnClickListener() {
            // Uses the same login check as the other handlers; past it, the target depends on the
            // stored user role, not on this row's partner id.
            @Override
            public void onClick(View view) {
                //先判断是否登录
                if("NxqY4Synxvyd9zS76A5Z".equals(SPUtils.getParam(context, "token", ""))
                        ||TextUtils.isEmpty((String) SPUtils.getParam(context, "token", ""))){
                    Intent intent=new Intent(context, LoginPwdActivity.class);
                    context.startActivity(intent);
                }else{
                    //如果是普通用户，跳到成为合伙人页面
                    if (SPUtils.getLoginParam(MyApplication.getContextObject(), "userinfo").getRole() == 0) {
                        Intent intent = new Intent(context, PartnerActivity.class);
                        context.startActivity(intent);
                    } else {//如果是合伙人，跳到复购页面
                        Intent intent = new Intent(context, PartnerUpgradeActivity.class);
                        context.startActivity(intent);
                    }
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // One row per list entry, with no cap.
        return list.size();
    }
    /**
     * Looks up the row's views once per inflated layout, so binding does not search the view tree
     * again for every row.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private RoundImageView iv_thumb;
        private TextView tv_title;
        private TextView tv_name;
        private TextView tv_price;
        private TextView tv_purchase;
        private TextView tv_desc;
        private TextView tv_money;
        private TextView tv_buy;
        private RelativeLayout rel_item;
        private LinearLayout ll_item;

        public ViewHolder(View view) {
            super(view);
            rel_item=view.findViewById(R.id.rel_item);
            ll_item=view.findViewById(R.id.ll_item);
            iv_thumb = view.findViewById(R.id.iv_thumb);
            tv_title = view.findViewById(R.id.tv_title);
            tv_name = view.findViewById(R.id.tv_name);
            tv_price = view.findViewById(R.id.tv_price);
            tv_purchase = view.findViewById(R.id.tv_purchase);
            tv_desc=view.findViewById(R.id.tv_desc);
            tv_money=view.findViewById(R.id.tv_money);
            tv_buy=view.findViewById(R.id.tv_buy);

        }
    }
}
