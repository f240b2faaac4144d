/*
 * Drives the account screens under Robolectric against the local ShopServer from ShopTestSupport.
 * The tests cover registration with its form checks and the new-user coupon popup, password reset,
 * real-name verification with photo picks, an upload to a socket that never replies, and the
 * client's handling of an expired session. Each test builds its activity, types into fields by id
 * and taps. It then polls with waitFor until the expected toast, finish or stored preference
 * appears, because replies arrive asynchronously. SMS codes are read back from the server with
 * lastSmsCode once the send-code tap has succeeded.
 */
package cn.garberio.nafushan.ui;

import static cn.garberio.nafushan.ShopTestSupport.click;
import static cn.garberio.nafushan.ShopTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import java.io.File;
import java.io.FileOutputStream;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import cn.garberio.nafushan.MainActivity;
import cn.garberio.nafushan.R;
import cn.garberio.nafushan.ShopTestSupport;
import cn.garberio.nafushan.bean.ObsDataBean;
import cn.garberio.nafushan.mvp.error.ExceptionHandle;
import cn.garberio.nafushan.mvp.retrofit.BaseObserver;
import cn.garberio.nafushan.mvp.retrofit.UrlConfig;
import cn.garberio.nafushan.utils.ImageUploadUtils;
import cn.garberio.nafushan.utils.SPUtils;
import cn.garberio.nafushan.utils.ScreenUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;
import shopserver.ShopServer;

