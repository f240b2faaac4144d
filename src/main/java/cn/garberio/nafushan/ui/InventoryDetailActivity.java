/*
 * Shows one inventory order, identified by the id intent extra, and lets the user pick up goods
 * from it through a bottom dialog. initView builds the dialog once, with its own item list and
 * quantity buttons, and then asks the presenter for the order. inventoryDetail fills both the page
 * list and the dialog list with the same items. Before the dialog's submit calls pickUpGood, it
 * needs an address and a non-empty selection; the address is chosen in AddressActivity and
 * returned through onActivityResult. pickUpGoodSucc closes the dialog and reloads the order.
 */
package cn.garberio.nafushan.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.garberio.nafushan.R;
import cn.garberio.nafushan.adapter.InventoryAdapter;
import cn.garberio.nafushan.adapter.InventoryDetailAdapter;
import cn.garberio.nafushan.base.BaseActivity;
import cn.garberio.nafushan.base.BaseDialog;
import cn.garberio.nafushan.bean.InventoryDetailBean;
import cn.garberio.nafushan.mvp.presenter.InventoryDetailPresenter;
import cn.garberio.nafushan.mvp.view.InventoryDetailView;
import cn.garberio.nafushan.utils.ScreenUtils;
import cn.garberio.nafushan.widget.RoundImageView;

public class InventoryDetailActivity extends BaseActivity<InventoryDetailPresenter> implements InventoryDetailView {


