/*
 * Lists partner packages for re-buying as RecyclerView rows, using the same item_home_partner
 * layout and PartnerBean.ListBean data as the home partner list. Binding shows the re-buy price
 * instead of the normal price, colours each row by partner level and hides the ll_item section.
 * Row and buy-button taps open ShopDetailActivity for the package's product, while a title tap
 * opens PartnerUpgradeActivity with the row's partner id. Every tap first reads the saved token
 * through SPUtils and opens LoginPwdActivity when the token is empty or matches one fixed value.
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
import cn.garberio.nafushan.bean.PartnerBean;
import cn.garberio.nafushan.ui.LoginPwdActivity;
import cn.garberio.nafushan.ui.PartnerUpgradeActivity;
import cn.garberio.nafushan.ui.ShopDetailActivity;
import cn.garberio.nafushan.utils.SPUtils;
import cn.garberio.nafushan.widget.RoundImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

//首页复购合伙人adapter
public class HomeReBuyPartnerAdapter extends RecyclerView.Adapter<HomeReBuyPartnerAdapter.ViewHolder> {
    /**
     * Used to inflate rows, to start Glide loads and to launch the login, detail and upgrade
     * activities.
     */
    private Context context;
    /**
     * Holds the caller's list object, not a copy, and the constructor replaces this default. The
     * list must not be null, since getItemCount calls size on it.
     */
    private List<PartnerBean.ListBean> list=new ArrayList<>();
    public HomeReBuyPartnerAdapter(Context context, List<PartnerBean.ListBean> list){
        this.context=context;
        this.list=list;
    }

    /**
     * Replaces the list reference and redraws all rows; there is no item-level change
     * notification.
     */
    public void setList(List<PartnerBean.ListBean> list) {
        this.list=list;
        notifyDataSetChanged();
    }

    @Override
    public HomeReBuyPartnerAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Reuses the home partner row layout, so the view ids looked up in ViewHolder match those
        // of HomePartnerAdapter.
        return new HomeReBuyPartnerAdapter.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_home_partner, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(HomeReBuyPartnerAdapter.ViewHolder viewHolder, int i) {
        // Loads the cover centre-cropped, with default_banner shown while loading and on failure.
        Glide.with(context).setDefaultRequestOptions(new RequestOptions()
                .centerCrop()
                .error(R.mipmap.default_banner)
                .placeholder(R.mipmap.default_banner)).load(list.get(i).getCover()).into(viewHolder.iv_thumb);
        viewHolder.tv_name.setText(list.get(i).getName());
        // Shows getReBuyPrice rather than getPrice, so a re-buy price of 80 reads 只需80元.
        viewHolder.tv_price.setText("只需"+list.get(i).getReBuyPrice()+"元");
        // The title is hidden on every bind, even though the branches below set its text and a
        // click handler is attached to it.
        viewHolder.tv_title.setVisibility(View.GONE);
        viewHolder.tv_purchase.setText("立即购买");
        // Each level has its own background colour. Rebuy rows use the top-rounded variant and
        // others the fully rounded one. ll_item is hidden in every branch. Only re-buy rows have
        // a description.
        viewHolder.tv_desc.setText("");
        // For a partner id outside 1 to 3, no branch runs. The recycled row then keeps whatever
        // background, ll_item visibility and title text the layout or an earlier bind left there.
        if(list.get(i).getPartnerId()==1){
            if(list.get(i).isReBuy()){
                viewHolder.tv_title.setText("已是纳吉合伙人");
                viewHolder.tv_desc.setText("纳吉合伙人套餐 复购优惠套餐");
                viewHolder.rel_item.setBackgroundResource(R.drawable.con_4dp_solid_top_fff2e6);
                viewHolder.ll_item.setVisibility(View.GONE);
            }else{
                viewHolder.tv_title.setText("升级至纳吉合伙人");
                viewHolder.rel_item.setBackgroundResource(R.drawable.con_4dp_solid_fff2e6);
                viewHolder.ll_item.setVisibility(View.GONE);
            }
        }else if(list.get(i).getPartnerId()==2){
            // Example: a re-buy row with partner id 2 gets con_4dp_solid_top_ffdcbe and a
            // description, while a row with the same id that is not a re-buy gets
            // con_4dp_solid_ffdcbe and an empty description.
            if(list.get(i).isReBuy()){
                viewHolder.tv_title.setText("已是纳祥合伙人");
                viewHolder.tv_desc.setText("纳祥合伙人套餐 复购优惠套餐");
                viewHolder.rel_item.setBackgroundResource(R.drawable.con_4dp_solid_top_ffdcbe);
                viewHolder.ll_item.setVisibility(View.GONE);
            }else{
                viewHolder.tv_title.setText("升级至纳祥合伙人");
                viewHolder.rel_item.setBackgroundResource(R.drawable.con_4dp_solid_ffdcbe);
                viewHolder.ll_item.setVisibility(View.GONE);
            }
        }else if(list.get(i).getPartnerId()==3){
            if(list.get(i).isReBuy()){
                viewHolder.tv_title.setText("已是纳福合伙人");
                viewHolder.tv_desc.setText("纳福合伙人套餐 复购优惠套餐");
                viewHolder.rel_item.setBackgroundResource(R.drawable.con_4dp_solid_top_ffc395);
                viewHolder.ll_item.setVisibility(View.GONE);
            }else{
                viewHolder.tv_title.setText("升级至纳福合伙人");
                viewHolder.rel_item.setBackgroundResource(R.drawable.con_4dp_solid_ffc395);
                viewHolder.ll_item.setVisibility(View.GONE);
            }
        }

        //跳转详情
        viewHolder.rel_item.setOnClickListener(new View.OnClickListener() {
            // Counts the user as logged out when the saved token is empty or equals the fixed
            // string, and opens the login screen in that case.
            @Override
            public void onClick(View view) {
                //先判断是否登录
                if("NxqY4Synxvyd9zS76A5Z".equals(SPUtils.getParam(context, "token", ""))
                        ||TextUtils.isEmpty((String) SPUtils.getParam(context, "token", ""))){
                    Intent intent=new Intent(context, LoginPwdActivity.class);
                    context.startActivity(intent);
                }else{

                    // Sends the product id as a string, so an id of 42 arrives as "42", plus index
                    // 0, which is the same pair the home partner list sends.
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
            // Runs the same check and opens the same detail page as the row tap, so buy now does
            // not buy directly.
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
            @Override
            public void onClick(View view) {
                //先判断是否登录
                if("NxqY4Synxvyd9zS76A5Z".equals(SPUtils.getParam(context, "token", ""))
                        ||TextUtils.isEmpty((String) SPUtils.getParam(context, "token", ""))){
                    Intent intent=new Intent(context, LoginPwdActivity.class);
                    context.startActivity(intent);
                }else{
                    // Passes the row's partner id as index, so a title tap on a partner id 3 row
                    // opens PartnerUpgradeActivity with index 3. Unlike the home partner list,
                    // this handler does not read the user role.
                    Intent intent = new Intent(context, PartnerUpgradeActivity.class);
                    intent.putExtra("index",list.get(i).getPartnerId());
                    context.startActivity(intent);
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
     * Looks up the row's views once per inflated layout, so later binds reuse them.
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
