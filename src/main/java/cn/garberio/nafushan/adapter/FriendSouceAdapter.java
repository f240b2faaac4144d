/*
 * Renders share-material cards in a RecyclerView. Each card shows its entry's first image, or
 * hides the image view when there is none, and its text. The copy button puts that text on the
 * system clipboard and shows a toast. Data comes in pages: addList appends a non-empty page and
 * clearList empties the list, and each then redraws every row. The adapter owns its list, so
 * callers hand pages over instead of sharing a list with it.
 */
package cn.garberio.nafushan.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import cn.garberio.nafushan.R;
import cn.garberio.nafushan.bean.FriendSouceBean;
import cn.garberio.nafushan.widget.RoundImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Share material cards: the first picture, the text, and "复制文案" which puts the text on the
 * clipboard. Pages are appended with addList and reset with clearList.
 */
public class FriendSouceAdapter extends RecyclerView.Adapter<FriendSouceAdapter.ViewHolder> {
    private Context context;
    private List<FriendSouceBean.ListBean> list = new ArrayList<>();

    public FriendSouceAdapter(Context context) {
        this.context = context;
    }

    /**
     * A null or empty page is ignored with no redraw, so the list stays as it was.
     */
    public void addList(List<FriendSouceBean.ListBean> list1) {
        if (list1 != null && list1.size() > 0) {
            this.list.addAll(list1);
            notifyDataSetChanged();
        }
    }

    public void clearList() {
        list.clear();
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_friend_souce, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        FriendSouceBean.ListBean bean = list.get(position);
        // Only images.get(0) is shown; visibility is set in both branches because a reused holder
        // may still carry the previous row's state.
        if (bean.getImages() != null && bean.getImages().size() > 0) {
            holder.iv_thumb.setVisibility(View.VISIBLE);
            // default_banner is both placeholder and error image, so a slow load and a failed load
            // look the same; centerCrop fills the rounded view.
            Glide.with(context).setDefaultRequestOptions(new RequestOptions()
                    .centerCrop()
                    .error(R.mipmap.default_banner)
                    .placeholder(R.mipmap.default_banner)).load(bean.getImages().get(0)).into(holder.iv_thumb);
        } else {
            holder.iv_thumb.setVisibility(View.GONE);
        }
        holder.tv_content.setText(bean.getContent());
        holder.tv_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                // The copied text is the content at the position captured when this row was bound,
                // under a fixed clip label.
                clipboard.setPrimaryClip(ClipData.newPlainText("Label", list.get(position).getContent()));
                Toast.makeText(context, "复制成功", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Finds the image, text and copy views once per holder.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private RoundImageView iv_thumb;
        private TextView tv_content, tv_copy;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_thumb = (RoundImageView) itemView.findViewById(R.id.iv_thumb);
            tv_content = (TextView) itemView.findViewById(R.id.tv_content);
            tv_copy = (TextView) itemView.findViewById(R.id.tv_copy);
        }
    }
}
