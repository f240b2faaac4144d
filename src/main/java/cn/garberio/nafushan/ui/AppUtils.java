package cn.garberio.nafushan.ui;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Storage permission before picking or saving pictures.
 */
public class AppUtils {

    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Runs the action when storage access is granted; otherwise asks for it, and the user taps
     * again once it is given.
     */
    public void requestExternal(Activity activity, Runnable action) {
        // One missing permission is enough to ask for both. The action is not kept, so it does not
        // run after the grant.
        for (String permission : STORAGE) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, STORAGE, 1);
                return;
            }
        }
        action.run();
    }
}
