/*
 * Shows a two-column grid of brand products that the caller passes in. initView reads the product
 * list from the "list" intent extra and hands it to the grid adapter. The screen makes no request
 * of its own.
 */
package cn.garberio.nafushan.ui;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.garberio.nafushan.R;
import cn.garberio.nafushan.adapter.LifeBrandSelectionAdapter;
import cn.garberio.nafushan.base.BaseNoDataActivity;
import cn.garberio.nafushan.bean.BrandSelectBean;

import java.util.ArrayList;
import java.util.List;

public class BrandSelectionActivity extends BaseNoDataActivity {

    @BindView(R.id.recyclerView)
    RecyclerView mRv;

    private List<BrandSelectBean.ListBean.ProductsBean> list = new ArrayList<>();

    @Override
    protected int setView() {
        return R.layout.activity_brand_selection;
    }

    @Override
    protected void initView() {
        setTitleWithBack("品牌精选", 0);
        // The cast is unchecked, so the starting intent must carry a list of ProductsBean under
        // the key "list".
        list = (List<BrandSelectBean.ListBean.ProductsBean>) getIntent().getSerializableExtra("list");
        // A span count of 2 puts two products on each row.
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        mRv.setLayoutManager(manager);
        LifeBrandSelectionAdapter adapter = new LifeBrandSelectionAdapter(this, list);
        mRv.setAdapter(adapter);
    }
}
