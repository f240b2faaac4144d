/*
 * Lets the user pick one value per product attribute, showing each attribute as a title above a
 * flow of tag chips. Each value carries two flags: select marks the chosen value, and click marks
 * whether it may be chosen now. Taps on clickable chips go to the OnTagClickListener, and
 * setDataRefresh takes the updated attribute list, marks the choice and redraws. getSelectItemId,
 * getSelectString and the isAllSelect checks read the select flags to build the order choice.
 */
package cn.garberio.nafushan.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.garberio.nafushan.R;
import cn.garberio.nafushan.bean.ShopDetailBean;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class ShopSpecAdapter extends RecyclerView.Adapter<ShopSpecAdapter.ViewHolder> {

    private OnTagClickListener ol;
    private List<ShopDetailBean.AttrsBean> list = new ArrayList<>();
    private Context context;

    public ShopSpecAdapter(Context context){
        this.context = context;
    }

    public void setList(List<ShopDetailBean.AttrsBean> list){
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ShopSpecAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ShopSpecAdapter.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_shop_spec, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ShopSpecAdapter.ViewHolder holder, int position) {
        holder.text.setText(list.get(position).getName());
        // The tag adapter is rebuilt on each bind from the attribute's current values, so chip
        // styles always follow the latest flags.
        TagAdapter<ShopDetailBean.AttrsBean.ValuesBean> tagAdapter = new TagAdapter<ShopDetailBean.AttrsBean.ValuesBean>(list.get(position).getValues()) {
            @Override
            public View getView(FlowLayout parent, int position, ShopDetailBean.AttrsBean.ValuesBean valuesBean) {
                TextView view = (TextView) LayoutInflater.from(context)
                        .inflate(R.layout.item_shop_spec_item, holder.flowLayout, false);
                view.setText(valuesBean.getName());
                if(valuesBean.isSelect()){
                    view.setBackground(context.getResources().getDrawable(R.drawable.shop_spec_item_select));
                    view.setTextColor(Color.parseColor("#FE5400"));
                }else{
                    view.setBackground(context.getResources().getDrawable(R.drawable.shop_spec_item_noselect));
                    view.setTextColor(Color.parseColor("#666666"));
                }

                // This runs after the selection styling, so a value that cannot be clicked always
                // gets the disabled background and semi-transparent grey text, even when it is
                // selected.
                if(!valuesBean.isClick()){
                    view.setBackground(context.getResources().getDrawable(R.drawable.shop_spec_item_noclick));
                    view.setTextColor(Color.parseColor("#50666666"));
                }

                return view;
            }
        };
        holder.flowLayout.setAdapter(tagAdapter);
        holder.flowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int tagPosition, FlowLayout parent) {
                // Taps on values that cannot be clicked reach no listener.
                if(list.get(position).getValues().get(tagPosition).isClick()){
                    ol.tagClick(position, tagPosition, list.get(position).getValues().get(tagPosition).getId(), list.get(position).getId());
                }
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        private TextView text;
        private TagFlowLayout flowLayout;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.text);
            flowLayout = itemView.findViewById(R.id.flowLayout);
        }
    }

    /**
     * The list is replaced by the one passed in before any flags change. The chosen value is set
     * selected, and then in every attribute whose id differs from id, each value that cannot be
     * clicked loses its selection. Values in the attribute with the matching id keep their flags,
     * apart from the one just set.
     */
    public void setDataRefresh(List<ShopDetailBean.AttrsBean> list, int arrPosition, int position, String id){
        this.list = list;
        list.get(arrPosition).getValues().get(position).setSelect(true);
        //其他规格中不可点击的选项取消选中
        for(int i = 0; i < list.size(); i++){
            if(!id.equals(list.get(i).getId())){
                for(int j = 0; j < list.get(i).getValues().size(); j++){
                    if(!list.get(i).getValues().get(j).isClick()){
                        list.get(i).getValues().get(j).setSelect(false);
                    }
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Ids come out in attribute order, then value order. An attribute with nothing selected adds
     * nothing.
     */
    public List<String> getSelectItemId(){
        List<String> list1 = new ArrayList<>();
        for(int i = 0; i < list.size(); i++){
            for(int j = 0; j < list.get(i).getValues().size(); j++){
                if(list.get(i).getValues().get(j).isSelect()){
                    list1.add(list.get(i).getValues().get(j).getId());
                }
            }
        }
        return list1;
    }

    public String getSelectString(){
        StringBuilder s = new StringBuilder();
        for(int i = 0; i < list.size(); i++){
            for(int j = 0; j < list.get(i).getValues().size(); j++){
                if(list.get(i).getValues().get(j).isSelect()){
                    // Builds text such as "Colour:Red Size:M ", with a space after every pair,
                    // including the last.
                    s.append(list.get(i).getName() + ":" + list.get(i).getValues().get(j).getName() + " ");
                }
            }
        }
        return s.toString();
    }

    /**
     * Stops at the first attribute with no selected value, shows a toast asking for it and returns
     * false. Trace for values [a, b] with none selected: at j = 0 the value is not selected and is
     * not last; at j = 1 it is not selected and is last, so the method returns false. An attribute
     * with no values is never checked, so it passes.
     */
    public boolean isAllSelect(){
        for(int i = 0; i < list.size(); i++){
            for(int j = 0; j < list.get(i).getValues().size(); j++){
                if(list.get(i).getValues().get(j).isSelect()){
                    break;
                }
                if(j == list.get(i).getValues().size() - 1){
                    Toast.makeText(context, "请选择"+list.get(i).getName(), Toast.LENGTH_LONG).show();
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Makes the same check as isAllSelect but shows no toast.
     */
    public boolean isAllSelect1(){
        for(int i = 0; i < list.size(); i++){
            for(int j = 0; j < list.get(i).getValues().size(); j++){
                if(list.get(i).getValues().get(j).isSelect()){
                    break;
                }
                if(j == list.get(i).getValues().size() - 1){
                    return false;
                }
            }
        }
        return true;
    }

    public interface OnTagClickListener{
        /**
         * attrId is the attribute's id and id is the tapped value's id; the two positions are the
         * row and the chip within it.
         */
        void tagClick(int position, int tagPosition, String id, String attrId);
    }

    public void setOnTagClickListener(OnTagClickListener ol){
        this.ol = ol;
    }
}
