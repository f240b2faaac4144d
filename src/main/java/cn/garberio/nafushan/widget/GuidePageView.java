/*
 * Shows one first-run guide page by setting the page's drawable resource id on its iv_guide image.
 */
package cn.garberio.nafushan.widget;

import android.view.View;
import android.widget.ImageView;

import cn.garberio.nafushan.R;

import com.bigkoo.convenientbanner.holder.Holder;

/**
 * One page of the first-run guide: shows the page's image resource.
 */
public class GuidePageView extends Holder<Integer> {

    private ImageView imageView;

    public GuidePageView(View itemView) {
        super(itemView);
    }

    @Override
    protected void initView(View itemView) {
        imageView = itemView.findViewById(R.id.iv_guide);
    }

    @Override
    public void updateUI(Integer data) {
        // The Integer is unboxed here, so a null page entry throws NullPointerException.
        imageView.setImageResource(data);
    }
}
