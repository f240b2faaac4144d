/*
 * Parses the HTML once with Html.fromHtml, after stripping style and script blocks, and turns the
 * result into a spannable whose images and links carry click spans. The ImageGetter gives each img
 * tag an ImageDrawable placeholder. After the text is set, into asks the loader for each URL. Each
 * callback swaps in the loaded or error drawable and has the TextView lay out again. size is only
 * reached through show, which runs only when a loader is set, so without a loader images keep
 * empty bounds and take no space.
 */
package cn.garberio.nafushan.widget.htmltext;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Fills a TextView with HTML: images come through the HtmlImageLoader (the default drawable while
 * loading, the error drawable on failure), and taps on images and links go to the
 * OnTagClickListener. Usage: HtmlText.from(html).setImageLoader(l).setOnTagClickListener(t).into(tv).
 */
public class HtmlText {

    /** Style and script blocks hold no text to show. */
    private static final Pattern NOT_SHOWN = Pattern.compile("(?is)<(style|script)[^>]*>.*?</\\1>");

    /**
     * Never null, because null input becomes an empty string.
     */
    private final String source;
    private HtmlImageLoader imageLoader;
    private OnTagClickListener onTagClickListener;

    private HtmlText(String source) {
        this.source = source == null ? "" : source;
    }

    public static HtmlText from(String source) {
        return new HtmlText(source);
    }

    public HtmlText setImageLoader(HtmlImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public HtmlText setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.onTagClickListener = onTagClickListener;
        return this;
    }

    /**
     * Sets the text, so it must run on the main thread. Calling it again rebuilds everything from
     * source.
     */
    public void into(final TextView textView) {
        final List<ImageDrawable> drawables = new ArrayList<>();
        // Blocks are stripped before parsing so their contents never reach the converter as text.
        // No TagHandler is given, so unknown tags are dropped while their text is kept.
        Spanned spanned = Html.fromHtml(NOT_SHOWN.matcher(source).replaceAll(""), new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String url) {
                // The getter runs synchronously during fromHtml, once per img tag, so drawables
                // ends up in document order.
                ImageDrawable drawable = new ImageDrawable(url);
                if (imageLoader != null) {
                    // No TextView is passed, because the text is set later anyway and no relayout
                    // is needed yet.
                    drawable.show(imageLoader.getDefaultDrawable(), null);
                }
                drawables.add(drawable);
                return drawable;
            }
        }, null);
        SpannableStringBuilder text = new SpannableStringBuilder(spanned);

        // images in the order they stand in the text
        ImageSpan[] images = text.getSpans(0, text.length(), ImageSpan.class);
        // getSpans does not promise document order, so the images are sorted by start offset. That
        // order is what onImageClick's position indexes.
        Arrays.sort(images, new Comparator<ImageSpan>() {
            @Override
            public int compare(ImageSpan a, ImageSpan b) {
                return text.getSpanStart(a) - text.getSpanStart(b);
            }
        });
        // One URL list is shared by every image's click span. With three images, tapping the
        // second calls onImageClick with all three URLs and position 1.
        final List<String> urlList = new ArrayList<>();
        for (ImageSpan image : images) {
            urlList.add(image.getSource());
        }
        for (int i = 0; i < images.length; i++) {
            final int position = i;
            text.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (onTagClickListener != null) {
                        // The listener field is read at tap time, so a listener set after into
                        // still takes effect.
                        onTagClickListener.onImageClick(widget.getContext(), urlList, position);
                    }
                }
            }, text.getSpanStart(images[i]), text.getSpanEnd(images[i]), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // Each URLSpan is replaced by a ClickableSpan over the same range, so a tap goes to
        // onLinkClick instead of opening the URL itself.
        for (URLSpan link : text.getSpans(0, text.length(), URLSpan.class)) {
            final String url = link.getURL();
            int start = text.getSpanStart(link);
            int end = text.getSpanEnd(link);
            text.removeSpan(link);
            text.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (onTagClickListener != null) {
                        onTagClickListener.onLinkClick(widget.getContext(), url);
                    }
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Set before any image request starts, so a loader that answers synchronously still finds
        // this text in place to lay out again.
        textView.setText(text);

        if (imageLoader == null) {
            return;
        }
        // One request per img tag. Callbacks may come back in any order, since each one updates
        // only its own drawable.
        for (final ImageDrawable drawable : drawables) {
            imageLoader.loadImage(drawable.url, new HtmlImageLoader.Callback() {
                @Override
                public void onLoadComplete(Bitmap bitmap) {
                    // Wrapping the bitmap with the view's resources gives it the screen's density.
                    drawable.show(new BitmapDrawable(textView.getResources(), bitmap), textView);
                }

                @Override
                public void onLoadFailed() {
                    drawable.show(imageLoader.getErrorDrawable(), textView);
                }
            });
        }
    }

    /** Sizes a drawable to the loader's width rules. */
    private int[] size(Drawable d) {
        // Clamped to at least 1, so a drawable with no intrinsic size (-1) cannot cause a division
        // by zero below.
        int width = Math.max(d.getIntrinsicWidth(), 1);
        int height = Math.max(d.getIntrinsicHeight(), 1);
        int max = imageLoader.getMaxWidth();
        // Scales when fitWidth is true or the image is wider than max. A max of 0 or less turns
        // scaling off.
        if (max > 0 && (imageLoader.fitWidth() || width > max)) {
            // A 1200x800 image with max 600 becomes 600x400. With fitWidth, a 300x200 image also
            // becomes 600x400. The long cast keeps height * max from overflowing int.
            height = (int) ((long) height * max / width);
            width = max;
        }
        return new int[]{width, height};
    }

    /** What an image span draws: the drawable it has now (default, loaded or error). */
    private class ImageDrawable extends Drawable {
        /**
         * The img src, requested from the loader after the text is set.
         */
        private final String url;
        private Drawable drawable;

        ImageDrawable(String url) {
            this.url = url;
        }

        /**
         * Called with a null textView while parsing, and with the view from the loader callbacks.
         */
        void show(Drawable d, TextView textView) {
            drawable = d;
            // A null drawable, such as a loader with no default, keeps the old bounds and draws
            // nothing.
            if (d == null) {
                return;
            }
            int[] size = size(d);
            d.setBounds(0, 0, size[0], size[1]);
            // The image span measures this wrapper's bounds, so they must match the inner
            // drawable's.
            setBounds(0, 0, size[0], size[1]);
            // Only the loader callbacks pass a view. Placeholders shown during parsing skip this
            // step because setText follows anyway.
            if (textView != null) {
                // lay the text out again for the new size
                textView.setText(textView.getText());
            }
        }

        @Override
        public void draw(Canvas canvas) {
            if (drawable != null) {
                drawable.draw(canvas);
            }
        }

        /**
         * Alpha and colour filters are ignored, and the inner drawable is drawn as it is.
         */
        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            // Reported as translucent because the inner drawable may have transparent pixels.
            return PixelFormat.TRANSLUCENT;
        }
    }
}
