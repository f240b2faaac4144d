/*
 * Inflates the item_return_inquiry row, the layout RefundInquiryItemAdapter also uses, but reports
 * a count of zero, so the RecyclerView never creates or binds a row; the holder caches no views
 * and binding does nothing.
 */
package cn.garberio.nafushan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.garberio.nafushan.R;

public class ReturnInquiryAdapter extends RecyclerView.Adapter<ReturnInquiryAdapter.ViewHolder> {
    /**
     * Used only to get a LayoutInflater when a row is created.
     */
    private Context context;

    public ReturnInquiryAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_return_inquiry, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
