/*
 * Checks the first-run path end to end in one test, in this order. On a fresh run MainActivity
 * starts GuidePageActivity and finishes. The guide shows its go button only on the third banner
 * page. Tapping the button stores "1" under "guide" through SPUtils and starts MainActivity. A
 * second MainActivity then starts nothing. The steps depend on that stored preference, so their
 * order matters.
 */
package cn.garberio.nafushan.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.garberio.nafushan.MainActivity;
import cn.garberio.nafushan.R;
import cn.garberio.nafushan.utils.SPUtils;

import com.bigkoo.convenientbanner.ConvenientBanner;

/** The first-run guide, and the launcher's choice between it and the tabs. */
@RunWith(RobolectricTestRunner.class)
public class GuidePageActivityTest {

    @Test
    public void firstStartShowsGuideThenTabs() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent guideIntent = shadowOf(main).getNextStartedActivity();
        assertEquals(GuidePageActivity.class.getName(), guideIntent.getComponent().getClassName());
        assertTrue(main.isFinishing());

        // The intent captured from MainActivity is reused, so the guide is launched exactly as the
        // launcher asked.
        GuidePageActivity guide = Robolectric.buildActivity(GuidePageActivity.class, guideIntent).setup().get();
        ConvenientBanner banner = guide.findViewById(R.id.cb_guide);
        View go = guide.findViewById(R.id.tv_goto);
        assertEquals(View.GONE, go.getVisibility());
        // With smoothScroll false the page switches at once, so visibility can be asserted right
        // after. Going back to page 1 checks that the button hides again, not just that it appears
        // once.
        banner.setCurrentItem(1, false);
        assertEquals(View.GONE, go.getVisibility());
        banner.setCurrentItem(2, false);
        assertEquals(View.VISIBLE, go.getVisibility());
        banner.setCurrentItem(1, false);
        assertEquals(View.GONE, go.getVisibility());
        banner.setCurrentItem(2, false);

        go.performClick();
        assertEquals("1", SPUtils.getParam(guide, "guide", ""));
        assertEquals(MainActivity.class.getName(),
                shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());

        // This launch comes after the flag is stored and proves the guide is skipped: nothing is
        // started and the activity stays open.
        MainActivity second = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNull(shadowOf(second).getNextStartedActivity());
        assertFalse(second.isFinishing());
    }
}
