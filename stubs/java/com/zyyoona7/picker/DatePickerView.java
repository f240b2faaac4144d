// Stand-in for zyyoona7 WheelPicker 1.x (not served by the registry): only the members this app calls.
package com.zyyoona7.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Year (1900-2100), month and day columns, each followed by its label, starting at today's date.
 * The day column follows the chosen month's length.
 */
public class DatePickerView extends FrameLayout {

    private static final int START_YEAR = 1900;
    private static final int END_YEAR = 2100;

    private final WheelColumn yearColumn;
    private final WheelColumn monthColumn;
    private final WheelColumn dayColumn;
    private final List<TextView> labels = new ArrayList<>();

    public DatePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout row = new LinearLayout(context);
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        WheelColumn.OnSelectedListener dateChanged = new WheelColumn.OnSelectedListener() {
            @Override
            public void onSelected(int position) {
                fillDays(dayColumn.getSelected());
            }
        };
        yearColumn = addColumn(row, "年", dateChanged);
        monthColumn = addColumn(row, "月", dateChanged);
        dayColumn = addColumn(row, "日", new WheelColumn.OnSelectedListener() {
            @Override
            public void onSelected(int position) {
            }
        });
        Calendar today = Calendar.getInstance();
        yearColumn.setItems(numbers(START_YEAR, END_YEAR), today.get(Calendar.YEAR) - START_YEAR);
        monthColumn.setItems(numbers(1, 12), today.get(Calendar.MONTH));
        fillDays(today.get(Calendar.DAY_OF_MONTH) - 1);
    }

    private WheelColumn addColumn(LinearLayout row, String label, WheelColumn.OnSelectedListener listener) {
        WheelColumn column = new WheelColumn(getContext(), listener);
        row.addView(column, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        TextView labelView = new TextView(getContext());
        labelView.setText(label);
        labelView.setGravity(Gravity.CENTER);
        labels.add(labelView);
        row.addView(labelView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        return column;
    }

    private void fillDays(int selectedDay) {
        Calendar month = Calendar.getInstance();
        month.clear();
        month.set(START_YEAR + yearColumn.getSelected(), monthColumn.getSelected(), 1);
        int days = month.getActualMaximum(Calendar.DAY_OF_MONTH);
        dayColumn.setItems(numbers(1, days), Math.min(selectedDay, days - 1));
    }

    private static List<String> numbers(int from, int to) {
        List<String> numbers = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            numbers.add(String.valueOf(i));
        }
        return numbers;
    }

    public void setTextSize(float textSize, boolean isSp) {
        float px = isSp ? TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize, getResources().getDisplayMetrics()) : textSize;
        yearColumn.setTextSizePx(px);
        monthColumn.setTextSizePx(px);
        dayColumn.setTextSizePx(px);
    }

    public void setLabelTextSize(float textSize) {
        for (TextView label : labels) {
            label.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
    }

    /** The chosen date as "year-month-day", unpadded, e.g. "1990-1-5". */
    public String getSelectedDate() {
        return (START_YEAR + yearColumn.getSelected()) + "-" + (monthColumn.getSelected() + 1) + "-" + (dayColumn.getSelected() + 1);
    }
}
