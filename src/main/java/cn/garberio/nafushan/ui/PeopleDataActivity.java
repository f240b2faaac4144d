/*
 * Shows and edits the signed-in user's profile: avatar, nickname, gender and birthday. refreshData
 * reads the stored "userinfo" LoginBean through SPUtils, fills the four views and copies each
 * value into the nickname, gender, avatar and birthday fields. Each edit first writes its new
 * value into the matching field and then hands it to the presenter. The matching update...Succ
 * callback writes that same field back to SPUtils and calls refreshData, so the field must still
 * hold the sent value when the callback arrives. An avatar change passes from the picker to
 * onActivityResult, then ImageUploadUtils, then the handler, then the presenter.
 */
package cn.garberio.nafushan.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.garberio.nafushan.R;
import cn.garberio.nafushan.base.BaseActivity;
import cn.garberio.nafushan.base.BaseDialog;
import cn.garberio.nafushan.base.MyApplication;
import cn.garberio.nafushan.bean.LoginBean;
import cn.garberio.nafushan.bean.ObsDataBean;
import cn.garberio.nafushan.mvp.presenter.PeopleDataPresenter;
import cn.garberio.nafushan.mvp.view.PeopleDataView;
import cn.garberio.nafushan.utils.GlideEngine;
import cn.garberio.nafushan.utils.ImageUploadUtils;
import cn.garberio.nafushan.utils.SPUtils;
import cn.garberio.nafushan.utils.ScreenUtils;
import cn.garberio.nafushan.utils.TimeUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.zyyoona7.picker.DatePickerView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;

public class PeopleDataActivity extends BaseActivity<PeopleDataPresenter> implements PeopleDataView {

