/*
 * Edits the profile screen's avatar, nickname, gender and birthday, then checks both the views and
 * the login bean saved under "userinfo", which is polled until the server's answer has been
 * stored. Dialog-based choices go through choose, which taps a row, presses a dialog button and
 * settles. Picker and nickname results are handed back by hand with receiveResult, using the
 * intents the activity started. Storage permissions are granted before the activity is built in
 * setUp.
 */
package cn.garberio.nafushan.ui;

import static cn.garberio.nafushan.ShopTestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.garberio.nafushan.R;
import cn.garberio.nafushan.ShopTestSupport;
import cn.garberio.nafushan.bean.LoginBean;
import cn.garberio.nafushan.utils.SPUtils;
import cn.garberio.nafushan.utils.TimeUtils;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.zyyoona7.picker.DatePickerView;

/** The profile screen's avatar, nickname, gender and birthday, saved on the server. */
@RunWith(RobolectricTestRunner.class)
public class PeopleDataActivityTest {

    /**
     * Holds the generated avatar image; JUnit deletes it after each test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private PeopleDataActivity activity;

    @Before
    public void setUp() throws Exception {
        ShopTestSupport.server();
        ShopTestSupport.login();
        // Both storage permissions are granted to the application before the activity exists, so
        // the picker tests start with them held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity = Robolectric.buildActivity(PeopleDataActivity.class).setup().get();
    }

    /**
     * Reads the saved profile from preferences; tests poll it to see when an edit has been stored.
     */
    private static LoginBean stored() {
        return SPUtils.getLoginParam(RuntimeEnvironment.getApplication(), "userinfo");
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps a row, then the given button of the dialog it opens. */
    private void choose(int row, int button) {
        activity.findViewById(row).performClick();
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
        // Settling after the dialog button runs the work the click posted before the test checks
        // anything.
        ShopTestSupport.settle();
    }

    /** Runs what the clicks posted: ButterKnife re-enables clicks through the main looper, which is cleared between tests. */
    @After
    public void runPosted() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void avatarFromGalleryIsUploadedAndSaved() throws Exception {
        // The gallery option starts the picker for a result with request code 188.
        choose(R.id.ll_avatar, R.id.tv_bd);
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(188, pick.requestCode);

        File png = tmp.newFile("avatar.png");
        // A real 16x16 RGB PNG is written so that the upload sends actual image bytes, which are
        // compared later.
        ImageIO.write(new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB), "png", png);
        LocalMedia media = new LocalMedia();
        media.setPath(png.getAbsolutePath());
        media.setMimeType("image/png");
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        // PictureSelector.putIntentResult wraps the one-item list in the result intent that the
        // activity reads.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));

        // The stored avatar becoming an https URL means the upload finished and the profile was
        // saved.
        waitFor(() -> stored().getAvatar().startsWith("https://"));
        // the uploaded file is what the server's upload address now serves at the profile's avatar
        try (InputStream in = new URL(stored().getAvatar()).openStream()) {
            // Byte-for-byte equality shows the server keeps the file unchanged.
            assertArrayEquals(Files.readAllBytes(png.toPath()), in.readAllBytes());
        }
    }

    @Test
    public void failedPickShowsToast() {
        choose(R.id.ll_avatar, R.id.tv_pz);
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        // A cancelled result with no data must produce the failure toast and no upload.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        assertEquals("选择图片失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void nicknameFromUpdateNick() {
        activity.findViewById(R.id.ll_nickname).performClick();
        ShadowActivity.IntentForResult edit = shadowOf(activity).getNextStartedActivityForResult();
        // The nickname editor is started with request code 0.
        assertEquals(0, edit.requestCode);
        UpdateNickActivity nick = Robolectric.buildActivity(UpdateNickActivity.class, edit.intent).setup().get();
        EditText name = nick.findViewById(R.id.et_name);
        // The editor is prefilled with the current nickname.
        assertEquals("纳富山会员", name.getText().toString());
        name.setText("");
        nick.findViewById(R.id.tv_save).performClick();
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        // The settle between the two taps lets the click debounce reset so that the second save is
        // handled.
        ShopTestSupport.settle();
        name.setText("新昵称");
        nick.findViewById(R.id.tv_save).performClick();
        assertTrue(nick.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(nick).getResultCode());

        Intent result = shadowOf(nick).getResultIntent();
        // Robolectric does not pass results between activities, so the editor's result intent is
        // delivered to the profile screen by hand.
        shadowOf(activity).receiveResult(edit.intent, Activity.RESULT_OK, result);
        assertEquals("新昵称", text(R.id.tv_name));
        waitFor(() -> "新昵称".equals(stored().getNickname()));
    }

    @Test
    public void genderChoices() {
        assertEquals("男", text(R.id.tv_sex));
        // The gender codes come from this test: "女" is stored as 2 and "未知" as 0; the profile
        // starts as "男".
        choose(R.id.ll_sex, R.id.tv_nv);
        waitFor(() -> stored().getGender() == 2);
        assertEquals("女", text(R.id.tv_sex));
        choose(R.id.ll_sex, R.id.tv_no);
        waitFor(() -> stored().getGender() == 0);
        assertEquals("未知", text(R.id.tv_sex));
    }

    @Test
    public void birthdayFromDatePicker() {
        activity.findViewById(R.id.ll_time).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(Gravity.BOTTOM, dialog.getWindow().getAttributes().gravity);
        DatePickerView picker = dialog.findViewById(R.id.dpv_default);
        // The picker's first child is a row whose children 0, 2 and 4 are the list columns; the
        // expected date 1995-06-15 pairs item 95 with 1995, item 5 with June and item 14 with the
        // 15th.
        ViewGroup row = (ViewGroup) picker.getChildAt(0);
        shadowOf((ListView) row.getChildAt(0)).performItemClick(95);
        shadowOf((ListView) row.getChildAt(2)).performItemClick(5);
        shadowOf((ListView) row.getChildAt(4)).performItemClick(14);
        dialog.findViewById(R.id.tv_sure).performClick();
        // The birthday is stored as the millisecond string that TimeUtils.getLongTime gives for
        // the chosen date.
        String millis = String.valueOf(TimeUtils.getLongTime("1995-06-15"));
        waitFor(() -> millis.equals(stored().getBirthday()));
        assertEquals("1995-06-15", text(R.id.tv_time));
    }
}
