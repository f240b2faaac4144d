/*
 * Loads one banner image URL with Glide into the page's iv_banner, centre-cropped, with
 * default_banner as both placeholder and error image.
 */
package cn.garberio.nafushan.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import cn.garberio.nafushan.R;

import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * A banner page (item_banner) showing one image URL.
 */
public class ImageHolderView extends Holder<String> {
    private ImageView imageView;
    private Context context;

    public ImageHolderView(View itemView, Context context) {
        super(itemView);
        this.context = context;
    }

    @Override
    protected void initView(View itemView) {
        imageView = itemView.findViewById(R.id.iv_banner);
    }

    @Override
    public void updateUI(String data) {
        // Each call replaces the default options of the RequestManager for this context, so later
        // loads through that manager also start from these options.
        Glide.with(context)
                .setDefaultRequestOptions(new RequestOptions()
                        .centerCrop()
                        .error(R.mipmap.default_banner)
                        .placeholder(R.mipmap.default_banner))
                .load(data)
                .into(imageView);
    }
}
