package cn.garberio.nafushan.base;

import android.app.Application;
import android.content.Context;

/**
 * The application; gives code without a Context of its own (interceptors, observers) the
 * application context.
 */
public class MyApplication extends Application {

    /**
     * This is static so it can be reached without a Context. getContextObject returns null until
     * onCreate has run.
     */
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    public static Context getContextObject() {
        return context;
    }
}
