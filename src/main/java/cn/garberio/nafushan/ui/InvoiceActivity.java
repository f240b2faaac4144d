/*
 * Collects invoice details and submits them through InvoicePresenter. The order id and amount
 * arrive as intent extras. Two radio groups set the invoice type and the buyer type, and a
 * separate screen opened with startActivityForResult supplies the address. On confirm, the form is
 * checked in order (address, title, tax number), and the first missing item is shown as a toast.
 * Otherwise a personal or company request is sent, depending on userType, and either success
 * callback toasts and closes the screen.
 */
package cn.garberio.nafushan.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.garberio.nafushan.R;
import cn.garberio.nafushan.base.BaseActivity;
import cn.garberio.nafushan.bean.CreatInvoiceBean;
import cn.garberio.nafushan.mvp.presenter.InvoicePresenter;
import cn.garberio.nafushan.mvp.view.InvoiceView;

public class InvoiceActivity extends BaseActivity<InvoicePresenter> implements InvoiceView {
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.rg_type)
    RadioGroup rgType;
    @BindView(R.id.rg_data)
    RadioGroup rgData;
    @BindView(R.id.et_tt)
    EditText etTt;
    @BindView(R.id.et_no)
    EditText etNo;
    @BindView(R.id.et_bank_name)
    EditText etBankName;
    @BindView(R.id.et_bank_no)
    EditText etBankNo;
    @BindView(R.id.et_reg_address)
    EditText etRegAddress;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.ll_item)
    LinearLayout llItem;

    private String id = "";
    //商品的金额
    private String money = "";
    //商品明细
    private String content = "";
    //地址id
    private String addressId = "";
    /**
     * Filled only by onActivityResult from the address screen; until then they stay empty, and the
     * empty addressId blocks submission.
     */
    private String province = "", city = "", area = "", address = "";
    //发票类型
    private int type = 0;
    //用户类型
    private int userType = 0;

    @Override
    protected InvoicePresenter initPresenter() {
        return new InvoicePresenter();
    }

    @Override
    protected int setView() {
        return R.layout.activity_invoice;
    }

    @Override
    protected void initView() {
        setTitleWithBack("发票", 0);
        // getStringExtra returns null when the caller omits the extra, which replaces the empty
        // default.
        id = getIntent().getStringExtra("id");
        money = getIntent().getStringExtra("money");

        // Only the two known ids change type; any other id leaves the previous value, so type
        // stays 0 until rbtn_type_zy is chosen.
        rgType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rbtn_type_pt:
                        type = 0;
                        break;
                    case R.id.rbtn_type_zy:
                        type = 1;
                        break;
                }
            }
        });

        // Choosing rbtn_type_qy shows llItem, which holds the bank, registered address and phone
        // fields sent only by creatCompanyInvoice; rbtn_type_gr hides it again.
        rgData.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rbtn_type_gr:
                        userType = 0;
                        llItem.setVisibility(View.GONE);
                        break;
                    case R.id.rbtn_type_qy:
                        userType = 1;
                        llItem.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });
    }

    @OnClick({R.id.ll_address, R.id.tv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_address:
                // Request code 0 is the value onActivityResult matches before it accepts the
                // returned address.
                Intent intent = new Intent(this, AddressActivity.class);
                intent.putExtra("index", 1);
                startActivityForResult(intent, 0);
                break;
            case R.id.tv_sure:
                // The checks stop at the first gap, so with no address picked, the title and tax
                // number are not examined yet.
                if (TextUtils.isEmpty(addressId)) {
                    toast("请选择地址");
                } else if (TextUtils.isEmpty(etTt.getText())) {
                    toast("请填写发票抬头");
                } else if (TextUtils.isEmpty(etNo.getText())) {
                    toast("请填写税号");
                } else {
                    // type and userType are sent as decimal strings, for example 1 becomes "1";
                    // userType 0 uses the shorter personal request.
                    if (userType == 0) {
                        // The content is always the fixed text 商品明细, not read from the form.
                        presenter.creatPepInvoice(this, id, type + "", userType + "",
                                etTt.getText().toString(),
                                "商品明细", province, city, area, address, money);
                    } else {
                        presenter.creatCompanyInvoice(this, id, type + "", userType + "",
                                etTt.getText().toString(), "商品明细", province, city, area, address, money,
                                etNo.getText().toString(), etBankName.getText().toString(), etBankNo.getText().toString(),
                                etRegAddress.getText().toString(), etPhone.getText().toString());
                    }
                }
                break;
        }
    }

    /**
     * 返回地址数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request code 0 is taken; a cancelled pick leaves any earlier
        // address in place.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            addressId = data.getStringExtra("addressId");
            province = data.getStringExtra("province");
            city = data.getStringExtra("city");
            area = data.getStringExtra("area");
            address = data.getStringExtra("address");

            // Shown as one string with no separators; for example, parts A, B, C and D display as
            // ABCD.
            tvAddress.setText(province + city + area + address);
        }
    }

    /**
     * 个人发票回调
     */
    @Override
    public void creatPepInvoice(CreatInvoiceBean creatInvoiceBean) {
        // The response bean is not read; success only toasts and closes the screen.
        toast("成功");
        finish();
    }

    /**
     * 企业发票回调
     */
    @Override
    public void creatCompanyInvoice(CreatInvoiceBean creatInvoiceBean) {
        toast("成功");
        finish();
    }
}
