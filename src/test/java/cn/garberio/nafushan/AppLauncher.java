package cn.garberio.nafushan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import cn.garberio.nafushan.mvp.retrofit.UrlConfig;
import cn.garberio.nafushan.utils.SPUtils;
import shopserver.ShopServer;

/**
 * Not a test (no *Test suffix): starts the app as a tap on its icon would. The shop server
 * stand-in is started on this machine and UrlConfig.baseUrl pointed at it, the launcher activity
 * is started, each activity it opens in turn is started after it, the main looper runs for
 * -Dapp.seconds, then the top screen's texts are printed and a screenshot written under target/.
 * -Dapp.guide=1 starts as on a second run, after the first-run guide.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {

    /**
     * NATIVE graphics mode makes decor.draw paint real pixels for the screenshot.
     */
    @Test
    public void launch() throws Exception {
        ShopServer server = ShopServer.start();
        // Must be set before the first activity is built, so its first requests reach the local
        // server.
        UrlConfig.baseUrl = server.baseUrl();
        if ("1".equals(System.getProperty("app.guide"))) {
            // A stored guide flag of "1" makes MainActivity skip GuidePageActivity.
            SPUtils.setParam(RuntimeEnvironment.getApplication(), "guide", "1");
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Wall-clock time, 3 seconds by default, since answers arrive from other threads while the
        // looper idles.
        long until = System.currentTimeMillis() + 1000L * Long.getLong("app.seconds", 3L);
        do {
            shadowOf(Looper.getMainLooper()).idle();
            // Only the top activity's started intents are followed; each replaces the controller,
            // and earlier activities are neither paused nor destroyed.
            Intent next = shadowOf(controller.get()).getNextStartedActivity();
            if (next != null) {
                controller = Robolectric.buildActivity(
                        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup();
            }
            // The pause gives io threads time to post answers for the next idle.
            Thread.sleep(20);
        } while (System.currentTimeMillis() < until);

        Activity activity = controller.get();
        View decor = activity.getWindow().getDecorView();
        System.out.println("[app] top: " + activity.getClass().getName());
        dump(decor, "");
        // The @Config screen is 360×640 dp at xhdpi (density 2), about 720×1280 px.
        Bitmap bmp = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bmp));
        File out = new File("target/launch/" + activity.getClass().getSimpleName() + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        System.out.println("[app] screenshot " + out.getAbsolutePath());
        server.stop();
    }

    /**
     * A hidden view hides its whole subtree; each level indents two more spaces.
     */
    private static void dump(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println("[app] " + indent + v.getClass().getSimpleName() + " \"" + ((TextView) v).getText() + "\"");
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                dump(g.getChildAt(i), indent + "  ");
            }
        }
    }
}
