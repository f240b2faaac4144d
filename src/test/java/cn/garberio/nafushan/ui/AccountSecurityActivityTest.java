/*
 * Checks AccountSecurityActivity for a verified and an unverified member: each test logs in,
 * builds the activity and waits until the status text is filled from the server. The verified
 * member sees the ID record, and tapping the auth row opens nothing; the unverified member sees no
 * record and is sent to AuthActivity.
 */
package cn.garberio.nafushan.ui;

import static cn.garberio.nafushan.ShopTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.garberio.nafushan.R;
import cn.garberio.nafushan.ShopTestSupport;

/** The verification status in 账号与安全; not verified leads to AuthActivity. */
@RunWith(RobolectricTestRunner.class)
public class AccountSecurityActivityTest {

    @Before
    public void setUp() {
        // No login here: each test logs in itself so it can pick the member.
        ShopTestSupport.server();
    }

    private static String text(AccountSecurityActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Runs what the clicks posted: ButterKnife re-enables clicks through the main looper, which is cleared between tests. */
    @After
    public void runPosted() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void verifiedUserSeesRecord() throws Exception {
        ShopTestSupport.login();
        AccountSecurityActivity a = Robolectric.buildActivity(AccountSecurityActivity.class).setup().get();
        // The status text is empty until the server answers, so a non-empty value shows the reply
        // has arrived.
        waitFor(() -> !text(a, R.id.tv_auth_status).isEmpty());
        assertEquals("已认证", text(a, R.id.tv_auth_status));
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_auth_info).getVisibility());
        assertEquals("姓名：张三", text(a, R.id.tv_real_name));
        // The ID number arrives masked, and the test checks the full text including the 姓名： and
        // 身份证号： prefixes.
        assertEquals("身份证号：1101**********1234", text(a, R.id.tv_identity));
        a.findViewById(R.id.ll_auth).performClick();
        // For a verified member, tapping ll_auth starts nothing.
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void unverifiedUserIsSentToAuth() throws Exception {
        // This member is unverified: the status text carries a 去认证 prompt and the record block is
        // GONE.
        ShopTestSupport.login("13900000000", "123456");
        AccountSecurityActivity a = Robolectric.buildActivity(AccountSecurityActivity.class).setup().get();
        waitFor(() -> !text(a, R.id.tv_auth_status).isEmpty());
        assertEquals("未认证，去认证", text(a, R.id.tv_auth_status));
        assertEquals("13900000000", text(a, R.id.tv_phone));
        assertEquals(View.GONE, a.findViewById(R.id.ll_auth_info).getVisibility());
        a.findViewById(R.id.ll_auth).performClick();
        assertEquals(AuthActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
