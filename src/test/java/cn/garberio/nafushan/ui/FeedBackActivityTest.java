/*
 * Drives the feedback screen under Robolectric. A submit with no text must raise a toast and leave
 * the activity open. A submit with text must finish it with a success toast. The @After hook
 * drains the main looper so work posted by the clicks runs before the next test starts.
 */
package cn.garberio.nafushan.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.garberio.nafushan.R;
import cn.garberio.nafushan.ShopTestSupport;

/** Send feedback; empty text is refused before any request. */
@RunWith(RobolectricTestRunner.class)
public class FeedBackActivityTest {

    /** Runs what the clicks posted: ButterKnife re-enables clicks through the main looper, which is cleared between tests. */
    @After
    public void runPosted() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void emptyIsRefusedThenFeedbackIsSent() throws Exception {
        ShopTestSupport.server();
        ShopTestSupport.login();
        FeedBackActivity a = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        a.findViewById(R.id.tv_submit).performClick();
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());

        // Idling here runs what the first click posted, which re-enables clicks. Without it the
        // second performClick could be swallowed.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) a.findViewById(R.id.et_content)).setText("希望增加更多有机蔬菜");
        a.findViewById(R.id.tv_submit).performClick();
        // Submission completes asynchronously, so the test polls isFinishing through waitFor
        // instead of asserting right after the click.
        ShopTestSupport.waitFor(a::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }
}
