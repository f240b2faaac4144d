/*
 * Robolectric test of the invitation screen against the local shop server with a logged-in member.
 * It waits for the invite count to load, decodes the drawn QR code and fetches the page it points
 * to. It then taps share three times on the same dialog: to a WeChat chat, to the WeChat timeline,
 * and to save the card as a PNG. The WeChat API field is wrapped in a recording proxy, so the
 * requests can be checked without the app installed.
 */
package cn.garberio.nafushan.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import cn.garberio.nafushan.R;
import cn.garberio.nafushan.ShopTestSupport;
import cn.garberio.nafushan.mvp.retrofit.UrlConfig;

/** The invitation card (count, code, QR code of the share link), WeChat share and saving the PNG. */
@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {

    @Before
    public void setUp() throws Exception {
        ShopTestSupport.server();
        ShopTestSupport.login();
    }

    @Test
    public void showShareAndSaveInviteCard() throws Exception {
        ShareActivity activity = Robolectric.buildActivity(ShareActivity.class).setup().get();
        TextView num = activity.findViewById(R.id.tv_num);
        // The count comes from the server asynchronously; an empty text means it has not arrived
        // yet.
        ShopTestSupport.waitFor(() -> num.getText().length() > 0);
        assertEquals("1", num.getText().toString());
        assertEquals("NFS10001", ((TextView) activity.findViewById(R.id.tv_code)).getText().toString());

        // The QR link carries the percent-encoded member name and the invite code; the decoded QR
        // text must equal it exactly.
        String link = UrlConfig.baseUrl + "v1/html/share?name=" + Uri.encode("纳富山会员") + "&code=NFS10001";
        Bitmap qr = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.iv_code)).getDrawable()).getBitmap();
        assertEquals(400, qr.getWidth());
        assertEquals(link, decode(qr));
        try (InputStream in = new URL(link).openStream(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            assertTrue(s.next().contains("纳富山会员 邀请你注册纳富山，注册时填写邀请码 NFS10001"));
        }

        // WeChat is not installed here: record what the card hands the SDK.
        List<SendMessageToWX.Req> sent = new ArrayList<>();
        // Swaps the private api field for a proxy that records every sendReq argument and then
        // forwards each call, sendReq included, to the real instance, so the screen otherwise
        // behaves as before.
        Field apiField = ShareActivity.class.getDeclaredField("api");
        apiField.setAccessible(true);
        IWXAPI real = (IWXAPI) apiField.get(activity);
        apiField.set(activity, Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("sendReq")) {
                        sent.add((SendMessageToWX.Req) args[0]);
                    }
                    return method.invoke(real, args);
                }));

        activity.findViewById(R.id.tv_share).performClick();
        // Lets the share dialog show before its views are read.
        ShopTestSupport.settle();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("NFS10001", ((TextView) dialog.findViewById(R.id.tv_code)).getText().toString());
        dialog.findViewById(R.id.ll_wechat).performClick();
        assertFalse(dialog.isShowing());

        // The same dialog object is shown again on this tap, so the earlier reference still
        // reaches its views.
        activity.findViewById(R.id.tv_share).performClick();
        ShopTestSupport.settle();
        dialog.findViewById(R.id.ll_pyq).performClick();
        // There is one request per tap, in tap order: index 0 is the chat share and index 1 the
        // timeline share.
        assertEquals(2, sent.size());
        assertEquals(SendMessageToWX.Req.WXSceneSession, sent.get(0).scene);
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, sent.get(1).scene);
        assertTrue(sent.get(0).transaction.startsWith("img"));
        assertTrue(sent.get(0).message.mediaObject instanceof WXImageObject);
        assertTrue(((WXImageObject) sent.get(0).message.mediaObject).imageData.length > 0);
        assertTrue(sent.get(0).message.thumbData.length > 0);

        // Saving needs the storage permissions, so they are granted before the third tap.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.findViewById(R.id.tv_share).performClick();
        ShopTestSupport.settle();
        // The card view is kept so its size can be compared with the saved bitmap.
        View card = dialog.findViewById(R.id.rel_item);
        dialog.findViewById(R.id.ll_save).performClick();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
        // Exactly one PNG must be in the external storage root, and its pixel size must match the
        // card view, so the card itself is what was drawn into the file.
        File[] pngs = Environment.getExternalStorageDirectory().listFiles((d, name) -> name.endsWith(".png"));
        assertEquals(1, pngs.length);
        Bitmap saved = BitmapFactory.decodeFile(pngs[0].getPath());
        assertNotNull(saved);
        assertEquals(card.getWidth(), saved.getWidth());
        assertEquals(card.getHeight(), saved.getHeight());
        // The first broadcast asks the media scanner to index the saved file, by its path.
        Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(pngs[0].getPath(), scan.getData().getPath());

        activity.findViewById(R.id.iv_back).performClick();
        assertTrue(activity.isFinishing());
        // Runs ButterKnife's re-enable of clicks, which is static and would otherwise block the next test's taps.
        ShopTestSupport.settle();
    }

    /**
     * Reads the bitmap's ARGB pixels row by row into one array with stride w, turns them into a
     * luminance source, binarizes it and decodes a QR code; QRCodeReader throws if it finds no
     * code, which fails the test.
     */
    private static String decode(Bitmap bitmap) throws Exception {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(w, h, pixels)))).getText();
    }
}
