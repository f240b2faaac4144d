/*
 * Lists addresses through AddressPresenter and AddressAdapter. onResume asks the presenter, which
 * answers in getAddress, and the adapter's callbacks handle row and edit taps. index is read once
 * from the intent and decides whether a row tap ends the screen with a result.
 */
package cn.garberio.nafushan.ui;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.garberio.nafushan.R;
import cn.garberio.nafushan.adapter.AddressAdapter;
import cn.garberio.nafushan.base.BaseActivity;
import cn.garberio.nafushan.bean.AddressBean;
import cn.garberio.nafushan.mvp.presenter.AddressPresenter;
import cn.garberio.nafushan.mvp.view.AddressView;

import java.util.List;

/**
 * The user's shipping addresses. Add and edit open NewAddressActivity; started with "index" 1 it
 * is a picker: tapping a row returns RESULT_OK with addressId, province, city, area and address.
 */
public class AddressActivity extends BaseActivity<AddressPresenter> implements AddressView {

    @BindView(R.id.recyclerView)
    RecyclerView mRv;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    private AddressAdapter adapter;
    /**
     * Stays 0 unless the intent carries "index"; only the value 1 makes rows selectable.
     */
    private int index = 0;

    @Override
    protected AddressPresenter initPresenter() {
        return new AddressPresenter();
    }

    @Override
    protected int setView() {
        return R.layout.activity_address;
    }

    @Override
    protected void initView() {
        setTitleWithBack("收货地址", 0);
        index = getIntent().getIntExtra("index", 0);
        mRv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AddressAdapter(this);
        mRv.setAdapter(adapter);
        // The listener is set once here and reads index from the field at the moment of each tap.
        adapter.setOnAddressClickListener(new AddressAdapter.OnAddressClickListener() {
            @Override
            public void itemClick(AddressBean bean) {
                // With any other index a row tap does nothing, while editing stays available in
                // both modes.
                if (index == 1) {
                    Intent intent = new Intent();
                    intent.putExtra("addressId", bean.getId());
                    intent.putExtra("province", bean.getProvince());
                    intent.putExtra("city", bean.getCity());
                    intent.putExtra("area", bean.getArea());
                    intent.putExtra("address", bean.getAddress());
                    // setResult comes before finish so that the caller receives RESULT_OK rather
                    // than RESULT_CANCELED.
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }

            @Override
            public void editClick(AddressBean bean) {
                Intent intent = new Intent(AddressActivity.this, NewAddressActivity.class);
                // Passes index 1 and the bean, unlike the add button, which passes neither.
                // putExtra with a bean requires AddressBean to be Parcelable or Serializable.
                intent.putExtra("index", 1);
                intent.putExtra("addressBean", bean);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // NewAddressActivity finishes without a result, so the list is reloaded on every return.
        presenter.getAddress(this);
    }

    @OnClick(R.id.tv_add)
    public void onViewClicked(View view) {
        startActivity(new Intent(this, NewAddressActivity.class));
    }

    @Override
    public void getAddress(List<AddressBean> list) {
        // An empty list shows the empty view, and the adapter still receives it so old rows are
        // replaced. A null list would throw here.
        llEmpty.setVisibility(list.size() > 0 ? View.GONE : View.VISIBLE);
        adapter.setList(list);
    }
}
