/*
 * Collects identity-verification input and submits it through AuthPresenter once every item is
 * present. Each ID card side is picked from the gallery or camera and uploaded. Only the returned
 * URL is kept in positiveImg or negativeImg, and it goes into the submit call. The code button
 * checks the phone, asks the presenter for an SMS code and starts a countdown, which sendCodeFail
 * and onDestroy cancel. authSucc toasts and closes the screen.
 */
package cn.garberio.nafushan.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.garberio.nafushan.R;
import cn.garberio.nafushan.base.BaseActivity;
import cn.garberio.nafushan.mvp.presenter.AuthPresenter;
import cn.garberio.nafushan.mvp.view.AuthView;
import cn.garberio.nafushan.utils.FormatValidationUtils;
import cn.garberio.nafushan.utils.GlideEngine;
import cn.garberio.nafushan.utils.ImageUploadUtils;
import cn.garberio.nafushan.widget.CountDownButton;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.List;

/**
 * 实名认证: real name, ID number, the ID card's two sides (picked, then uploaded), phone and its SMS
 * code.
 */
public class AuthActivity extends BaseActivity<AuthPresenter> implements AuthView {

    /**
     * Request codes handed to the picker and matched in onActivityResult to tell which card side
     * an image belongs to.
     */
    private static final int REQUEST_POSITIVE = 1;
    private static final int REQUEST_NEGATIVE = 2;

    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_identity)
    EditText etIdentity;
    @BindView(R.id.iv_positive)
    ImageView ivPositive;
    @BindView(R.id.iv_negative)
    ImageView ivNegative;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.cd_btn)
    CountDownButton cdBtn;

    /**
     * Upload URLs of the two card sides. They stay empty until an upload succeeds, and while
     * either is empty submit is refused.
     */
    private String positiveImg = "";
    private String negativeImg = "";
    /**
     * Tied to the main looper so the upload callbacks can hand their results back to the UI
     * thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected AuthPresenter initPresenter() {
        return new AuthPresenter();
    }

    @Override
    protected int setView() {
        return R.layout.activity_auth;
    }

    @Override
    protected void initView() {
        setTitleWithBack("实名认证", 0);
    }

    @OnClick({R.id.iv_positive, R.id.iv_negative, R.id.cd_btn, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_positive:
                // The picker opens only through requestExternal, which is given openGallery as the
                // callback to run.
                new AppUtils().requestExternal(this, () -> openGallery(REQUEST_POSITIVE));
                break;
            case R.id.iv_negative:
                new AppUtils().requestExternal(this, () -> openGallery(REQUEST_NEGATIVE));
                break;
            case R.id.cd_btn:
                // An invalid number stops here with a toast, so neither the request nor the
                // countdown starts.
                if (!FormatValidationUtils.isMobileNO(etPhone.getText().toString())) {
                    Toast.makeText(this, "请填写正确的手机号码", Toast.LENGTH_LONG).show();
                    return;
                }
                presenter.getCode(this, etPhone.getText().toString());
                // The countdown starts at once, not after the server answers. sendCodeFail cancels
                // it if sending fails.
                cdBtn.startCD();
                break;
            case R.id.tv_submit:
                // Checks run in order and only the first missing item is reported. For example, a
                // filled name with an empty ID number shows only the ID prompt.
                if (TextUtils.isEmpty(etName.getText())) {
                    toast("请输入真实姓名");
                } else if (TextUtils.isEmpty(etIdentity.getText())) {
                    toast("请输入身份证号");
                } else if (TextUtils.isEmpty(positiveImg) || TextUtils.isEmpty(negativeImg)) {
                    toast("请上传身份证正反面照片");
                } else if (TextUtils.isEmpty(etPhone.getText())) {
                    toast("请输入手机号码");
                } else if (TextUtils.isEmpty(etCode.getText())) {
                    toast("请输入验证码");
                } else {
                    presenter.auth(this, etName.getText().toString(), etIdentity.getText().toString(),
                            positiveImg, negativeImg, etPhone.getText().toString(), etCode.getText().toString());
                }
                break;
        }
    }

    private void openGallery(int requestCode) {
        // One image in single-select mode, with a camera entry and compression. The result returns
        // to onActivityResult under the given request code.
        PictureSelector.create(this)
                .openGallery(PictureConfig.TYPE_IMAGE)
                .maxSelectNum(1)
                .selectionMode(PictureConfig.SINGLE)
                .isCamera(true)
                .isCompress(true)
                .imageEngine(GlideEngine.createGlideEngine())
                .forResult(requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || (requestCode != REQUEST_POSITIVE && requestCode != REQUEST_NEGATIVE)) {
            return;
        }
        List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
        if (list == null || list.isEmpty()) {
            toast("选择图片失败");
            return;
        }
        LocalMedia media = list.get(0);
        // The compressed file is preferred when one was made, so it is both uploaded and
        // previewed.
        final String path = media.isCompressed() ? media.getCompressPath() : media.getPath();
        final boolean positive = requestCode == REQUEST_POSITIVE;
        new ImageUploadUtils(new ImageUploadUtils.IUploadListener() {
            @Override
            public void onSuccess(final String url) {
                // Called on the upload thread.
                handler.post(() -> {
                    // The field write and the Glide preview run on the main thread through
                    // handler. The preview loads the local path, not the returned URL.
                    if (positive) {
                        positiveImg = url;
                    } else {
                        negativeImg = url;
                    }
                    Glide.with(AuthActivity.this).load(path).into(positive ? ivPositive : ivNegative);
                });
            }

            @Override
            public void onUploadFail() {
                // A failure only toasts. That side's URL keeps its earlier value, so the user has
                // to pick again.
                handler.post(() -> toast("上传失败"));
            }
        }).getObsData(new File(path));
    }

    @Override
    public void sendCodeSucc() {
        toast("验证码发送成功");
    }

    @Override
    public void sendCodeFail() {
        // Cancels the countdown started when the code was requested.
        cdBtn.removeCountDown();
    }

    @Override
    public void authSucc() {
        toast("认证成功");
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any running countdown as the screen goes away.
        cdBtn.removeCountDown();
    }
}
