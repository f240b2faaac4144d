// Stand-in for zyyoona7 WheelPicker 1.x (not served by the registry): only the members this app calls.
package com.zyyoona7.picker;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * One column of the pickers (in place of the library's WheelView): a list of texts with one
 * selected row. Tapping a row selects it and tells the picker.
 */
class WheelColumn extends ListView {

    interface OnSelectedListener {
        void onSelected(int position);
    }

    private final List<String> texts = new ArrayList<>();
    private int selected;
    private float textSize;
    private int selectedColor = Color.parseColor("#333333");
    private int normalColor = Color.parseColor("#999999");

    private final BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return texts.size();
        }

        @Override
        public Object getItem(int position) {
            return texts.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(getContext());
            int padding = (int) (8 * getResources().getDisplayMetrics().density);
            row.setPadding(0, padding, 0, padding);
            row.setGravity(Gravity.CENTER);
            row.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            row.setTextColor(position == selected ? selectedColor : normalColor);
            row.setText(texts.get(position));
            return row;
        }
    };

    WheelColumn(Context context, final OnSelectedListener listener) {
        super(context);
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
        setAdapter(adapter);
        // Selection in this stub changes only when a row is tapped, and scrolling the list leaves
        // it as it was; the library's wheel instead selects whichever item settles in its centre
        // after a scroll or fling.
        setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selected = position;
                adapter.notifyDataSetChanged();
                listener.onSelected(position);
            }
        });
    }

    void setItems(List<String> items, int selected) {
        texts.clear();
        texts.addAll(items);
        this.selected = selected;
        adapter.notifyDataSetChanged();
        setSelection(selected);
    }

    int getSelected() {
        return selected;
    }

    void setTextSizePx(float textSize) {
        this.textSize = textSize;
        adapter.notifyDataSetChanged();
    }

    void setColors(int selectedColor, int normalColor) {
        this.selectedColor = selectedColor;
        this.normalColor = normalColor;
        adapter.notifyDataSetChanged();
    }
}
