/*
 * Shows picked image file paths as a grid for upload, with the entry "defaultimage" standing for
 * the add-image tile. Every cell is square, with the edge length given to the constructor. The add
 * entry shows an add icon with no close button, and other entries load from local files through
 * Glide. Taps go to the ImageOnClickListener, which must be set before the first tap.
 */
package cn.garberio.nafushan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import cn.garberio.nafushan.R;
import cn.garberio.nafushan.widget.RoundImageView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ChoiceImageAdapter extends RecyclerView.Adapter<ChoiceImageAdapter.ViewHolder> {
    private List<String> list = new ArrayList<>();
    private Context context;
    /**
     * Edge length for each thumbnail, applied to both width and height on every bind.
     */
    private int size = 0;

    public ChoiceImageAdapter(Context context, int size) {
        this.context = context;
        this.size = size;
    }

    /**
     * Appends to the current paths instead of replacing them; a null or empty list does nothing
     * and causes no redraw.
     */
    public void addList(List<String> list) {
        if (list != null && list.size() > 0) {
            this.list.addAll(list);
            notifyDataSetChanged();
        }
    }

    public void clearList() {
        list.clear();
        notifyDataSetChanged();
    }

    /**
     * Removes by index, so position must be between 0 and size minus 1, or List.remove throws.
     */
    public void deleteList(int position) {
        list.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_choice_image, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ViewGroup.LayoutParams params = holder.mIv.getLayoutParams();
        params.width = size;
        params.height = size;

        // The add entry is matched by an exact string compare; any other string is treated as a
        // file path.
        if ("defaultimage".equals(list.get(position))) {
            holder.mIv.setImageResource(R.mipmap.icon_upload_add);
            holder.mCloseIv.setVisibility(View.GONE);
        } else {
            Glide.with(context).asBitmap().load(new File(list.get(position))).into(holder.mIv);
            holder.mCloseIv.setVisibility(View.VISIBLE);
        }

        holder.mIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the add tile reacts to a tap on its image; tapping a picked picture does
                // nothing.
                if ("defaultimage".equals(list.get(position))) imageOnClickListener.onAddClick(position);
            }
        });

        holder.mCloseIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close button is hidden on the add tile, so only picked pictures can report a
                // close.
                imageOnClickListener.onCloseClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        private RoundImageView mIv;
        private ImageView mCloseIv;

        public ViewHolder(View itemView) {
            super(itemView);
            mIv = (RoundImageView) itemView.findViewById(R.id.iv_thumb);
            mCloseIv = (ImageView) itemView.findViewById(R.id.iv_close);
        }
    }

    private ImageOnClickListener imageOnClickListener;

    public void setImageOnClickListener(ImageOnClickListener imageOnClickListener) {
        this.imageOnClickListener = imageOnClickListener;
    }

    public interface ImageOnClickListener {
        void onCloseClick(int position);

        void onAddClick(int position);
    }
}
