/*
 * Shows a shipment's tracking steps as a vertical list, one row per trace, with each step's
 * description and time. The adapter uses the caller's list directly, so row order follows that
 * list. The first row gets its own icon and hides its connector line, the second row gets a second
 * icon, and every later row shares a third.
 */
package cn.garberio.nafushan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.garberio.nafushan.R;
import cn.garberio.nafushan.bean.ShipmentMessageBean;

import java.util.ArrayList;
import java.util.List;

public class ViewLogisticsAdapter extends RecyclerView.Adapter<ViewLogisticsAdapter.ViewHolder> {
    private Context context;
    /**
     * This starts as an empty list, but the constructor always replaces it with the caller's list.
     * Changes the caller makes to that list appear only after the adapter is notified.
     */
    private List<ShipmentMessageBean.TracesBean> list = new ArrayList<>();

    public ViewLogisticsAdapter(Context context, List<ShipmentMessageBean.TracesBean> list) {
        this.context = context;
        this.list = list;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_view_logistics, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // Both texts come straight from the trace at this position: the station description and
        // the accept time.
        holder.tv_desc.setText(list.get(position).getAcceptStation());
        holder.tv_time.setText(list.get(position).getAcceptTime());

        // Position alone picks the look. Row 0 hides line_view1 and uses the first icon, row 1
        // shows the line with the second icon, and rows 2, 3 and onward show the line with the
        // third icon. Every branch sets both visibility and icon, so recycled holders never keep
        // an earlier row's state.
        if (position == 0) {
            holder.line_view1.setVisibility(View.INVISIBLE);
            holder.image.setImageResource(R.mipmap.icon_wl_one);
        } else if (position == 1) {
            holder.line_view1.setVisibility(View.VISIBLE);
            holder.image.setImageResource(R.mipmap.icon_wl_two);

        } else {
            holder.line_view1.setVisibility(View.VISIBLE);
            holder.image.setImageResource(R.mipmap.icon_wl_three);
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Caches the four child views of item_view_logistics so that binding needs no lookups.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_desc;
        private TextView tv_time;
        private ImageView image;
        private View line_view1;


        public ViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.image);
            tv_time = view.findViewById(R.id.tv_time);
            tv_desc = view.findViewById(R.id.tv_desc);
            line_view1 = view.findViewById(R.id.line_view1);

        }


    }

}
