package cn.garberio.nafushan.widget.htmltext;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/**
 * Fetches the images of a text filled by HtmlText.
 */
public interface HtmlImageLoader {

    /**
     * Calls must come on the main thread, since HtmlText resets the TextView's text from both.
     */
    interface Callback {
        void onLoadComplete(Bitmap bitmap);

        void onLoadFailed();
    }

    /**
     * Called once for each img tag, repeated URLs included.
     */
    void loadImage(String url, Callback callback);

    /** Shown while an image loads. */
    Drawable getDefaultDrawable();

    /** Shown when an image fails to load. */
    Drawable getErrorDrawable();

    /** Widest an image may be shown, in pixels. */
    int getMaxWidth();

    /** true stretches every image to getMaxWidth; false only shrinks wider ones. */
    boolean fitWidth();
}
