/*
 * Lists news articles with cover, title, plain-text outline and creation date, and opens
 * ArticleDetailActivity for the tapped row with that article's id. addList appends to the list and
 * clearList empties it, and each redraws all rows. The two-argument constructor uses the caller's
 * list directly, so later addList and clearList calls change that same list.
 */
package cn.garberio.nafushan.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.garberio.nafushan.R;
import cn.garberio.nafushan.bean.ArtickeListBean;
import cn.garberio.nafushan.ui.ArticleDetailActivity;
import cn.garberio.nafushan.utils.TimeUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

//资讯文章adapter
public class HomeInfoAdapter extends RecyclerView.Adapter<HomeInfoAdapter.ViewHolder> {
    private Context context;
    private List<ArtickeListBean.ListBean> list = new ArrayList<>();

    public HomeInfoAdapter(Context context) {
        this.context = context;
    }

    public HomeInfoAdapter(Context context, List<ArtickeListBean.ListBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * A null or empty page is skipped without a redraw.
     */
    public void addList(List<ArtickeListBean.ListBean> list) {
        if (list != null && list.size() > 0) {
            this.list.addAll(list);
            notifyDataSetChanged();
        }
    }

    public void clearList() {
        list.clear();
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_home_info, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // default_banner stands in both while the cover loads and when it fails.
        Glide.with(context).setDefaultRequestOptions(new RequestOptions()
                .centerCrop()
                .error(R.mipmap.default_banner)
                .placeholder(R.mipmap.default_banner)).load(list.get(position).getCoverUrl()).into(holder.iv_thumb);
        holder.tv_title.setText(list.get(position).getTitle());
        // A null outline becomes "", so fromHtml always gets a string. Tags are dropped to plain
        // text, and the whitespace at both ends is trimmed, such as the trailing newlines fromHtml
        // leaves after a paragraph.
        holder.tv_desc.setText(Html.fromHtml(list.get(position).getOutline() == null ? "" : list.get(position).getOutline()).toString().trim());
        // createAt is a long passed to TimeUtils.getDateToString3, which decides the shown format.
        holder.tv_time.setText(TimeUtils.getDateToString3(list.get(position).getCreateAt()));
        //跳转文章详情
        holder.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The String id goes under the key "articleId", which the detail screen has to
                // read with the same key.
                Intent intent = new Intent(context, ArticleDetailActivity.class);
                intent.putExtra("articleId", list.get(position).getId());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout ll_item;
        private ImageView iv_thumb;
        private TextView tv_title, tv_desc, tv_time;

        public ViewHolder(View itemView) {
            super(itemView);
            ll_item = itemView.findViewById(R.id.ll_item);
            iv_thumb = itemView.findViewById(R.id.iv_thumb);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_desc = itemView.findViewById(R.id.tv_desc);
            tv_time = itemView.findViewById(R.id.tv_time);
        }
    }
}
