/*
 * Lists the categories in a left-hand column and highlights one row as selected. The highlight
 * follows selectIndex, which the host sets through setSelectIndex. A tap only reports the row's
 * position and id to the listener; it does not move the highlight, and the listener must be set
 * before any tap.
 */
package cn.garberio.nafushan.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.garberio.nafushan.R;
import cn.garberio.nafushan.bean.ClassBean;

import java.util.ArrayList;
import java.util.List;

public class ClassLeftAdapter extends RecyclerView.Adapter<ClassLeftAdapter.ViewHolder> {
    private Context context;
    private List<ClassBean> list = new ArrayList<>();
    /**
     * Starts at 0, so the first row is highlighted before any selection; a value outside the list
     * highlights no row.
     */
    private int selectIndex = 0;
    private OnClickListener classClickListener;

    public ClassLeftAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list reference and redraws every row.
     */
    public void setList(List<ClassBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_class_left, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tv_text.setText(list.get(position).getName());
        // The selected row gets a white background, a visible indicator and dark text; the other
        // rows get a light grey background and lighter text. Their indicator is INVISIBLE rather
        // than GONE, so it keeps its space and rows stay aligned.
        if (selectIndex == position) {
            holder.ll_item.setBackgroundColor(Color.parseColor("#FFFFFF"));
            holder.view.setVisibility(View.VISIBLE);
            holder.tv_text.setTextColor(Color.parseColor("#333333"));
        } else {
            holder.ll_item.setBackgroundColor(Color.parseColor("#F8F8F8"));
            holder.view.setVisibility(View.INVISIBLE);
            holder.tv_text.setTextColor(Color.parseColor("#666666"));
        }
        holder.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the category id with the position so the host can load that category
                // without a second lookup.
                classClickListener.onClick(position, list.get(position).getId());
            }
        });
    }

    /**
     * Redraws the whole list so the old row loses its highlight and the new row gains it.
     */
    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_text;
        private View view;
        private LinearLayout ll_item;

        public ViewHolder(View itemView) {
            super(itemView);
            ll_item = (LinearLayout) itemView.findViewById(R.id.ll_item);
            view = itemView.findViewById(R.id.view);
            tv_text = (TextView) itemView.findViewById(R.id.tv_text);
        }
    }

    public void setOnClickListener(OnClickListener listener) {
        this.classClickListener = listener;
    }

    public interface OnClickListener {
        void onClick(int position, String id);
    }
}
