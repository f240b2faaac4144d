package cn.garberio.nafushan.widget.htmltext;

import android.content.Context;

import java.util.List;

/**
 * Taps on the images and links of a text filled by HtmlText.
 */
public interface OnTagClickListener {

    /**
     * urlList holds every image of the text in order; position is the one tapped.
     */
    void onImageClick(Context context, List<String> urlList, int position);

    /**
     * url is the href exactly as the HTML gives it.
     */
    void onLinkClick(Context context, String url);
}
