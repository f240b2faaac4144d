/*
 * Gives the image popup Glide-based loading: one method shows an image in a view, the other
 * downloads it to a file.
 */
package cn.garberio.nafushan.utils;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import cn.garberio.nafushan.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.lxj.xpopup.interfaces.XPopupImageLoader;

import java.io.File;

/**
 * Describe: 图片加载
 */
public class ImageLoader implements XPopupImageLoader {
    @Override
    public void loadImage(int position, @NonNull Object uri, @NonNull ImageView imageView) {
        // Loads at the full source size and shows the placeholder until the image is ready.
        Glide.with(imageView).load(uri) .apply(new RequestOptions().placeholder(R.mipmap.default_rect).override(Target.SIZE_ORIGINAL)).into(imageView);
    }

    @Override
    public File getImageFile(@NonNull Context context, @NonNull Object uri) {
        File file = null;
        try {
            // Blocks the calling thread until the download ends; on any failure the stack trace is
            // printed and null is returned.
            file = Glide.with(context).downloadOnly().load(uri).submit().get();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }
}