/** Registering, resetting a password, real-name verification and its photo uploads; and an expired session. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * Backend shared by every test here; its lastSmsCode lets a test type the code the app just
     * asked it to send.
     */
    private ShopServer server;

    @Before
    public void setUp() {
        // Taken from ShopTestSupport before every test, so each test reads SMS codes from the
        // server it talks to.
        server = ShopTestSupport.server();
    }

    /**
     * Sets the text directly with no focus or keyboard, so any text watchers on the field still
     * run.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Looks the view up again on every call, so the tap always reaches the view now in the
     * activity's layout.
     */
    private static void clickId(Activity a, int id) {
        click(a.findViewById(id));
    }

    /** Taps a photo tile and answers the gallery with the photo. */
    private static void pick(AuthActivity a, int id, File photo) throws InterruptedException {
        // PictureSelector drops a second pick within 800 ms of the last (DoubleUtils, wall clock).
        Thread.sleep(800);
        // The tile tap must start an activity for a result; that request is taken next so its own
        // intent can be answered.
        clickId(a, id);
        ShadowActivity.IntentForResult request = shadowOf(a).getNextStartedActivityForResult();
        LocalMedia media = new LocalMedia();
        media.setPath(photo.getPath());
        // Answers with RESULT_OK and a one-item list packed the way PictureSelector reads it back,
        // so the screen handles the photo as picked from the gallery.
        shadowOf(a).receiveResult(request.intent, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
    }

    @Test
    public void registerChecksAndStoresNewSession() {
        // setup takes the activity through create, start and resume and makes it visible, so its
        // views can be typed into at once.
        RegisterActivity a = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(a, R.id.et_phone, "13655556666");
        // The code must be sent first, or the server holds no code for this number to read back
        // below.
        clickId(a, R.id.cd_btn);
        waitFor(() -> "验证码发送成功".equals(ShadowToast.getTextOfLatestToast()));
        // With the agreement unticked the tap is refused on that ground, even though code and
        // passwords are still empty.
        clickId(a, R.id.tv_register);
        assertEquals("请阅读并同意用户协议和隐私政策", ShadowToast.getTextOfLatestToast());
        ((CheckBox) a.findViewById(R.id.checkBox)).setChecked(true);
        type(a, R.id.et_code, server.lastSmsCode("13655556666"));
        type(a, R.id.et_pwd, "abc123");
        // abc124 against abc123 is refused locally with a toast, before anything is sent.
        type(a, R.id.et_sure_pwd, "abc124");
        clickId(a, R.id.tv_register);
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());
        type(a, R.id.et_sure_pwd, "abc123");
        type(a, R.id.et_share_code, "NFS10001");
        clickId(a, R.id.tv_register);
        // A successful registration finishes the screen; the phone then appears in the login data
        // saved under userinfo.
        waitFor(a::isFinishing);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertEquals("13655556666", SPUtils.getLoginParam(a, "userinfo").getPhone());

        // The tabs open anew, and Home shows the new-user coupon once, at its layout's width.
        Intent tabs = shadowOf(a).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), tabs.getComponent().getClassName());
        // CLEAR_TASK makes the tabs replace the whole back stack instead of opening above the
        // register screen.
        assertTrue((tabs.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        SPUtils.setParam(a, "guide", "1");
        Robolectric.buildActivity(MainActivity.class, tabs).setup();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog popup = ShadowDialog.getLatestDialog();
        View popupView = popup.getWindow().getDecorView();
        assertEquals("10.00", ShopFlow.text(popupView, R.id.tv_money));
        assertEquals("新人专享券", ShopFlow.text(popupView, R.id.tv_name));
        assertTrue(ShopFlow.text(popupView, R.id.tv_time).matches("有效期至\\d{4}\\.\\d{2}\\.\\d{2}"));
        // 280 dp is turned into pixels for the test screen's density, so the width check holds at
        // any density Robolectric uses.
        assertEquals(ScreenUtils.dp2px(a, 280), popupView.getWidth());
        // The register preference reads 0 after the popup has shown.
        assertEquals("0", SPUtils.getParam(a, "register", ""));
        popup.findViewById(R.id.tv_close).performClick();
        assertFalse(popup.isShowing());

        // The new password logs in.
        LoginPwdActivity login = Robolectric.buildActivity(LoginPwdActivity.class).setup().get();
        ((CheckBox) login.findViewById(R.id.checkBox)).setChecked(true);
        type(login, R.id.et_phone, "13655556666");
        type(login, R.id.et_pwd, "abc123");
        clickId(login, R.id.tv_login);
        // The login screen finishes only when the server accepts abc123, which shows registration
        // stored the new password.
        waitFor(login::isFinishing);
    }

    @Test
    public void resetForgottenPassword() {
        ForgetPwdActivity a = Robolectric.buildActivity(ForgetPwdActivity.class).setup().get();
        // A three-digit number fails the phone check locally, so no code is requested.
        type(a, R.id.et_phone, "123");
        clickId(a, R.id.cd_btn);
        assertEquals("请填写正确的手机号码", ShadowToast.getTextOfLatestToast());
        type(a, R.id.et_phone, ShopTestSupport.PHONE);
        // Submitting with no code typed is refused locally, before the server is asked.
        clickId(a, R.id.tv_submit);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        clickId(a, R.id.cd_btn);
        waitFor(() -> "验证码发送成功".equals(ShadowToast.getTextOfLatestToast()));
        type(a, R.id.et_code, server.lastSmsCode(ShopTestSupport.PHONE));
        type(a, R.id.et_pwd, "newpass");
        type(a, R.id.et_sure_pwd, "newpass");
        clickId(a, R.id.tv_submit);
        waitFor(a::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void verifyIdentityWithUploadedPhotos() throws Exception {
        ShopTestSupport.login("13900000000", "123456");
        // Storage permissions are granted before the screen is built, ahead of any photo pick.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AuthActivity a = Robolectric.buildActivity(AuthActivity.class).setup().get();
        // A real 8 by 8 PNG in the cache directory gives the pick a readable file to upload.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "id.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // With no network the upload cannot start, and the screen says so.
        UrlConfig.baseUrl = ShopTestSupport.deadUrl();
        pick(a, R.id.iv_positive, photo);
        // Set back before the failure wait, so the picks that follow upload to the working server.
        UrlConfig.baseUrl = server.baseUrl();
        waitFor(() -> "上传失败".equals(ShadowToast.getTextOfLatestToast()));
        // Picks the front again and then the back, now against the working server.
        for (int id : new int[]{R.id.iv_positive, R.id.iv_negative}) {
            pick(a, id, photo);
        }
        type(a, R.id.et_name, "李四");
        type(a, R.id.et_identity, "110101199202021234");
        type(a, R.id.et_phone, "13900000000");
        clickId(a, R.id.cd_btn);
        waitFor(() -> "验证码发送成功".equals(ShadowToast.getTextOfLatestToast()));
        type(a, R.id.et_code, server.lastSmsCode("13900000000"));
        // The photos must be uploaded before the form can be sent.
        waitFor(() -> {
            // Counts toasts before each tap; if the tap added none, or one other than the
            // missing-photos refusal, the form went ahead and the polling stops.
            int toasts = ShadowToast.shownToastCount();
            clickId(a, R.id.tv_submit);
            // Only this refusal keeps the form back; stop before a second submission.
            return ShadowToast.shownToastCount() == toasts
                    || !"请上传身份证正反面照片".equals(ShadowToast.getTextOfLatestToast());
        });
        waitFor(a::isFinishing);
        assertEquals("认证成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void uploadToAnAddressThatNeverAnswersFailsInTime() throws Exception {
        // An empty file is enough, since the test only checks that the upload fails.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "slow.png");
        new FileOutputStream(photo).close();
        // Every other field of the upload address gets a short fixed value, so only the URL
        // changes the outcome.
        ObsDataBean address = new ObsDataBean();
        address.setKey("k");
        address.setXObsAcl("public-read");
        address.setPolicy("p");
        address.setAccessKeyId("a");
        address.setSignature("s");
        // Set from the failure callback, which need not run on the test thread, hence an
        // AtomicBoolean.
        AtomicBoolean failed = new AtomicBoolean();
        // Accepts the connection and never answers.
        try (ServerSocket silent = new ServerSocket(0)) {
            address.setUrl("127.0.0.1:" + silent.getLocalPort() + "/upload");
            new ImageUploadUtils(new ImageUploadUtils.IUploadListener() {
                @Override
                public void onSuccess(String url) {
                }

                @Override
                public void onUploadFail() {
                    failed.set(true);
                }
            }).uploadImg(photo, address);
            // Passes only if onUploadFail fires within waitFor's limit, so the upload has to give
            // up instead of waiting forever.
            waitFor(failed::get);
        }
    }

    @Test
    public void expiredSessionIsResetAndSentToLogin() throws Exception {
        ShopTestSupport.login();
        ShopTestSupport.server();
        // Submitting feedback sends a request whose reply then decides how the session is handled.
        FeedBackActivity a = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        type(a, R.id.et_content, "好");
        clickId(a, R.id.tv_submit);
        // Waits until the stored token equals this fixed value; uid, checked next, is reset to 0
        // at the same time.
        waitFor(() -> "NxqY4Synxvyd9zS76A5Z".equals(SPUtils.getParam(a, "token", "")));
        assertEquals("0", SPUtils.getParam(a, "uid", ""));
        // The login screen is started on top while the feedback screen stays open beneath it.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(LoginPwdActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(a.isFinishing());
        // A toast, if one is shown, must not mention the token.
        assertTrue(ShadowToast.getTextOfLatestToast() == null || !ShadowToast.getTextOfLatestToast().contains("token"));
        // The request log shows the Authorization header without its value.
        assertTrue(ShadowLog.getLogsForTag("LogMessage").stream().anyMatch(l -> l.msg.startsWith("log: Authorization:")));
        assertTrue(ShadowLog.getLogsForTag("LogMessage").stream().noneMatch(l -> l.msg.contains("nfs ")));

        // A refusal whose body holds no message resets the session all the same.
        ShopTestSupport.login();
        int[] failed = {0};
        // An observer that only records the code passed to onFail; onError is called on it
        // directly, with no network round trip.
        new BaseObserver(a, false) {
            @Override
            public void OnSuccess(String result) {
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
            }

            @Override
            public void onFail(int code) {
                failed[0] = code;
            }

            @Override
            public void OnCompleted() {
            }
        }.onError(new HttpException(Response.error(401, ResponseBody.create(null, ""))));
        // The empty 401 still reaches onFail with status 401, and the token is reset to the same
        // value as above.
        assertEquals(401, failed[0]);
        assertEquals("NxqY4Synxvyd9zS76A5Z", SPUtils.getParam(a, "token", ""));
    }
}
