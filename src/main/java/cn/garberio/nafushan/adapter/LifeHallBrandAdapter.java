/*
 * Builds a two-level list of brands. Each brand row shows an image and, below it, a horizontal
 * nested RecyclerView of that brand's products, drawn by LifeHallBrandItemAdapter. Tapping the
 * brand image opens BrandSelectionActivity and passes the brand's product list as a Serializable
 * extra. The brand list is given once to the constructor and is not changed here.
 */
package cn.garberio.nafushan.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.garberio.nafushan.R;
import cn.garberio.nafushan.bean.BrandSelectBean;
import cn.garberio.nafushan.ui.BrandSelectionActivity;
import cn.garberio.nafushan.widget.RoundImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LifeHallBrandAdapter extends RecyclerView.Adapter<LifeHallBrandAdapter.ViewHolder> {
    private Context context;
    private List<BrandSelectBean.ListBean> list = new ArrayList<>();

    public LifeHallBrandAdapter(Context context,List<BrandSelectBean.ListBean> mlist) {
        this.context  = context;
        this.list = mlist;
    }



    @Override
    public LifeHallBrandAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LifeHallBrandAdapter.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_life_hall_brand, parent, false));
    }

    @Override
    public void onBindViewHolder(LifeHallBrandAdapter.ViewHolder holder, final int position) {
        Glide.with(context).setDefaultRequestOptions(new RequestOptions()
                .centerCrop()
                .error(R.mipmap.default_banner)
                .placeholder(R.mipmap.default_banner)).load(list.get(position).getImgUrl()).into(holder.iv_thumb);

        // A new layout manager and a new inner adapter are made on every bind. This way a recycled
        // row always shows the products of the brand now at this position, not those of the one it
        // showed before.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false);
        holder.mRv.setLayoutManager(linearLayoutManager);
        LifeHallBrandItemAdapter lifeHallBrandItemAdapter = new LifeHallBrandItemAdapter(context,list.get(position).getProducts());
        holder.mRv.setAdapter(lifeHallBrandItemAdapter);
        // Turning off nested scrolling stops the inner horizontal list from taking part in the
        // outer list's nested scrolling.
        holder.mRv.setNestedScrollingEnabled(false);

        holder.iv_thumb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, BrandSelectionActivity.class);
                // The product list is cast to Serializable to be put in the intent. The cast
                // throws ClassCastException if the list object is not Serializable at run time.
                intent.putExtra("list",(Serializable)list.get(position).getProducts());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private RoundImageView iv_thumb;
        private RecyclerView mRv;
        public ViewHolder(View itemView) {
            super(itemView);
            iv_thumb = (RoundImageView)itemView.findViewById(R.id.iv_thumb);
            mRv = (RecyclerView) itemView.findViewById(R.id.recyclerView);
        }
    }

}
