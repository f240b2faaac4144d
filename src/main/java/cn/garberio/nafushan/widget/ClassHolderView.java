/*
 * Binds one page of categories to a fixed grid of ten TextViews in a ConvenientBanner pager.
 * initView looks up the ten cells once per holder. updateUI, called for each page the holder
 * shows, fills the first data.size() cells and hides the rest. Each filled cell gets a click
 * listener that opens LifeHallClassActivity for its own category.
 */
package cn.garberio.nafushan.widget;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import cn.garberio.nafushan.R;
import cn.garberio.nafushan.bean.ClassBean;
import cn.garberio.nafushan.ui.LifeHallClassActivity;

import com.bigkoo.convenientbanner.holder.Holder;

import java.util.List;

/**
 * One page of the life hall's category pager: up to ten categories in two rows of five. Tapping one
 * opens its goods list with "title" and "id".
 */
public class ClassHolderView extends Holder<List<ClassBean>> {

    /**
     * Fill order: data index i goes to the cell IDS[i]. A page with more than ten entries shows
     * only the first ten.
     */
    private static final int[] IDS = {R.id.tv_class1, R.id.tv_class2, R.id.tv_class3, R.id.tv_class4, R.id.tv_class5,
            R.id.tv_class6, R.id.tv_class7, R.id.tv_class8, R.id.tv_class9, R.id.tv_class10};

    /**
     * Used by the click handlers to start the goods-list activity.
     */
    private Context context;
    private TextView[] textViews;

    public ClassHolderView(View itemView, Context context) {
        super(itemView);
        this.context = context;
    }

    @Override
    protected void initView(View itemView) {
        textViews = new TextView[IDS.length];
        for (int i = 0; i < IDS.length; i++) {
            textViews[i] = itemView.findViewById(IDS[i]);
        }
    }

    @Override
    public void updateUI(List<ClassBean> data) {
        // Every cell is reset on each call, because the holder is reused for pages of different
        // sizes.
        for (int i = 0; i < textViews.length; i++) {
            // A page with 7 categories fills cells 0 to 6 and hides cells 7 to 9.
            if (i < data.size()) {
                // Final so that each listener captures its own cell's category rather than a later
                // one.
                final ClassBean bean = data.get(i);
                textViews[i].setVisibility(View.VISIBLE);
                textViews[i].setText(bean.getName());
                textViews[i].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, LifeHallClassActivity.class);
                        intent.putExtra("title", bean.getName());
                        intent.putExtra("id", bean.getId());
                        context.startActivity(intent);
                    }
                });
            } else {
                // Empty cells keep their place so the page stays a grid.
                textViews[i].setVisibility(View.INVISIBLE);
                // Drops the old listener and the category it held from an earlier page.
                textViews[i].setOnClickListener(null);
            }
        }
    }
}
