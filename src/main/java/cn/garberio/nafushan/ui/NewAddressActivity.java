/*
 * Creates a new shipping address or edits an existing one, depending on the integer extra "index"
 * (1 means edit). In edit mode the screen is prefilled from a serialized AddressBean and the
 * delete button is shown. A three-level region picker sits inside a dialog; its selection listener
 * keeps provice, city and area current, and the dialog's confirm button copies them into
 * tvAddress. Save checks four fields and then sends either an update or a create to the presenter.
 * Each presenter success callback shows a toast and closes the screen. The dialog, picker and
 * region fields are all set up in initView, so the click handler relies on it having run first.
 */
package cn.garberio.nafushan.ui;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.garberio.nafushan.R;
import cn.garberio.nafushan.base.BaseActivity;
import cn.garberio.nafushan.base.BaseDialog;
import cn.garberio.nafushan.bean.AddressBean;
import cn.garberio.nafushan.bean.CityEntity;
import cn.garberio.nafushan.mvp.presenter.NewAddressPresenter;
import cn.garberio.nafushan.mvp.view.NewAddressView;
import cn.garberio.nafushan.utils.ParseHelper;
import cn.garberio.nafushan.utils.ScreenUtils;

import com.suke.widget.SwitchButton;
import com.zyyoona7.picker.OptionsPickerView;
import com.zyyoona7.picker.listener.OnOptionsSelectedListener;

import java.util.ArrayList;
import java.util.List;

