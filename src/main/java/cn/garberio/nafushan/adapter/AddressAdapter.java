/*
 * Shows AddressBean entries as rows and passes taps back to a listener. setList replaces the list
 * and redraws everything. Each bind shows name and phone, the four address parts joined together,
 * and the default label only for the default address. A row tap calls itemClick and a tap on the
 * edit text calls editClick, both with that row's bean.
 */
package cn.garberio.nafushan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.garberio.nafushan.R;
import cn.garberio.nafushan.bean.AddressBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the address list: receiver, phone, the default mark and the full address; a row tap
 * and its edit button go back through OnAddressClickListener.
 */
public class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.ViewHolder> {
    /**
     * Starts empty, so getItemCount is 0 before setList; setList keeps the caller's list itself
     * rather than a copy.
     */
    private List<AddressBean> list = new ArrayList<>();
    private Context context;
    /**
     * Receives both kinds of click; it has to be set before the user can tap a row, since the
     * click handlers call it directly.
     */
    private OnAddressClickListener ol;

    public AddressAdapter(Context context) {
        this.context = context;
    }

    public void setList(List<AddressBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_address, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        AddressBean bean = list.get(position);
        holder.tv_name.setText(bean.getName());
        holder.tv_phone.setText(bean.getPhone());
        // Parts are joined with no separator, so "X", "Y", "Z" and "W" show as "XYZW"; a null part
        // appears as the text "null".
        holder.tv_address.setText(bean.getProvince() + bean.getCity() + bean.getArea() + bean.getAddress());
        // GONE rather than INVISIBLE, so rows without the label leave no gap; set on every bind
        // because holders are reused.
        holder.tv_default.setVisibility(bean.isDefaultIn() ? View.VISIBLE : View.GONE);
        // Listeners are set again on each bind so that a reused holder reports the bean it now
        // shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ol.itemClick(bean);
            }
        });
        holder.tv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ol.editClick(bean);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up each row's views once per holder instead of on every bind.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_name, tv_phone, tv_default, tv_address, tv_edit;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_phone = itemView.findViewById(R.id.tv_phone);
            tv_default = itemView.findViewById(R.id.tv_default);
            tv_address = itemView.findViewById(R.id.tv_address);
            tv_edit = itemView.findViewById(R.id.tv_edit);
        }
    }

    /**
     * One callback for choosing an address (row tap) and one for editing it (edit text).
     */
    public interface OnAddressClickListener {
        void itemClick(AddressBean bean);

        void editClick(AddressBean bean);
    }

    public void setOnAddressClickListener(OnAddressClickListener ol) {
        this.ol = ol;
    }
}
