/*
 * Shows the user's invite count, invite code and a QR code, and lets them share or save a picture
 * of that invite card. initView registers the WeChat API, builds a full-screen bottom dialog from
 * its own layout and asks the presenter for data. The ShareView callback splitSimple fills both
 * the page and the dialog copy of the card. The dialog's buttons capture its rel_item area as a
 * bitmap with createViewBitmap. That bitmap goes to startShare for a WeChat chat or the timeline,
 * or to saveBitmap for a PNG on external storage.
 */
package cn.garberio.nafushan.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.garberio.nafushan.R;
import cn.garberio.nafushan.base.BaseActivity;
import cn.garberio.nafushan.base.BaseDialog;
import cn.garberio.nafushan.base.MyApplication;
import cn.garberio.nafushan.bean.LoginBean;
import cn.garberio.nafushan.bean.ShareBean;
import cn.garberio.nafushan.mvp.presenter.SharePresenter;
import cn.garberio.nafushan.mvp.retrofit.UrlConfig;
import cn.garberio.nafushan.mvp.view.ShareView;
import cn.garberio.nafushan.utils.Conacts;
import cn.garberio.nafushan.utils.SPUtils;
import cn.garberio.nafushan.utils.ScreenUtils;
import cn.garberio.nafushan.utils.Util;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ShareActivity extends BaseActivity<SharePresenter> implements ShareView {


    @BindView(R.id.tv_num)
    TextView tvNum;

    @BindView(R.id.tv_code)
    TextView tvCode;

    @BindView(R.id.iv_code)
    ImageView ivCode;

    /**
     * WeChat API handle, created and registered in initView; every share request is sent through
     * it.
     */
    private IWXAPI api;

    /**
     * Inflated once and kept for the activity's life; its rel_item child is the area captured as
     * the shared or saved image.
     */
    private View dialogView;

    private BaseDialog dialog;
    /**
     * Dialog copies of the page's code views, found on dialogView and filled together with the
     * page views in splitSimple.
     */
    private TextView tvCodeDialog;
    private ImageView ivCodeDialog;
    private RelativeLayout relItem;

    @Override
    protected SharePresenter initPresenter() {
        return new SharePresenter();
    }

    @Override
    protected int setView() {
        return R.layout.activity_share;
    }

    @Override
    protected void initView() {

        // The app id must be registered before any sendReq call in startShare.
        api = WXAPIFactory.createWXAPI(this, Conacts.WECHAT_APP_ID);
        api.registerApp(Conacts.WECHAT_APP_ID);

        // Inflated with no parent because the dialog supplies the container once setContentView is
        // applied.
        dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_share, null);
        // The ids tv_code and iv_code also exist in the page layout, so they are looked up on
        // dialogView to get the dialog's own views rather than the ones bound to tvCode and
        // ivCode.
        tvCodeDialog = dialogView.findViewById(R.id.tv_code);
        ivCodeDialog = dialogView.findViewById(R.id.iv_code);
        relItem = dialogView.findViewById(R.id.rel_item);


        // Sized to the full screen width and height and slid in from the bottom; only the close,
        // chat, timeline and save buttons have handlers.
        dialog = new BaseDialog.Builder(this)
                .setContentView(dialogView)
                .setWidth(ScreenUtils.getScreenWidth(this))
                .setHeight(ScreenUtils.getScreenHeight(this))
                .setAnimStyle(R.style.DialogBottomAnim)
                .setOnClickListener(R.id.tv_close, new BaseDialog.OnClickListener() {
                    @Override
                    public void onClick(BaseDialog dialog, View view) {
                        dialog.cancel();
                    }
                })
                .setOnClickListener(R.id.ll_wechat, new BaseDialog.OnClickListener() {
                    @Override
                    public void onClick(BaseDialog dialog, View view) {
                        // The dialog is cancelled before relItem is drawn; scene 0 sends the
                        // snapshot to a chat.
                        dialog.cancel();
                        startShare(createViewBitmap(relItem),0);
                    }
                })
                .setOnClickListener(R.id.ll_pyq, new BaseDialog.OnClickListener() {
                    @Override
                    public void onClick(BaseDialog dialog, View view) {
                        dialog.cancel();
                        // Scene 1, or any value other than 0, sends to the timeline.
                        startShare(createViewBitmap(relItem),1);
                    }
                })
                .setOnClickListener(R.id.ll_save, new BaseDialog.OnClickListener() {
                    @Override
                    public void onClick(BaseDialog dialog, View view) {
                        // The save runs inside the callback handed to requestExternal, not
                        // directly in the click, and the dialog stays open here; saveBitmap
                        // cancels it only after a successful write.
                        new AppUtils().requestExternal(ShareActivity.this,()->{
                            Bitmap bitmap = createViewBitmap(relItem);
                            saveBitmap(bitmap);
                        });
                    }
                })
         .create();

        // Starts the data request; the result is shown by the ShareView callback splitSimple
        // below.
        presenter.splitSimple(this);

    }

    @OnClick({R.id.iv_back, R.id.tv_right, R.id.tv_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                startActivity(new Intent(this, ShareRecordActivity.class));
                break;
            case R.id.tv_share:
                // Relies on initView having built the dialog; the invite code and QR code appear
                // only once splitSimple has run.
                dialog.show();
                break;
        }
    }


    @Override
    public void splitSimple(ShareBean bean) {
        tvNum.setText(bean.getCount());
        tvCode.setText(bean.getInviteCode());
        tvCodeDialog.setText(bean.getInviteCode());

        LoginBean loginBean = SPUtils.getLoginParam(MyApplication.getContextObject(), "userinfo");
        // The link carries the nickname, URL-encoded, and the invite code as query text. The same
        // 400x400 bitmap is shared by the page view and the dialog view.
        Bitmap image = CodeUtils.createImage(UrlConfig.baseUrl+"v1/html/share?name="+Uri.encode(loginBean.getNickname())+"&code="+bean.getInviteCode(), 400, 400, null);
        ivCode.setImageBitmap(image);
        ivCodeDialog.setImageBitmap(image);
    }




    /**
     * scene == 0 sends to a WeChat chat, any other value to the timeline. The bitmap passed in is
     * recycled here, so callers must not reuse it.
     */
    private void startShare(Bitmap bmp, int scene) {
        // The image object and the thumbnail are both made from bmp before it is recycled, since a
        // recycled bitmap can no longer be read.
        WXImageObject imgObj = new WXImageObject(bmp);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;

        // Always 260x360 whatever the snapshot's shape, so for example a 1080x1500 capture is
        // squeezed to that size for the preview.
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 260, 360, true);

        bmp.recycle();

        msg.thumbData = Util.bmpToByteArray(thumbBmp, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Gives a tag such as "img" followed by the current millisecond count, so two shares made
        // at different moments get different transaction ids.
        req.transaction = buildTransaction("img");
        req.message = msg;
        if (scene == 0) {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        } else {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        }
        api.sendReq(req);
    }


    /**
     * With a null type only the millisecond count is returned.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }


    private void saveBitmap(Bitmap bitmap) {
        // The current millisecond count becomes the file name, so each save writes a new file in
        // the root of external storage instead of overwriting one.
        String fileName = System.currentTimeMillis() + ".png";

        File sdFile = new File(Environment.getExternalStorageDirectory() + "/" + fileName);

        // A failure here is only logged; the FileOutputStream below then fails too and the failure
        // toast is shown.
        if (!sdFile.exists()) {
            try {
                sdFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        FileOutputStream out = null;
        try {
            out = new FileOutputStream(sdFile);
            // PNG is lossless, so the quality value 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();
            toast("保存成功");

            // Asks the media scanner to index the new file so it shows up in the gallery.
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri uri = Uri.fromFile(sdFile);
            intent.setData(uri);
            sendBroadcast(intent);

            // The dialog closes only on success; on failure it stays open with a message.
            dialog.cancel();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            toast("保存失败");
        } catch (IOException e) {
            e.printStackTrace();
            toast("保存失败");
        } finally {
            // Closes the stream when an exception was thrown before the close inside the try
            // block.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * Draws the view at its current laid-out size into a new ARGB_8888 bitmap, at four bytes per
     * pixel, so 1080x1920 takes about 8.3 MB. A width or height of 0 makes createBitmap throw, so
     * the view must already be laid out. The dialog buttons that call this are only reachable
     * while the dialog is showing.
     */
    public Bitmap createViewBitmap(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }


}
