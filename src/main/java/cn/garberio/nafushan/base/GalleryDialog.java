/*
 * Full-screen dialog that pages through image URLs with a ViewPager and keeps an "n/total" label
 * matched to the selected page. Each page is a plain ImageView made on demand, filled by Glide and
 * removed when the pager drops it. The label is also written directly at the start, because the
 * page listener is called only when the page changes and the start page may already be the current
 * one.
 */
package cn.garberio.nafushan.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.garberio.nafushan.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

/**
 * Full-screen image viewer: swipes through the images, starting at position, with an "n/total"
 * counter. A tap on an image closes it.
 */
public class GalleryDialog extends Dialog {

    /**
     * Used for the page ImageViews and Glide requests, apart from the context given to the dialog
     * itself.
     */
    private final Activity activity;
    private final ArrayList<String> urlList;
    private final int position;

    public GalleryDialog(Context context, Activity activity, ArrayList<String> urlList, int position) {
        // The full-screen black no-title theme makes the dialog cover the whole screen.
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        this.activity = activity;
        this.urlList = urlList;
        this.position = position;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_gallery);
        ViewPager viewPager = findViewById(R.id.vp_gallery);
        final TextView tvIndex = findViewById(R.id.tv_index);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urlList.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page object is its ImageView itself, as returned from instantiateItem.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int i) {
                // A new view for each page; the pager keeps only nearby pages, so destroyItem
                // removes what this adds.
                ImageView imageView = new ImageView(activity);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                Glide.with(activity)
                        .setDefaultRequestOptions(new RequestOptions()
                                .error(R.mipmap.default_banner)
                                .placeholder(R.mipmap.default_banner))
                        .load(urlList.get(i))
                        .into(imageView);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int i, Object object) {
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                // i counts from 0, so the third of five images reads "3/5".
                tvIndex.setText((i + 1) + "/" + urlList.size());
            }
        });
        // false jumps straight to the page without animation; position should lie in 0..size-1.
        viewPager.setCurrentItem(position, false);
        tvIndex.setText((position + 1) + "/" + urlList.size());
    }
}
