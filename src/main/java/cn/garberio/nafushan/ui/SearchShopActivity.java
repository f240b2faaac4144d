/*
 * Searches shops by the text in etContent and lists the results in pages of 10. A refresh, the
 * send key or any text change resets currIndex to 0 and asks the presenter for rows from that
 * offset; a load-more adds 10 first. The presenter answers through classShopList, which replaces
 * the list at offset 0 and appends otherwise, and through finishRefresh, which stops the matching
 * animation. Both callbacks read currIndex, so it must still hold the offset of the request being
 * answered.
 */
package cn.garberio.nafushan.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.garberio.nafushan.R;
import cn.garberio.nafushan.adapter.SearchShopAdapter;
import cn.garberio.nafushan.base.BaseActivity;
import cn.garberio.nafushan.bean.ClassShopBean;
import cn.garberio.nafushan.mvp.presenter.SearchShopPresenter;
import cn.garberio.nafushan.mvp.view.SearchShopView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SearchShopActivity extends BaseActivity<SearchShopPresenter> implements SearchShopView {

    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.recyclerView)
    RecyclerView mRv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefresh;

    private SearchShopAdapter adapter;
    /**
     * Offset of the current request, sent as a string; it moves in steps of 10 to match the page
     * size: 0, 10, 20.
     */
    private int currIndex = 0;
    /**
     * Offset of the last page that arrived; a failed load-more goes back to it.
     */
    private int loadedIndex = 0;

    @Override
    protected SearchShopPresenter initPresenter() {
        return new SearchShopPresenter();
    }

    @Override
    protected void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRv.setLayoutManager(manager);
        adapter = new SearchShopAdapter(this);
        mRv.setAdapter(adapter);

        mRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                currIndex = 0;
                presenter.searchShop(SearchShopActivity.this, currIndex+"",
                        "10", etContent.getText().toString());
            }
        });
        mRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advances one page before asking: after pages at 0 and 10, this requests offset
                // 20.
                currIndex += 10;
                presenter.searchShop(SearchShopActivity.this, currIndex+"",
                        "10", etContent.getText().toString());
            }
        });

        etContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Handles the IME send action and a hardware Enter key; returning true consumes
                // either so the editor does nothing more with it.
                if (actionId == EditorInfo.IME_ACTION_SEND
                        || (event!=null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // search once per key press; IME actions come without an event
                    if (event == null || event.getAction() == KeyEvent.ACTION_UP) {
                        currIndex = 0;
                        presenter.searchShop(SearchShopActivity.this, currIndex+"",
                                "10", etContent.getText().toString());
                    }
                    return true;
                }
                return false;
            }
        });
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each edit starts a new search from offset 0, using the new text from s.
                currIndex = 0;
                presenter.searchShop(SearchShopActivity.this, currIndex+"",
                        "10", s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected int setView() {
        return R.layout.activity_search_shop;
    }

    @Override
    public void classShopList(ClassShopBean response) {
        loadedIndex = currIndex;
        // Offset 0 means a new search, so the old rows are cleared before the page is added; any
        // other offset is a further page and is appended.
        if (currIndex == 0) {
            adapter.clearList();
        }
        adapter.addList(response.getList());
    }

    @Override
    public void finishRefresh() {
        // Picks which animation to stop from currIndex. After a load-more, currIndex falls back to
        // loadedIndex: if classShopList ran for offset 20, loadedIndex is already 20 and nothing
        // changes; if it did not, loadedIndex is still 10, and the next load-more asks for 20
        // again.
        if (currIndex == 0) {
            mRefresh.finishRefresh();
        } else {
            mRefresh.finishLoadMore();
            currIndex = loadedIndex;
        }
    }
}