    @BindView(R.id.iv_thumb)
    RoundImageView ivThumb;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_no)
    TextView tvNo;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_dj)
    TextView tvDj;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_hhr)
    TextView tvHhr;
    @BindView(R.id.tv_fee)
    TextView tvFee;
    @BindView(R.id.tv_real)
    TextView tvReal;
    @BindView(R.id.tv_spec)
    TextView tvSpec;
    @BindView(R.id.tv_rk)
    TextView tvRk;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_paytype)
    TextView tvPaytype;
    @BindView(R.id.tv_vip)
    TextView tvVip;
    @BindView(R.id.tv_dp)
    TextView tvDp;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Order id from the intent, used both for the detail query and for pickUpGood.
     */
    private String id = "";
    private BaseDialog dialog;
    /**
     * Recycler view inside the pick-up dialog, separate from the page's bound recyclerView.
     */
    private RecyclerView mRv;
    /**
     * Adapter for the dialog's list. It holds the chosen quantities and produces both the
     * selection text and the list sent with pickUpGood.
     */
    private InventoryDetailAdapter adapter;
    private TextView tv_desc,tv_select,tv_address;
    /**
     * Empty until an address comes back from AddressActivity; submit refuses to proceed while it
     * is empty.
     */
    private String addressId = "";

    @Override
    protected InventoryDetailPresenter initPresenter() {
        return new InventoryDetailPresenter();
    }

    @Override
    protected void initView() {
        setTitleWithBack("库存订单详情", 0);

        id = getIntent().getStringExtra("id");

        // The dialog layout is inflated without a parent because BaseDialog takes it as its
        // content view. Its child views are looked up now so that later callbacks can update them.
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_pick_up_good, null);

        tv_desc = dialogView.findViewById(R.id.tv_desc);
        tv_select = dialogView.findViewById(R.id.tv_select);
        tv_address = dialogView.findViewById(R.id.tv_address);

        mRv = dialogView.findViewById(R.id.recyclerView);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRv.setLayoutManager(linearLayoutManager);
        adapter = new InventoryDetailAdapter(this);
        mRv.setAdapter(adapter);

        // Each button callback receives the row position, the row's current quantity and the stock
        // total. It sets a quantity on that row, then refreshes the selection summary.
        adapter.setOnNumClickListener(new InventoryDetailAdapter.OnNumClickListener() {
            @Override
            public void addClick(int position, int num, int total) {
                if (num >= total) {
                    toast("库存不足");
                } else {
                    total = num + 1;
                }
                adapter.setNum(position, total);
                tv_select.setText(adapter.getSeleteStr());
            }

            @Override
            public void reduceClick(int position, int num, int total) {
                // The quantity stops at 0: a row at 0 stays at 0, and a row at 3 becomes 2.
                if (num <= 0) {
                    num = 0;
                } else {
                    num = num - 1;
                }
                adapter.setNum(position, num);
                tv_select.setText(adapter.getSeleteStr());

            }
        });

         // The dialog spans the full screen width, sits at the bottom and uses a bottom animation
         // style.
         dialog = new BaseDialog.Builder(this)
                .setContentView(dialogView)
                .setWidth(ScreenUtils.getScreenWidth(this))
                .setAnimStyle(R.style.DialogBottomAnim)
                .setGravity(Gravity.BOTTOM)
                .setOnClickListener(R.id.iv_close, new BaseDialog.OnClickListener() {
                    @Override
                    public void onClick(BaseDialog dialog, View v) {
                        dialog.cancel();
                    }
                }).setOnClickListener(R.id.tv_submit, new BaseDialog.OnClickListener() {
                    @Override
                    public void onClick(BaseDialog dialog, View v) {
                        // The checks run in order: first an address, then at least one selected
                        // entry. The pickup is sent only when both pass.
                        if (TextUtils.isEmpty(addressId)) {
                            toast("请选择地址");
                        } else if (adapter.getSeleteList().size() <= 0) {
                            toast("提货数量不能为0");
                        } else {
                            presenter.pickUpGood(InventoryDetailActivity.this, id, addressId, adapter.getSeleteList());
                        }
                    }
                }).setOnClickListener(R.id.ll_address, new BaseDialog.OnClickListener() {
                    @Override
                    public void onClick(BaseDialog dialog, View v) {
                        Intent intent = new Intent(InventoryDetailActivity.this, AddressActivity.class);
                        // Passes index 1 to AddressActivity. Request code 0 is the one matched in
                        // onActivityResult.
                        intent.putExtra("index", 1);
                        startActivityForResult(intent, 0);
                    }
                })
                .create();


        // The details are requested only after the dialog exists, because inventoryDetail fills
        // the dialog's adapter too.
        presenter.inventoryDetail(this, id);

    }

    @Override
    public void inventoryDetail(InventoryDetailBean inventoryDetailBean) {
        // A new layout manager and adapter are created on every result, so the reload after a
        // pickup replaces the page list entirely.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        InventoryAdapter adapter = new InventoryAdapter(this);
        recyclerView.setAdapter(adapter);
        adapter.setList(inventoryDetailBean.getItems());

        tvStatus.setText(inventoryDetailBean.getStatusDescription());

        // this.adapter is the dialog adapter, shadowed here by the local page adapter; both
        // receive the same items.
        this.adapter.setList(inventoryDetailBean.getItems());

    }

    @Override
    public void pickUpGoodSucc() {
        // The dialog closes before the reload, and the reload refills the dialog list from the new
        // order data.
        dialog.cancel();
        toast("提货成功");
        presenter.inventoryDetail(this, id);

    }

    @Override
    protected int setView() {
        return R.layout.activity_inventory_detail;
    }

    @OnClick({2131231054, 2131231541, 2131231573})
    public void onViewClicked(View view) {
        // Clicks are told apart by view id: the copy icon copies the order number, and the pick-up
        // view opens the dialog. Any other id does nothing.
        switch (view.getId()) {
            case R.id.iv_copy:
                copyContentToClipboard(tvNo.getText().toString());
                break;
            case R.id.tv_tihuo:
                dialog.show();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful reply to request 0 is used. The address text joins the province, city,
        // area and street fields with no separator.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            addressId = data.getStringExtra("addressId");
            tv_address.setText(data.getStringExtra("province") + data.getStringExtra("city") + data.getStringExtra("area") + data.getStringExtra("address"));
        }
    }

    /**
     * Puts the text on the system clipboard as plain text, then confirms with a toast.
     */
    public void copyContentToClipboard(String content) {
        //获取剪贴板管理器
        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // 创建普通字符型ClipData
        ClipData mClipData = ClipData.newPlainText("Label", content);
        // 将ClipData内容放到系统剪贴板里。
        cmb.setPrimaryClip(mClipData);

        toast("复制成功");
    }
}
