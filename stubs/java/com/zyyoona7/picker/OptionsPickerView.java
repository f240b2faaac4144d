// Stand-in for zyyoona7 WheelPicker 1.x (not served by the registry): only the members this app calls.
package com.zyyoona7.picker;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;

import com.zyyoona7.picker.listener.OnOptionsSelectedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Three linked columns: column 2 lists the children of the chosen column-1 item, column 3 those of
 * the chosen column-2 item. Every change of the selection (and setLinkageData, which selects the
 * first entries) calls the OnOptionsSelectedListener. The wheel styling setters are kept; the
 * columns use the text size, the two text colours and the divider.
 */
public class OptionsPickerView<T> extends LinearLayout {

    private final WheelColumn column1;
    private final WheelColumn column2;
    private final WheelColumn column3;
    private List<T> data1;
    private List<List<T>> data2;
    private List<List<List<T>>> data3;
    private OnOptionsSelectedListener<T> onOptionsSelectedListener;
    private boolean showDivider;
    private int dividerColor;
    private float dividerHeight;
    private float lineSpacing;
    private int dividerType;
    private int visibleItems;
    private boolean cyclic;
    private boolean curved;
    private int curvedArcDirection;
    private float curvedRefractRatio;
    private boolean autoFitTextSize;
    private int selectedItemTextColor = 0xff333333;
    private int normalItemTextColor = 0xff999999;

    public OptionsPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        column1 = addColumn(new WheelColumn.OnSelectedListener() {
            @Override
            public void onSelected(int position) {
                fillColumn2();
                notifySelected();
            }
        });
        column2 = addColumn(new WheelColumn.OnSelectedListener() {
            @Override
            public void onSelected(int position) {
                fillColumn3();
                notifySelected();
            }
        });
        column3 = addColumn(new WheelColumn.OnSelectedListener() {
            @Override
            public void onSelected(int position) {
                notifySelected();
            }
        });
    }

    private WheelColumn addColumn(WheelColumn.OnSelectedListener listener) {
        WheelColumn column = new WheelColumn(getContext(), listener);
        addView(column, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        return column;
    }

    public void setLinkageData(List<T> linkage1, List<List<T>> linkage2, List<List<List<T>>> linkage3) {
        data1 = linkage1;
        data2 = linkage2;
        data3 = linkage3;
        column1.setItems(texts(data1), 0);
        fillColumn2();
        notifySelected();
    }

    public void setOnOptionsSelectedListener(OnOptionsSelectedListener<T> listener) {
        onOptionsSelectedListener = listener;
    }

    private void fillColumn2() {
        column2.setItems(texts(item(data2, column1.getSelected())), 0);
        fillColumn3();
    }

    private void fillColumn3() {
        column3.setItems(texts(item(item(data3, column1.getSelected()), column2.getSelected())), 0);
    }

    private void notifySelected() {
        if (onOptionsSelectedListener == null) {
            return;
        }
        int p1 = column1.getSelected();
        int p2 = column2.getSelected();
        int p3 = column3.getSelected();
        onOptionsSelectedListener.onOptionsSelected(p1, item(data1, p1), p2, item(item(data2, p1), p2),
                p3, item(item(item(data3, p1), p2), p3));
    }

    private static <E> E item(List<E> list, int position) {
        return list != null && position >= 0 && position < list.size() ? list.get(position) : null;
    }

    private static List<String> texts(List<?> items) {
        List<String> texts = new ArrayList<>();
        if (items != null) {
            for (Object item : items) {
                texts.add(String.valueOf(item));
            }
        }
        return texts;
    }

    private void applyDivider() {
        for (WheelColumn column : new WheelColumn[]{column1, column2, column3}) {
            column.setDivider(showDivider ? new ColorDrawable(dividerColor) : null);
            column.setDividerHeight(showDivider ? Math.max(1, (int) dividerHeight) : 0);
        }
    }

    private void applyColors() {
        for (WheelColumn column : new WheelColumn[]{column1, column2, column3}) {
            column.setColors(selectedItemTextColor, normalItemTextColor);
        }
    }

    private float toPx(float value, boolean isDpOrSp, int unit) {
        return isDpOrSp ? TypedValue.applyDimension(unit, value, getResources().getDisplayMetrics()) : value;
    }

    public void setShowDivider(boolean showDivider) {
        this.showDivider = showDivider;
        applyDivider();
    }

    /**
     * Converted to pixels and stored, but no column reads it, whereas WheelPicker spaces its rows
     * by this amount.
     */
    public void setLineSpacing(float lineSpacing, boolean isDp) {
        this.lineSpacing = toPx(lineSpacing, isDp, TypedValue.COMPLEX_UNIT_DIP);
    }

    public void setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
        applyDivider();
    }

    public void setDividerHeight(float dividerHeight, boolean isDp) {
        this.dividerHeight = toPx(dividerHeight, isDp, TypedValue.COMPLEX_UNIT_DIP);
        applyDivider();
    }

    public void setDividerType(int dividerType) {
        this.dividerType = dividerType;
    }

    /**
     * Stored only, whereas in WheelPicker it sets how many rows the wheel shows at once.
     */
    public void setVisibleItems(int visibleItems) {
        this.visibleItems = visibleItems;
    }

    /**
     * Stored only: the columns here stop at their ends, whereas in WheelPicker a cyclic wheel
     * repeats its items endlessly.
     */
    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    /**
     * Stored only: the curved wheel drawing of WheelPicker is not done here, so the arc direction
     * and refract ratio below have no effect either.
     */
    public void setCurved(boolean curved) {
        this.curved = curved;
    }

    public void setCurvedArcDirection(int curvedArcDirection) {
        this.curvedArcDirection = curvedArcDirection;
    }

    public void setCurvedRefractRatio(float curvedRefractRatio) {
        this.curvedRefractRatio = curvedRefractRatio;
    }

    /**
     * Stored only, whereas in WheelPicker it shrinks text that is too wide to fit the column.
     */
    public void setAutoFitTextSize(boolean autoFitTextSize) {
        this.autoFitTextSize = autoFitTextSize;
    }

    public void setTextSize(float textSize, boolean isSp) {
        float px = toPx(textSize, isSp, TypedValue.COMPLEX_UNIT_SP);
        for (WheelColumn column : new WheelColumn[]{column1, column2, column3}) {
            column.setTextSizePx(px);
        }
    }

    public void setSelectedItemTextColor(int selectedItemTextColor) {
        this.selectedItemTextColor = selectedItemTextColor;
        applyColors();
    }

    public void setNormalItemTextColor(int normalItemTextColor) {
        this.normalItemTextColor = normalItemTextColor;
        applyColors();
    }
}
