/*
 * Builds the photo picker for a return request: a four-column grid whose adapter is fed from
 * selectList, which starts with a "defaultimage" entry. The add callback goes through
 * AppUtils.requestExternal, which is given openCallery to run, and openCallery opens the gallery.
 * onActivityResult appends the chosen files' paths to selectList and reloads the adapter with the
 * whole list. The close callback removes the same index from both the adapter and selectList, so
 * the two stay aligned.
 */
package cn.garberio.nafushan.ui;

import android.content.Intent;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.garberio.nafushan.R;
import cn.garberio.nafushan.adapter.ChoiceImageAdapter;
import cn.garberio.nafushan.base.BaseNoDataActivity;
import cn.garberio.nafushan.utils.GlideEngine;
import cn.garberio.nafushan.utils.ScreenUtils;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;

public class ApplyReturnActivity extends BaseNoDataActivity {


    @BindView(R.id.recyclerView)
    RecyclerView mRv;
    private ArrayList<LocalMedia> mReturnList = new ArrayList<>();
    private ChoiceImageAdapter adapter;
    /**
     * Backing list for the grid; entry i here matches item i of the adapter, which the close
     * callback relies on when it removes by position.
     */
    private ArrayList<String> selectList = new ArrayList<>();

    @Override
    protected void initView() {
        setTitleWithBack("申请退货", 0);
        // Subtracts 60dp of spacing from the screen width and splits the rest over four columns,
        // e.g. a 1080px screen at density 3 gives (1080 - 180) / 4 = 225px per cell.
        int itemSize = (ScreenUtils.getScreenWidth(this) - (ScreenUtils.dp2px(this, 60))) / 4;
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        mRv.setLayoutManager(manager);
        adapter = new ChoiceImageAdapter(this, itemSize);
        mRv.setAdapter(adapter);
        selectList.add("defaultimage");
        adapter.addList(selectList);
        adapter.setImageOnClickListener(new ChoiceImageAdapter.ImageOnClickListener() {
            @Override
            public void onAddClick(int position) {
                new AppUtils().requestExternal(ApplyReturnActivity.this, () -> openCallery());
            }

            @Override
            public void onCloseClick(int position) {
                adapter.deleteList(position);
                selectList.remove(position);
            }
        });
    }

    public void openCallery() {
        // The selection limit is 3 - itemCount + 1: with only the placeholder in the adapter that
        // is 3 - 1 + 1 = 3 images, and each image already in the grid lowers it by one.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(3 - adapter.getItemCount() + 1)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
                .previewImage(true)// 是否可预览图片
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .enableCrop(false)// 是否裁剪
                .compress(true)// 是否压缩
                .glideOverride(160, 160)// glide 加载宽高
                .circleDimmedLayer(false)// 是否圆形裁剪
                .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            //选择图片后返回数据
            mReturnList = (ArrayList<LocalMedia>) PictureSelector.obtainMultipleResult(data);
            if (mReturnList != null && mReturnList.size() > 0) {
                for (LocalMedia localMedia : mReturnList) {
                    //判断是否开启压缩或裁剪   如果开启则取压缩或裁剪后的，否则取原图
                    String path = localMedia.isCompressed() ? localMedia.getCompressPath() : (localMedia.isCut() ? localMedia.getCutPath() : localMedia.getPath());
                    selectList.add(path);
                }
            }
            if (selectList == null || selectList.size() == 0) {
                //选择图片失败
                Toast.makeText(this, "选择图片失败", Toast.LENGTH_LONG).show();
            } else {
                // The adapter is cleared and refilled from the full list, so earlier paths are not
                // added twice.
                adapter.clearList();
                adapter.addList(selectList);
            }
        }
    }

    @Override
    protected int setView() {
        return R.layout.activity_apply_return;
    }
}
