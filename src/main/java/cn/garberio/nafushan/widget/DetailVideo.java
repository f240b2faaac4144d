package cn.garberio.nafushan.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * The article video player (activity_article_detail). The (Context) constructor makes the
 * fullscreen copy.
 */
public class DetailVideo extends StandardGSYVideoPlayer {

    public DetailVideo(Context context) {
        super(context);
    }

    public DetailVideo(Context context, AttributeSet attrs) {
        // Used when the player is inflated from layout XML.
        super(context, attrs);
    }
}
