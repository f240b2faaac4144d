// Stand-in for GSYVideoPlayer (not served by the registry): only the members this app calls.
package com.shuyu.gsyvideoplayer;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.ViewGroup;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

/**
 * The one player that plays at a time (no video is decoded here: it keeps the play state), and the
 * window fullscreen copy shown over an activity's content.
 */
public class GSYVideoManager {

    /** View id of the fullscreen copy added to the activity's content. */
    public static final int FULLSCREEN_ID = View.generateViewId();

    private static GSYBaseVideoPlayer listener;

    /** The player that starts playing; the one playing before it is released. */
    public static void setListener(GSYBaseVideoPlayer player) {
        if (listener != null && listener != player) {
            listener.release();
        }
        listener = player;
    }

    /** Closes the fullscreen copy shown in the activity of context; false if there is none. */
    public static boolean backFromWindowFull(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (!(context instanceof Activity)) {
            return false;
        }
        View full = ((Activity) context).findViewById(FULLSCREEN_ID);
        if (full == null) {
            return false;
        }
        ((ViewGroup) full.getParent()).removeView(full);
        return true;
    }

    public static void onPause() {
        if (listener != null) {
            listener.onVideoPause();
        }
    }

    public static void onResume(boolean seek) {
        if (listener != null) {
            listener.onVideoResume(seek);
        }
    }

    public static void releaseAllVideos() {
        if (listener != null) {
            listener.release();
            listener = null;
        }
    }
}