public class NewAddressActivity extends BaseActivity<NewAddressPresenter> implements NewAddressView {
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.cb_news)
    SwitchButton mSwitchBtn;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    private BaseDialog dialog;
    private View dialogView;
    private OptionsPickerView<CityEntity> mPickView;
    private boolean isDefault = false;
    /**
     * 1 selects edit mode; the intent default of 0, or any other value, means create mode.
     */
    private int index = 0;
    /**
     * Only assigned in edit mode, so it stays null when creating; the delete and update paths both
     * read its id.
     */
    private AddressBean addressBean;
    @Override
    protected NewAddressPresenter initPresenter() {
        return new NewAddressPresenter();
    }

    @Override
    protected int setView() {
        return R.layout.activity_new_address;
    }

    /**
     * Picker data, filled in place by ParseHelper: c3List.get(i) holds the second level under
     * p3List.get(i), and d3List.get(i).get(j) the third level under that entry.
     */
    List<CityEntity> p3List = new ArrayList<>();
    List<List<CityEntity>> c3List = new ArrayList<>();
    List<List<List<CityEntity>>> d3List = new ArrayList<>();
    /**
     * These three names are what the presenter receives on save, not the text shown in tvAddress;
     * initView overwrites the empty defaults.
     */
    private String provice = "";
    private String city = "";
    private String area = "";
    @Override
    protected void initView() {
        setTitleWithBack("新建收货地址",0);
        index = getIntent().getIntExtra("index",0);
        if(index == 1){
            // The cast assumes the caller put an AddressBean under "addressBean" whenever index is
            // 1.
            addressBean = (AddressBean)getIntent().getSerializableExtra("addressBean");
            etName.setText(addressBean.getName());
            etPhone.setText(addressBean.getPhone());
            // The region is prefilled here as text; provice, city and area take it further down,
            // so saving an edit without reopening the picker keeps it.
            tvAddress.setText(addressBean.getProvince()+addressBean.getCity()+addressBean.getArea());
            etAddress.setText(addressBean.getAddress());
            // Set directly because the switch listener is registered further down, so setChecked
            // on the next line does not reach it.
            isDefault = addressBean.isDefaultIn();
            mSwitchBtn.setChecked(addressBean.isDefaultIn());
            tvDelete.setVisibility(View.VISIBLE);
        }
        // Inflated without a parent; the picker lives in this view and is found through it, not
        // through the activity layout.
        dialogView = LayoutInflater.from(this).inflate(R.layout.new_address_dialog_layout, null);
        mPickView = dialogView.findViewById(R.id.opv_three_linkage);
        dialog = new BaseDialog.Builder(this)
                .setContentView(dialogView)
                .setWidth(ScreenUtils.getScreenWidth(this)-80)
                .setAnimStyle(R.style.DialogBottomAnim)
                .setGravity(Gravity.CENTER)
                .setOnClickListener(R.id.close, new BaseDialog.OnClickListener() {
                    @Override
                    public void onClick(BaseDialog dialog, View view) {
                        dialog.dismiss();
                    }
                })
                .setOnClickListener(R.id.sure, new BaseDialog.OnClickListener() {
                    @Override
                    public void onClick(BaseDialog dialog, View view) {
                        // The dialog closes in any case, but tvAddress changes only when provice
                        // differs from the placeholder literal.
                        dialog.dismiss();
                        if(!"请选择".equals(provice)){
                            tvAddress.setText(provice  + city + area);
                        }

                    }
                })
                .create();

        // Must run before setLinkageData and before the get(0) defaults below, which throw
        // IndexOutOfBoundsException if any list comes back empty.
        ParseHelper.initThreeLevelCityList(this,p3List,c3List,d3List);
        mPickView.setShowDivider(true);
        mPickView.setLineSpacing(30,true);
        mPickView.setDividerColor(Color.parseColor("#EBEBF1"));
        mPickView.setDividerHeight(1,true);
        mPickView.setDividerType(0);
        mPickView.setVisibleItems(4);
        mPickView.setCyclic(false);
        mPickView.setCurved(false);
        mPickView.setCurvedArcDirection(1);
        mPickView.setCurvedRefractRatio(0.9f);
        mPickView.setAutoFitTextSize(true);
        mPickView.setTextSize(16.0f, true);
        mPickView.setSelectedItemTextColor(Color.parseColor("#323332"));
        mPickView.setNormalItemTextColor(Color.parseColor("#BBBBBB"));
        // Links the three levels, so the lower columns follow the entry chosen in the column
        // above.
        mPickView.setLinkageData(p3List, c3List, d3List);
        // Defaults cover a save or confirm tap made before any scroll, when the selection listener
        // has not fired yet: the edited address's own region, or else the first picker entries.
        provice = index == 1 ? addressBean.getProvince() : p3List.get(0).getName();
        city = index == 1 ? addressBean.getCity() : c3List.get(0).get(0).getName();
        area = index == 1 ? addressBean.getArea() : d3List.get(0).get(0).get(0).getName();
        // Each selection replaces all three names together, so the saved region always comes from
        // a single picker state.
        mPickView.setOnOptionsSelectedListener(new OnOptionsSelectedListener<CityEntity>() {
            @Override
            public void onOptionsSelected(int option1, CityEntity options1Bean, int option2, CityEntity options2Bean, int option3, CityEntity options3Bean) {
                    provice = options1Bean.getName();
                    city = options2Bean.getName();
                    area = options3Bean.getName();
            }
        });
        // isDefault mirrors the switch and is sent as the default flag on both create and update.
        mSwitchBtn.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if(isChecked){
                    isDefault = true;
                }else {
                    isDefault = false;
                }
            }
        });


    }

    /**
     * Called by the presenter once a create succeeds; the screen closes so the caller's list can
     * show the new entry.
     */
    @Override
    public void newAddressSucc() {
        toast("添加成功");
        finish();
    }

    @Override
    public void updateAddressSucc() {
        toast("修改成功");
        finish();
    }

    @Override
    public void deleteAddressSucc() {
        toast("删除成功");
        finish();
    }

    /**
     * These three ids are wired to this method through NewAddressActivity_ViewBinding.
     */
    @OnClick({R.id.ll_address, R.id.tv_save,R.id.tv_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_address:
                dialog.show();
                break;
            case R.id.tv_delete:
                // The id is turned into a string by concatenation; this path needs addressBean,
                // which exists only in edit mode.
                presenter.deleteAddress(this,addressBean.getId()+"");
                break;
            case R.id.tv_save:
                // Checks run in order, and the first empty field shows its toast and stops the
                // save, e.g. an empty name is reported even when the phone is also empty.
                if(TextUtils.isEmpty(etName.getText())){
                    toast("请输入姓名");
                }else if(TextUtils.isEmpty(etPhone.getText())){
                    toast("请输入手机号");
                }else if(TextUtils.isEmpty(tvAddress.getText())){
                    toast("请选择所在地区");
                }else if(TextUtils.isEmpty(etAddress.getText())){
                    toast("请填写详细地址");
                }else {
                    // Update and create send the same fields, with update adding the existing id
                    // first; both pass an empty string as the last argument.
                    if(index == 1){
                        presenter.updateAddress(this,addressBean.getId()+"", provice, city, area, etAddress.getText().toString(),isDefault,etName.getText().toString(),etPhone.getText().toString(), "");
                    }else{
                        presenter.newAddress(this,provice, city, area, etAddress.getText().toString(),isDefault,etName.getText().toString(),etPhone.getText().toString(), "");
                    }
                }

                break;
        }
    }

    private void addDefaultAddress() {

    }
}
