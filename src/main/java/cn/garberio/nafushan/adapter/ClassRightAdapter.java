/*
 * Shows a list of products in a RecyclerView that callers can add to. Each row has a cover image,
 * a name and a price. Tapping a row opens either the password login screen or the product detail
 * screen. Rows come in through addList, which appends, and clearList empties them; both redraw the
 * whole list. The login check reads the stored "token" preference at tap time, not at bind time,
 * so a login made after the row was bound takes effect on the next tap.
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
import cn.garberio.nafushan.bean.ClassShopBean;
import cn.garberio.nafushan.ui.LoginPwdActivity;
import cn.garberio.nafushan.ui.ShopDetailActivity;
import cn.garberio.nafushan.utils.SPUtils;
import cn.garberio.nafushan.widget.RoundImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

public class ClassRightAdapter extends RecyclerView.Adapter<ClassRightAdapter.ViewHolder> {
    private Context context;
    /**
     * Owned by the adapter and never replaced, so addList and clearList always act on this one
     * list.
     */
    private List<ClassShopBean.ListBean> list = new ArrayList<>();

    public ClassRightAdapter(Context context) {
        this.context  = context;
    }

    /**
     * Appends instead of replacing, so calls build up, for example one page after another. A null
     * or empty argument is ignored and no redraw happens.
     */
    public void addList(List<ClassShopBean.ListBean> list1){
        if (list1 != null && list1.size()>0){
            this.list.addAll(list1);
            notifyDataSetChanged();
        }
    }

    public void clearList(){
        list.clear();
        notifyDataSetChanged();
    }

    @Override
    public ClassRightAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ClassRightAdapter.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_life_hall_class, parent, false));
    }

    @Override
    public void onBindViewHolder(ClassRightAdapter.ViewHolder holder, final int position) {
        // The same default banner is used while the cover loads and when loading fails, so a
        // missing or bad cover URL still fills the thumbnail.
        Glide.with(context).setDefaultRequestOptions(new RequestOptions()
                .centerCrop()
                .error(R.mipmap.default_banner)
                .placeholder(R.mipmap.default_banner)).load(list.get(position).getCover()).into(holder.iv_thumb);

        holder.tv_title.setText(list.get(position).getName());
        holder.tv_price.setText(list.get(position).getPrice());
        holder.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The token is read from preferences with "" as the default. If it is empty or
                // equal to this fixed string, the tap goes to LoginPwdActivity. Any other value
                // opens the detail screen.
                if ("NxqY4Synxvyd9zS76A5Z".equals((String) SPUtils.getParam(context,"token","")) || TextUtils.isEmpty((String) SPUtils.getParam(context,"token",""))){
                    Intent intent = new Intent(context, LoginPwdActivity.class);
                    context.startActivity(intent);
                }else {
                    Intent intent = new Intent(context, ShopDetailActivity.class);
                    // The product id is passed under "goodid", and "index" is fixed at 1, for
                    // ShopDetailActivity to read.
                    intent.putExtra("goodid", list.get(position).getProductId());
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
        private LinearLayout ll_item;
        private RoundImageView iv_thumb;
        private TextView tv_title, tv_spec, tv_price;

        public ViewHolder(View itemView) {
            super(itemView);
            ll_item = (LinearLayout) itemView.findViewById(R.id.ll_item);
            iv_thumb = (RoundImageView) itemView.findViewById(R.id.iv_thumb);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_spec = (TextView) itemView.findViewById(R.id.tv_spec);
            tv_price = (TextView) itemView.findViewById(R.id.tv_price);
        }
    }
}
