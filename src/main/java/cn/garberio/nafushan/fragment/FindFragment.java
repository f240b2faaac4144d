/*
 * Shows a list of articles and a row of shortcut images that open other screens. initView asks the
 * presenter for the first ten articles, and artickeList puts each result into the list. Three of
 * the shortcuts check a stored login token first and send a signed-out user to the login screen
 * instead. Every screen opened for a result uses request code 0, and onActivityResult reloads the
 * article list when one of them returns.
 */
package cn.garberio.nafushan.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.garberio.nafushan.R;
import cn.garberio.nafushan.adapter.HomeInfoAdapter;
import cn.garberio.nafushan.base.BaseFragment;
import cn.garberio.nafushan.bean.ArtickeListBean;
import cn.garberio.nafushan.mvp.presenter.FindPresenter;
import cn.garberio.nafushan.mvp.view.FindView;
import cn.garberio.nafushan.ui.ArticleDetailActivity;
import cn.garberio.nafushan.ui.FriendSouceActivity;
import cn.garberio.nafushan.ui.LoginPwdActivity;
import cn.garberio.nafushan.ui.MemorabiliaActivity;
import cn.garberio.nafushan.ui.MoreInfoActivity;
import cn.garberio.nafushan.utils.SPUtils;

public class FindFragment extends BaseFragment<FindPresenter> implements FindView {

    @BindView(R.id.recyclerView)
    RecyclerView mRv;

    @Override
    protected int setView() {
        return R.layout.frag_find;
    }

    @Override
    protected FindPresenter initPresenter() {
        return new FindPresenter();
    }

    @Override
    protected void initView(View view) {
        // Page "0" with size "10": only the first ten articles are shown, and nothing here asks
        // for more.
        presenter.artickeList(getContext(), "0", "10");
    }

    @Override
    public void artickeList(ArtickeListBean bean) {
        //文章列表
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        mRv.setLayoutManager(manager);
        // Each result replaces the layout manager and adapter, so a reload shows the new list in
        // place of the old one.
        mRv.setAdapter(new HomeInfoAdapter(getActivity(), bean.getList()));
    }

    @OnClick({R.id.iv_jkyjy, R.id.iv_dsj, R.id.iv_pyq, R.id.iv_sxy, R.id.tv_info_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_jkyjy:
                // The token counts as absent when it is empty or equals this fixed value. In that
                // case the login screen opens with startActivity, so no reload follows. The cast
                // assumes the stored token is a String.
                if ("NxqY4Synxvyd9zS76A5Z".equals(SPUtils.getParam(getContext(), "token", "")) || TextUtils.isEmpty((String) SPUtils.getParam(getContext(), "token", ""))) {
                    startActivity(new Intent(getContext(), LoginPwdActivity.class));
                } else {
                    Intent intent = new Intent(getContext(), ArticleDetailActivity.class);
                    // This shortcut passes index 1, and the one for iv_sxy passes 3, to the same
                    // detail activity.
                    intent.putExtra("index", 1);
                    startActivityForResult(intent, 0);
                }
                break;
            case R.id.iv_dsj:
                if ("NxqY4Synxvyd9zS76A5Z".equals(SPUtils.getParam(getContext(), "token", "")) || TextUtils.isEmpty((String) SPUtils.getParam(getContext(), "token", ""))) {
                    startActivity(new Intent(getContext(), LoginPwdActivity.class));
                } else {
                    startActivityForResult(new Intent(getContext(), MemorabiliaActivity.class), 0);
                }
                break;
            case R.id.iv_pyq:
                // The iv_pyq and more-info shortcuts open without a token check.
                startActivityForResult(new Intent(getContext(), FriendSouceActivity.class), 0);
                break;
            case R.id.iv_sxy:
                if ("NxqY4Synxvyd9zS76A5Z".equals(SPUtils.getParam(getContext(), "token", "")) || TextUtils.isEmpty((String) SPUtils.getParam(getContext(), "token", ""))) {
                    startActivity(new Intent(getContext(), LoginPwdActivity.class));
                } else {
                    Intent intent = new Intent(getContext(), ArticleDetailActivity.class);
                    intent.putExtra("index", 3);
                    startActivityForResult(intent, 0);
                }
                break;
            case R.id.tv_info_more:
                startActivityForResult(new Intent(getContext(), MoreInfoActivity.class), 0);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code, including a cancelled screen, triggers the reload, which again fetches
        // only the first ten articles.
        if (requestCode == 0) {
            presenter.artickeList(getContext(), "0", "10");
        }
    }
}
