/*
 * Covers both login screens. setUp keeps the ShopServer from ShopTestSupport.server() so the tests
 * can read the last SMS code and the base URL. The password test walks the checks in order
 * (agreement box, phone, password), tries a wrong password, then succeeds and inspects the stored
 * uid, user info and token. The code test covers a malformed phone, sending a code, a wrong code
 * and the right one with an invite code. The last test switches screens and opens both agreement
 * pages.
 */
package cn.garberio.nafushan.ui;

import static cn.garberio.nafushan.ShopTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.garberio.nafushan.R;
import cn.garberio.nafushan.ShopTestSupport;
import cn.garberio.nafushan.bean.LoginBean;
import cn.garberio.nafushan.utils.SPUtils;
import shopserver.ShopServer;

/** Logging in with a password or an SMS code, switching mode, the agreements. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private ShopServer server;

    @Before
    public void setUp() {
        server = ShopTestSupport.server();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static void click(Activity a, int id) {
        ShopTestSupport.click(a.findViewById(id));
    }

    @Test
    public void loginWithPasswordChecksThenStoresSession() {
        LoginPwdActivity a = Robolectric.buildActivity(LoginPwdActivity.class).setup().get();
        click(a, R.id.tv_login);
        // With every field empty the agreement toast comes first. The phone and password checks
        // only appear once the box is ticked.
        assertEquals("请阅读并同意用户协议和隐私政策", ShadowToast.getTextOfLatestToast());
        ((CheckBox) a.findViewById(R.id.checkBox)).setChecked(true);
        click(a, R.id.tv_login);
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        type(a, R.id.et_phone, ShopTestSupport.PHONE);
        click(a, R.id.tv_login);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());

        // A wrong password gets as far as the server, so its error toast arrives later and is
        // polled rather than asserted at once.
        type(a, R.id.et_pwd, "wrong");
        click(a, R.id.tv_login);
        waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));

        type(a, R.id.et_pwd, ShopTestSupport.PASSWORD);
        click(a, R.id.tv_login);
        waitFor(a::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        // Login stores three things: uid "1" for ShopTestSupport.PHONE, the user bean under
        // "userinfo", and a separate "token" entry that must equal the bean's session token.
        assertEquals("1", SPUtils.getParam(a, "uid", "0"));
        LoginBean user = SPUtils.getLoginParam(a, "userinfo");
        assertEquals(ShopTestSupport.PHONE, user.getPhone());
        assertEquals(user.getSession().getToken(), SPUtils.getParam(a, "token", ""));
    }

    @Test
    public void loginWithCodeAndInviteCode() {
        LoginCodeActivity a = Robolectric.buildActivity(LoginCodeActivity.class).setup().get();
        // A seven-digit number fails the phone check, so no code is sent and the countdown button
        // stays enabled.
        type(a, R.id.et_phone, "1380000");
        click(a, R.id.cd_btn);
        assertEquals("请填写正确的手机号码", ShadowToast.getTextOfLatestToast());
        assertTrue(a.findViewById(R.id.cd_btn).isEnabled());

        type(a, R.id.et_phone, "13612345678");
        click(a, R.id.cd_btn);
        waitFor(() -> "验证码发送成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!a.findViewById(R.id.cd_btn).isEnabled());
        // The code the server actually issued is read back from it, so the test never has to guess
        // it.
        String code = server.lastSmsCode("13612345678");

        ((CheckBox) a.findViewById(R.id.checkBox)).setChecked(true);
        click(a, R.id.tv_login);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        // Picks a code that is sure to be wrong: 111111 if the real code is 000000, otherwise
        // 000000.
        type(a, R.id.et_code, code.equals("000000") ? "111111" : "000000");
        type(a, R.id.et_share_code, "NFS10001");
        click(a, R.id.tv_login);
        // The failed attempt, sent along with the invite code, must leave the activity open.
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!a.isFinishing());

        type(a, R.id.et_code, code);
        click(a, R.id.tv_login);
        waitFor(a::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        // The new number gets some uid other than the default "0". Its exact value is not checked.
        assertNotEquals("0", SPUtils.getParam(a, "uid", "0"));
        assertEquals("13612345678", SPUtils.getLoginParam(a, "userinfo").getPhone());
    }

    @Test
    public void switchModesAndOpenAgreements() {
        // Each mode link starts the other login activity and finishes the current one, so the two
        // screens replace each other instead of stacking up.
        LoginPwdActivity pwd = Robolectric.buildActivity(LoginPwdActivity.class).setup().get();
        click(pwd, R.id.tv_login_code);
        assertEquals(LoginCodeActivity.class.getName(), shadowOf(pwd).getNextStartedActivity().getComponent().getClassName());
        assertTrue(pwd.isFinishing());

        LoginCodeActivity code = Robolectric.buildActivity(LoginCodeActivity.class).setup().get();
        click(code, R.id.tv_login_pwd);
        assertEquals(LoginPwdActivity.class.getName(), shadowOf(code).getNextStartedActivity().getComponent().getClassName());
        assertTrue(code.isFinishing());

        pwd = Robolectric.buildActivity(LoginPwdActivity.class).setup().get();
        click(pwd, R.id.tv_agreement);
        Intent agreement = shadowOf(pwd).getNextStartedActivity();
        // The agreement link sends index 1 and the privacy link sends index 2.
        // UserAgreementActivity built from each intent must show the matching title and page.
        assertEquals(1, agreement.getIntExtra("index", 0));
        click(pwd, R.id.tv_yszc);
        Intent privacy = shadowOf(pwd).getNextStartedActivity();
        assertEquals(2, privacy.getIntExtra("index", 0));

        UserAgreementActivity doc = Robolectric.buildActivity(UserAgreementActivity.class, agreement).setup().get();
        assertEquals("用户协议", ((android.widget.TextView) doc.findViewById(R.id.tv_common_title)).getText().toString());
        // ShopFlow.find is used to locate the WebView under ll_item. Its last loaded URL must be
        // the server's base URL plus the document path.
        android.webkit.WebView web = ShopFlow.find(doc.findViewById(R.id.ll_item), android.webkit.WebView.class);
        assertEquals(server.baseUrl() + "v1/html/user-agreement", shadowOf(web).getLastLoadedUrl());
        doc = Robolectric.buildActivity(UserAgreementActivity.class, privacy).setup().get();
        assertEquals("隐私政策", ((android.widget.TextView) doc.findViewById(R.id.tv_common_title)).getText().toString());
        assertEquals(server.baseUrl() + "v1/html/privacy-policy",
                shadowOf(ShopFlow.find(doc.findViewById(R.id.ll_item), android.webkit.WebView.class)).getLastLoadedUrl());
    }
}
