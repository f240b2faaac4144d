/*
 * Shows the shopping cart rows and tracks which ones are ticked, keeping the ticks by row position
 * in a SparseBooleanArray, separate from the beans. setList seeds the ticks from each bean's own
 * checked flag. The checkbox, plus, minus and delete controls only report to the
 * OnCartClickListener, which must be set before any tap; the host then changes state through
 * setItemChecked, setNumData or setList. The selection getters walk the list by position and read
 * the same map, so the ticks must line up with list order.
 */
package cn.garberio.nafushan.adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.garberio.nafushan.R;
import cn.garberio.nafushan.bean.CartListBean;
import cn.garberio.nafushan.bean.CreatOrderBean;
import cn.garberio.nafushan.utils.TextUtil;
import cn.garberio.nafushan.widget.RoundImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.util.ArrayList;
import java.util.List;

public class CartAdapter extends RecyclerView.Adapter<CartAdapter.ViewHolder> {
    private Context context;
    private List<CartListBean> list = new ArrayList<>();
    private OnCartClickListener cartClickListener;
    /**
     * Maps position to ticked; a position that was never put reads as false, so an unseeded row
     * counts as unticked.
     */
    private SparseBooleanArray mSelectedPositions = new SparseBooleanArray();
    /**
     * Only the value 1 turns on swiping in the rows' swipe menus; the starting -1 and any other
     * value keep it off.
     */
    private int swipeIndex = -1;

    public CartAdapter(Context context) {
        this.context = context;
    }


