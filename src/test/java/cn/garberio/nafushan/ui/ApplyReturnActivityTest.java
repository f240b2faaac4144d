/*
 * Tests the return screens by reaching them from MainActivity's 我的 tab. fromMyTab sets guide,
 * builds MainActivity, switches to the My tab, finds MyFragment's view among the fragments, taps
 * an entry, checks the class of the activity that tap started and builds it. The photo test
 * answers the gallery request with a PictureSelector result built in the test, then checks the add
 * tile, the close buttons and the item counts. settle runs after every test.
 */
package cn.garberio.nafushan.ui;

import static cn.garberio.nafushan.ShopTestSupport.click;
import static cn.garberio.nafushan.ShopTestSupport.login;
import static cn.garberio.nafushan.ShopTestSupport.server;
import static cn.garberio.nafushan.ShopTestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import cn.garberio.nafushan.MainActivity;
import cn.garberio.nafushan.R;
import cn.garberio.nafushan.fragment.MyFragment;
import cn.garberio.nafushan.utils.SPUtils;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

/** The return screens, opened from the 我的 tab; photos picked for a return. */
@RunWith(RobolectricTestRunner.class)
public class ApplyReturnActivityTest {

    /** Taps the My tab's entry and starts the screen it opens, which must be the given one. */
    private static <T extends Activity> T fromMyTab(int entry, Class<T> screen) {
        // Set before MainActivity is built, so its start reads guide as 1.
        SPUtils.setParam(RuntimeEnvironment.getApplication(), "guide", "1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.rb_my));
        // The My tab is found by fragment type; if no MyFragment is present, tab stays null and
        // the tap below throws.
        View tab = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyFragment) {
                tab = f.getView();
            }
        }
        click(tab.findViewById(entry));
        Intent it = shadowOf(main).getNextStartedActivity();
        // Fails here if the entry opened a different screen from the one requested.
        assertEquals(screen.getName(), it.getComponent().getClassName());
        return Robolectric.buildActivity(screen, it).setup().get();
    }

    private static String title(Activity a) {
        return ((TextView) a.findViewById(R.id.tv_common_title)).getText().toString();
    }

    private static LocalMedia photo(String path) {
        LocalMedia m = new LocalMedia();
        m.setPath(path);
        m.setMimeType("image/jpeg");
        return m;
    }

    @After
    public void idle() {
        // Lets work still pending at the end of a test run before the next test starts.
        settle();
    }

    @Test
    public void picksUpToThreePhotosAndRemovesOne() throws Exception {
        server();
        login();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ApplyReturnActivity a = fromMyTab(R.id.ll_apply_return, ApplyReturnActivity.class);
        assertEquals("申请退货", title(a));
        RecyclerView grid = a.findViewById(R.id.recyclerView);
        // An empty grid holds only the add tile, which shows no close button.
        assertEquals(1, grid.getAdapter().getItemCount());
        assertEquals(View.GONE, grid.getChildAt(0).findViewById(R.id.iv_close).getVisibility());

        // The add tile opens the gallery; the picker answers with two photos.
        click(grid.getChildAt(0).findViewById(R.id.iv_thumb));
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        // The gallery is started with PictureConfig.CHOOSE_REQUEST, the code its result is matched
        // on.
        assertEquals(PictureConfig.CHOOSE_REQUEST, pick.requestCode);
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(photo("/sdcard/a.jpg"));
        picked.add(photo("/sdcard/b.jpg"));
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
        settle();
        // Two photos plus the add tile make three items, and photo tiles show their close button.
        assertEquals(3, grid.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, grid.getChildAt(1).findViewById(R.id.iv_close).getVisibility());

        // A photo's close removes it; taps on a photo itself open nothing.
        click(grid.getChildAt(1).findViewById(R.id.iv_close));
        settle();
        // Removing one leaves one photo and the add tile.
        assertEquals(2, grid.getAdapter().getItemCount());
        // Cleared first, so the null below means the thumb tap started nothing, not that an older
        // start was left over.
        shadowOf(a).clearNextStartedActivities();
        click(grid.getChildAt(1).findViewById(R.id.iv_thumb));
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void returnInquiryAndDetailsOpenFromMyTab() throws Exception {
        server();
        login();
        ReturnInquiryActivity inquiry = fromMyTab(R.id.ll_return_inquiry, ReturnInquiryActivity.class);
        assertEquals("退货查询", title(inquiry));
        // The server returns no returns, so the inquiry list is empty.
        assertEquals(0, ((RecyclerView) inquiry.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        assertEquals("退货详情", title(fromMyTab(R.id.ll_return_details, ReturnDetailsActivity.class)));
    }
}
