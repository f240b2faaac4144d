/*
 * Shows the return-inquiry screen: setView supplies the layout, and initView sets the title and
 * attaches a vertical list backed by a ReturnInquiryAdapter.
 */
package cn.garberio.nafushan.ui;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.garberio.nafushan.R;
import cn.garberio.nafushan.adapter.ReturnInquiryAdapter;
import cn.garberio.nafushan.base.BaseNoDataActivity;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ReturnInquiryActivity extends BaseNoDataActivity {

    /**
     * Filled by ReturnInquiryActivity_ViewBinding, which throws if the layout lacks these ids.
     */
    @BindView(R.id.recyclerView)
    RecyclerView mRv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefresh;

    private ReturnInquiryAdapter adapter;

    @Override
    protected void initView() {
        setTitleWithBack("退货查询", 0);

        // LinearLayoutManager with only a context lays items out vertically, one per row.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRv.setLayoutManager(manager);
        adapter = new ReturnInquiryAdapter(this);
        mRv.setAdapter(adapter);
    }

    @Override
    protected int setView() {
        return R.layout.activity_return_inquiry;
    }
}
