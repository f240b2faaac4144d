package cn.garberio.nafushan;

import static cn.garberio.nafushan.ShopTestSupport.click;
import static cn.garberio.nafushan.ShopTestSupport.server;
import static cn.garberio.nafushan.ShopTestSupport.settle;
import static cn.garberio.nafushan.ShopTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.garberio.nafushan.fragment.CartFragment;
import cn.garberio.nafushan.fragment.ClassFragment;
import cn.garberio.nafushan.fragment.FindFragment;
import cn.garberio.nafushan.fragment.HomeFragment;
import cn.garberio.nafushan.fragment.LifeHallFragment;
import cn.garberio.nafushan.fragment.MyFragment;
import cn.garberio.nafushan.ui.GuidePageActivity;

import com.bigkoo.convenientbanner.ConvenientBanner;

/** The app from its start: the guide on a first start, then the six tabs, each showing its content. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Index i of TABS is the button that must bring up FRAGMENTS[i]. The loop also uses indices 4
     * and 5 to pick the cart and my checks, so reordering either array changes which check runs
     * where.
     */
    private static final int[] TABS = {R.id.rb_home, R.id.rb_class, R.id.rb_life, R.id.rb_find, R.id.rb_cart, R.id.rb_my};
    private static final Class<?>[] FRAGMENTS = {HomeFragment.class, ClassFragment.class, LifeHallFragment.class,
            FindFragment.class, CartFragment.class, MyFragment.class};

    /** Whether some list under the view has rows. */
    private static boolean hasRows(View v) {
        // Searches depth-first and returns true at the first RecyclerView whose adapter holds
        // rows. A null view, or a leaf that is not a list, gives false, so waitFor keeps polling
        // until the tab's view exists and its answer has arrived.
        if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() != null
                && ((RecyclerView) v).getAdapter().getItemCount() > 0) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (hasRows(((ViewGroup) v).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    private static List<Fragment> visible(MainActivity main) {
        List<Fragment> shown = new ArrayList<>();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Fragments of hidden tabs are not visible, so after a tab click this list should hold
            // just the one shown fragment.
            if (f.isVisible()) {
                shown.add(f);
            }
        }
        return shown;
    }

    @After
    public void idle() {
        // Runs the io answers still outstanding on the main looper, so they do not spill into the
        // next test.
        settle();
    }

    @Test
    public void startGuideThenEveryTab() {
        server();
        // No "guide" flag is stored yet, so this first start is expected to open the guide rather
        // than stay on the tabs.
        MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent guideIntent = shadowOf(first).getNextStartedActivity();
        assertEquals(GuidePageActivity.class.getName(), guideIntent.getComponent().getClassName());
        GuidePageActivity guide = Robolectric.buildActivity(GuidePageActivity.class, guideIntent).setup().get();
        ((ConvenientBanner) guide.findViewById(R.id.cb_guide)).setCurrentItem(2, false);
        click(guide.findViewById(R.id.tv_goto));
        Intent mainIntent = shadowOf(guide).getNextStartedActivity();

        MainActivity main = Robolectric.buildActivity(MainActivity.class, mainIntent).setup().get();
        for (int i = 0; i < TABS.length; i++) {
            click(main.findViewById(TABS[i]));
            List<Fragment> shown = visible(main);
            assertEquals(1, shown.size());
            Fragment tab = shown.get(0);
            assertEquals(FRAGMENTS[i], tab.getClass());
            if (i < 4) {
                // Home, Class, LifeHall and Find list what the shop serves.
                waitFor(() -> hasRows(tab.getView()));
            } else if (i == 4) {
                assertEquals(View.VISIBLE, tab.getView().findViewById(R.id.ll_login).getVisibility());
            } else {
                assertEquals("未登录", ((TextView) tab.getView().findViewById(R.id.tv_name)).getText().toString());
            }
        }
        // Back to the first tab: the same fragment again.
        click(main.findViewById(R.id.rb_home));
        assertTrue(visible(main).get(0) instanceof HomeFragment);
    }
}