    /**
     * Seeds each tick without notifying, then redraws once; four beans with checked flags true,
     * false, true, true tick positions 0, 2 and 3.
     */
    public void setList(List<CartListBean> list) {
        this.list = list;
        for (int i = 0; i < list.size(); i++) {
            setAllItemChecked(i, list.get(i).isChecked());
        }
        notifyDataSetChanged();
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_cart, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        RequestOptions options = new RequestOptions().
                centerCrop().
                error(R.mipmap.default_rect)
                .placeholder(R.mipmap.default_rect);
        Glide.with(context).
                setDefaultRequestOptions(options).load(list.get(position).getSkuCover()).into(holder.iv_thumb);
        holder.tv_name.setText(list.get(position).getProductName());
        holder.tv_price.setText(TextUtil.changTVsize(list.get(position).getPrice()));
        holder.tv_sum.setText("" + list.get(position).getNum());
        holder.tv_spec.setText(list.get(position).getSkuName());
        // A pack level that contains the fixed package marker shows the pack level text in tv_hhr
        // and also shows tv_rk, hiding tv_dp; otherwise only tv_dp shows. getPackLevel must return
        // non-null for every row, since contains is called on it.
        if (list.get(position).getPackLevel().contains("套餐")){
            holder.tv_hhr.setVisibility(View.VISIBLE);
            holder.tv_dp.setVisibility(View.GONE);
            holder.tv_rk.setVisibility(View.VISIBLE);
            holder.tv_hhr.setText(list.get(position).getPackLevel());
        }else {
            holder.tv_hhr.setVisibility(View.GONE);
            holder.tv_dp.setVisibility(View.VISIBLE);
            holder.tv_rk.setVisibility(View.GONE);
        }
        // Set on every bind so that recycled rows pick up the current swipe mode after
        // setSwipeIndex redraws.
        if (swipeIndex == 1) {
            holder.swipeMenu.setSwipeEnable(true);
        } else {
            holder.swipeMenu.setSwipeEnable(false);
        }
        // The box shows the map value, not the bean's flag, so after setList the two match only
        // until a tick changes.
        holder.cb.setChecked(isItemChecked(position));
        holder.cb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap sends the opposite of the stored tick as the wanted state and leaves the
                // map as it is; the map changes only when setItemChecked or setAllItemChecked is
                // called.
                if (isItemChecked(position)) {
                    cartClickListener.cbClick(position, "" + list.get(position).getCartId(), false);
                } else {
                    cartClickListener.cbClick(position, "" + list.get(position).getCartId(), true);
                }
            }
        });
        holder.iv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the count as it was before the tap; the host picks the new count and can
                // store it through setNumData.
                cartClickListener.addClick(position, list.get(position).getNum(), "" + list.get(position).getCartId());
                // The total is refreshed only for items ticked in the checkbox map.
                if (isItemChecked(position)) {
                    cartClickListener.priceClick();
                }
            }
        });
        holder.iv_reduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same pattern as the add button: the old count goes out first, then the total is
                // refreshed only for a ticked row.
                cartClickListener.reduceClick(position, list.get(position).getNum(), "" + list.get(position).getCartId());
                if (isItemChecked(position)) {
                    cartClickListener.priceClick();
                }
            }
        });
        holder.tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports only the position and cart id; the row stays in the list until the host
                // supplies a new one.
                cartClickListener.deleteClick(position, "" + list.get(position).getCartId());
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Ticks or unticks a single row and redraws the whole list.
     */
    public void setItemChecked(int position, boolean isChecked) {
        mSelectedPositions.put(position, isChecked);
        notifyDataSetChanged();
    }

    /**
     * Writes the same map entry without notifying, so a caller that updates many rows can redraw
     * once at the end.
     */
    public void setAllItemChecked(int position, boolean isChecked) {
        mSelectedPositions.put(position, isChecked);
    }

    private boolean isItemChecked(int position) {
        return mSelectedPositions.get(position);
    }

    /**
     * Returns the cart ids of ticked rows in list order, as strings; with three rows and positions
     * 0 and 2 ticked, it returns two ids.
     */
    public List<String> getSelectedItem() {
        List<String> selection = new ArrayList<String>();
        for (int i = 0; i < list.size(); i++) {
            if (isItemChecked(i)) {
                selection.add("" + list.get(i).getCartId());
            }
        }
        return selection;
    }

    public List<CartListBean> getSelectedList() {
        List<CartListBean> selection = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (isItemChecked(i)) {
                selection.add(list.get(i));
            }
        }
        return selection;
    }

    /**
     * Builds one order line per ticked row from its cart id, sku id and count, turning the count
     * into a string, for example 2 becomes "2".
     */
    public List<CreatOrderBean> getSelectedList1() {
        List<CreatOrderBean> selection = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (isItemChecked(i)) {
                CreatOrderBean bean = new CreatOrderBean();
                bean.setCartId(list.get(i).getCartId());
                bean.setQuantity("" + list.get(i).getNum());
                bean.setSkuId(list.get(i).getSkuId());
                selection.add(bean);
            }
        }
        return selection;
    }

    /**
     * Collects every cart id, ticked or not.
     */
    public List<String> getAllItem() {
        List<String> selection = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            selection.add("" + list.get(i).getCartId());
        }
        return selection;
    }


    /**
     * Each setItemChecked call also notifies, so n rows cause n + 1 redraw requests.
     */
    public void setAllSelect() {
        for (int i = 0; i < list.size(); i++) {
            setItemChecked(i, true);
        }
        notifyDataSetChanged();
    }

    public void closeAllSelect() {
        for (int i = 0; i < list.size(); i++) {
            setItemChecked(i, false);
        }
        notifyDataSetChanged();
    }

    /**
     * Stops at the first unticked row; an empty cart returns true.
     */
    public boolean isAllSelect() {
        for (int i = 0; i < list.size(); i++) {
            if (!isItemChecked(i)) {
                return false;
            }
        }
        return true;
    }

    public void setSwipeIndex(int swipeIndex) {
        this.swipeIndex = swipeIndex;
        notifyDataSetChanged();
    }

    /**
     * Writes the count straight into the bean held in the list given to setList, so the caller
     * sees the change too; position must be within the list.
     */
    public void setNumData(int num, int position) {
        list.get(position).setNum(num);
        notifyDataSetChanged();
    }


    public void setOnCartClickListener(OnCartClickListener listener) {
        this.cartClickListener = listener;
    }

    /**
     * The host's hooks for row taps; each one gets the row position or the cart id it needs to
     * call the server or update the list.
     */
    public interface OnCartClickListener {
        void cbClick(int position, String cartId, boolean ischecked);

        void addClick(int position, int num, String cartId);

        void reduceClick(int position, int num, String cartId);

        void priceClick();

        void deleteClick(int position, String cartId);

    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private CheckBox cb;
        private RoundImageView iv_thumb;
        private ImageView iv_reduce, iv_add;
        private TextView tv_spec, tv_name, tv_price, tv_sum, tv_delete, tv_hhr,tv_dp,tv_rk;
        private SwipeMenuLayout swipeMenu;

        public ViewHolder(View itemView) {
            super(itemView);
            cb = (CheckBox) itemView.findViewById(R.id.cb);
            iv_thumb = (RoundImageView) itemView.findViewById(R.id.iv_thumb);
            iv_reduce = (ImageView) itemView.findViewById(R.id.iv_reduce);
            iv_add = (ImageView) itemView.findViewById(R.id.iv_add);
            tv_spec = (TextView) itemView.findViewById(R.id.tv_spec);
            tv_hhr = itemView.findViewById(R.id.tv_hhr);
            tv_dp = itemView.findViewById(R.id.tv_dp);
            tv_rk = itemView.findViewById(R.id.tv_rk);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_price = (TextView) itemView.findViewById(R.id.tv_price);
            tv_sum = (TextView) itemView.findViewById(R.id.tv_sum);
            tv_delete = (TextView) itemView.findViewById(R.id.tv_delete);
            swipeMenu = (SwipeMenuLayout) itemView.findViewById(R.id.swipeMenu);
        }
    }
}