    @BindView(R.id.iv_avatar)
    CircleImageView ivAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_time)
    TextView tvTime;
    /**
     * Birthday picker dialog, built once in initView. Every ll_time click reuses it, so the same
     * DatePickerView instance is shown each time.
     */
    private BaseDialog dataDialog;

    private ObsDataBean bean = null;

    /**
     * Raw picker result from the latest CHOOSE_REQUEST. It is replaced on every result.
     */
    private ArrayList<LocalMedia> mReturnList = new ArrayList<>();
    /**
     * File paths taken from mReturnList, one per item. It is cleared before each new result so
     * stale paths are never uploaded, and only index 0 is sent.
     */
    private ArrayList<String> selectList = new ArrayList<>();

    /**
     * Pending values sent to the presenter. The update...Succ callbacks store them, and
     * refreshData then resets them from storage.
     */
    private String nickname = "";
    /**
     * Gender code as refreshData shows it: 0 is unknown, 1 is male, and any other value, including
     * the 2 set by the dialog, is female.
     */
    private int gender = 0;
    private String avatar = "";
    private String birthday = "";

    /**
     * This no-argument Handler is created while the activity is being constructed, so it handles
     * messages on the main thread's Looper. Posting the upload URL here moves that work off
     * whatever thread calls onSuccess.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Message 1 carries the uploaded image URL as obj. It becomes the pending avatar
                // before the presenter call, so updateAvatarSucc can store it.
                case 1:
                    avatar = (String) msg.obj;
                    presenter.updateAvatar(PeopleDataActivity.this, avatar);
                    break;
            }
        }
    };

    @Override
    protected PeopleDataPresenter initPresenter() {
        return new PeopleDataPresenter();
    }

    @Override
    protected int setView() {
        return R.layout.activity_people_data;
    }

    @Override
    protected void initView() {
        setTitleWithBack("个人资料", 0);

        // The picker layout is inflated without a parent because BaseDialog takes it as its
        // content view. The confirm listener below captures datePickerView and reads its selection
        // when the user confirms.
        View dataView = LayoutInflater.from(this).inflate(R.layout.dialog_data_select,null);
        DatePickerView datePickerView = dataView.findViewById(R.id.dpv_default);
        datePickerView.setTextSize(24, true);
        datePickerView.setLabelTextSize(20);
        dataDialog = new BaseDialog.Builder(this)
                .setContentView(dataView)
                .setWidth(ScreenUtils.getScreenWidth(this))
                .setAnimStyle(R.style.DialogBottomAnim)
                .setGravity(Gravity.BOTTOM)
                .setOnClickListener(R.id.tv_close, new BaseDialog.OnClickListener() {
                    @Override
                    public void onClick(BaseDialog dialog, View view) {
                        dialog.cancel();
                    }
                })
                .setOnClickListener(R.id.tv_sure, new BaseDialog.OnClickListener() {
                    @Override
                    public void onClick(BaseDialog dialog, View view) {
                        dialog.cancel();
                        // The selected date string is shown at once, before the server confirms.
                        // It is then converted with TimeUtils.getLongTime and kept as a decimal
                        // string, the same form refreshData later reads back with Long.parseLong.
                        tvTime.setText(datePickerView.getSelectedDate());
                        birthday = String.valueOf(TimeUtils.getLongTime(datePickerView.getSelectedDate()));
                        presenter.updateBirthday(PeopleDataActivity.this,birthday);
                        Log.e("TAG","birthday:"+birthday);
                    }
                })
                .create();

        refreshData();
    }

    @OnClick({R.id.ll_avatar, R.id.ll_nickname, R.id.ll_sex, R.id.ll_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // A new bottom sheet is built on each click. The camera (tv_pz) and gallery (tv_bd)
            // choices dismiss it and open a picker only inside the callback given to
            // AppUtils.requestExternal, so the sheet stays open until that callback runs.
            case R.id.ll_avatar:
                new BaseDialog.Builder(this)
                        .setContentView(R.layout.dialog_avatar_layout)
                        .setWidth(ScreenUtils.getScreenWidth(this))
                        .setAnimStyle(R.style.DialogBottomAnim)
                        .setGravity(Gravity.BOTTOM)
                        .setOnClickListener(R.id.tv_pz, new BaseDialog.OnClickListener() {
                            @Override
                            public void onClick(BaseDialog dialog, View view) {
                                new AppUtils().requestExternal(PeopleDataActivity.this, () -> {
                                    dialog.dismiss();
                                    openVideo();
                                });
                            }
                        })
                        .setOnClickListener(R.id.tv_bd, new BaseDialog.OnClickListener() {
                            @Override
                            public void onClick(BaseDialog dialog, View view) {
                                new AppUtils().requestExternal(PeopleDataActivity.this, () -> {
                                    dialog.dismiss();
                                    openCallery();
                                });
                            }
                        })
                        .setOnClickListener(R.id.tv_close, new BaseDialog.OnClickListener() {
                            @Override
                            public void onClick(BaseDialog dialog, View view) {
                                dialog.cancel();
                            }
                        })
                        .show();
                break;
            case R.id.ll_nickname:
                // Request code 0 sends the returned "name" extra to the nickname branch of
                // onActivityResult.
                startActivityForResult(new Intent(this, UpdateNickActivity.class), 0);
                break;
            case R.id.ll_sex:
                // Each choice closes the sheet, sets the pending gender (tv_nan 1, tv_nv 2, tv_no
                // 0) and sends it as a string; for example, 2 is sent as "2". tv_close only closes
                // the sheet.
                new BaseDialog.Builder(this)
                        .setContentView(R.layout.dialog_sex_layout)
                        .setWidth(ScreenUtils.getScreenWidth(this))
                        .setAnimStyle(R.style.DialogBottomAnim)
                        .setGravity(Gravity.BOTTOM)
                        .setOnClickListener(R.id.tv_nan, new BaseDialog.OnClickListener() {
                            @Override
                            public void onClick(BaseDialog dialog, View view) {
                                dialog.cancel();
                                gender = 1;
                                presenter.updateGender(PeopleDataActivity.this,gender+"");
                            }
                        })
                        .setOnClickListener(R.id.tv_nv, new BaseDialog.OnClickListener() {
                            @Override
                            public void onClick(BaseDialog dialog, View view) {
                                dialog.cancel();
                                gender = 2;
                                presenter.updateGender(PeopleDataActivity.this,gender+"");
                            }
                        })
                        .setOnClickListener(R.id.tv_no, new BaseDialog.OnClickListener() {
                            @Override
                            public void onClick(BaseDialog dialog, View view) {
                                dialog.cancel();
                                gender = 0;
                                presenter.updateGender(PeopleDataActivity.this,gender+"");
                            }
                        })
                        .setOnClickListener(R.id.tv_close, new BaseDialog.OnClickListener() {
                            @Override
                            public void onClick(BaseDialog dialog, View view) {
                                dialog.cancel();
                            }
                        })
                        .show();
                break;

            case R.id.ll_time:
                dataDialog.show();
                break;
        }
    }

    /**
     * Opens the gallery for exactly one image, with no crop and with compression. The result
     * arrives under request code PictureConfig.CHOOSE_REQUEST.
     */
    public void openCallery() {//相册选图
        PictureSelector.create(PeopleDataActivity.this)
                .openGallery(PictureConfig.TYPE_IMAGE)
                .maxSelectNum(1)// 最大图片选择数量 int
                .minSelectNum(1)// 最小选择数量 int
                .imageSpanCount(3)// 每行显示个数 int
                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选 PictureConfig.MULTIPLE : PictureConfig.SINGLE
                .isPreviewImage(true)// 是否可预览图片 true or false
                .isCamera(false)// 是否显示拍照按钮 true or false
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .isEnableCrop(false)// 是否裁剪 true or false
                .isCompress(true)// 是否压缩 true or false
                .circleDimmedLayer(false)// 是否圆形裁剪 true or false
                .imageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Opens the camera for one image with the same options as openCallery, compression included.
     * It reports under the same CHOOSE_REQUEST code, so both sources share one result branch.
     */
    public void openVideo() {//拍照
        PictureSelector.create(PeopleDataActivity.this)
                .openCamera(PictureMimeType.ofImage())
                .maxSelectNum(1)// 最大图片选择数量 int
                .minSelectNum(1)// 最小选择数量 int
                .imageSpanCount(3)// 每行显示个数 int
                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选 PictureConfig.MULTIPLE : PictureConfig.SINGLE
                .isPreviewImage(true)// 是否可预览图片 true or false
                .isCamera(false)// 是否显示拍照按钮 true or false
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .isEnableCrop(false)// 是否裁剪 true or false
                .isCompress(true)// 是否压缩 true or false
                .circleDimmedLayer(false)// 是否圆形裁剪 true or false
                .imageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Handles two request codes: 0 from UpdateNickActivity and PictureConfig.CHOOSE_REQUEST from
     * either picker. Any other code only reaches the superclass.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0:
                // Only an OK result is applied. The name is shown at once and also kept in
                // nickname so updateNameSucc can store it.
                if (resultCode == RESULT_OK) {
                    nickname = data.getStringExtra("name");
                    Log.e("TAG", "name:" + nickname);
                    tvName.setText(nickname);
                    presenter.updateName(this,nickname);
                }
                break;
            case PictureConfig.CHOOSE_REQUEST:
                // When this branch collects no paths, the failure toast at its end is shown
                // instead of an upload.
                mReturnList = (ArrayList<LocalMedia>) PictureSelector.obtainMultipleResult(data);
                if (selectList.size() > 0) {
                    selectList.clear();
                }
                if (mReturnList != null && mReturnList.size() > 0) {
                    for (LocalMedia localMedia : mReturnList) {
                        String path = "";
                        // Each item's path is chosen in this order: compressed path, then cropped
                        // path, then the original. A compressed item uses its compressed path even
                        // if it was also cut.
                        if (localMedia.isCompressed()) {
                            path = localMedia.getCompressPath();
                        } else {
                            if (localMedia.isCut()) {
                                path = localMedia.getCutPath();
                            } else {
                                path = localMedia.getPath();
                            }
                        }
                        selectList.add(path);
                    }
                }

                if (selectList != null && selectList.size() != 0) {
                    // Only selectList.get(0) is uploaded. On success the URL goes to the handler
                    // as message 1 rather than touching fields here; on failure a toast is shown
                    // through runOnUiThread.
                    new ImageUploadUtils(new ImageUploadUtils.IUploadListener() {
                        @Override
                        public void onSuccess(String url) {
                            Message message = Message.obtain();
                            message.what = 1;
                            message.obj = url;
                            handler.sendMessage(message);
                        }

                        @Override
                        public void onUploadFail() {
                            runOnUiThread(() -> toast("上传失败"));
                        }
                    }).getObsData(new File(selectList.get(0)));
                } else {
                    Toast.makeText(PeopleDataActivity.this, "选择图片失败", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    /**
     * Rebuilds every profile view from the stored "userinfo" data. Glide shows default_avatar both
     * while loading and when the avatar cannot be loaded. The birthday view is set only for a
     * non-empty stored string; otherwise it keeps its current text. The method ends by overwriting
     * the four pending fields with the stored values.
     */
    public void refreshData() {
        // This local LoginBean hides the ObsDataBean field of the same name.
        LoginBean bean = SPUtils.getLoginParam(MyApplication.getContextObject(), "userinfo");
        Glide.with(this)
                .setDefaultRequestOptions(new RequestOptions()
                        .centerCrop()
                        .error(R.mipmap.default_avatar)
                        .placeholder(R.mipmap.default_avatar))
                .load(bean.getAvatar())
                .into(ivAvatar);
        tvName.setText(bean.getNickname());
        if (bean.getGender() == 0) {
            tvSex.setText("未知");
        } else if (bean.getGender() == 1) {
            tvSex.setText("男");
        } else {
            tvSex.setText("女");
        }
        if(!TextUtils.isEmpty(bean.getBirthday())) {
            tvTime.setText(TimeUtils.getDateToString3(Long.parseLong(bean.getBirthday())));
        }
        nickname = bean.getNickname();
        gender = bean.getGender();
        avatar = bean.getAvatar();
        birthday = bean.getBirthday();
    }


    /**
     * Writes the pending nickname into the stored userinfo and then redraws from storage. The
     * gender, avatar and birthday callbacks below follow the same write-then-refresh order for
     * their own fields.
     */
    @Override
    public void updateNameSucc() {
        SPUtils.updateName(MyApplication.getContextObject(),"userinfo",nickname);
        refreshData();
    }

    @Override
    public void updateGenderSucc() {
        SPUtils.updateGender(MyApplication.getContextObject(),"userinfo",gender);
        refreshData();
    }

    @Override
    public void updateAvatarSucc() {
        SPUtils.updateAvatar(MyApplication.getContextObject(),"userinfo",avatar);
        refreshData();
    }

    @Override
    public void updateBirthdaySucc() {
        SPUtils.updateBirthday(MyApplication.getContextObject(),"userinfo",birthday);
        refreshData();
    }
}
