/*
 * The fragment version of BaseActivity's setup. onCreateView inflates the subclass layout, binds
 * it with ButterKnife, creates and attaches the presenter, and then hands the root view to
 * initView. It offers the same toast, launch and token-check helpers, using the host's context,
 * and detaches the presenter in onDestroy. It does no status bar, AppManager or title bar work.
 */
package cn.garberio.nafushan.base;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import cn.garberio.nafushan.ui.LoginPwdActivity;
import cn.garberio.nafushan.utils.SPUtils;

public abstract class BaseFragment<P extends BasePresenter> extends Fragment implements BaseView {

    private View rootView = null;

    public P presenter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is kept in a field and returned so the fragment system can place it in the
        // container.
        rootView = inflater.inflate(setView(), null);
        ButterKnife.bind(this, rootView);


        // The order matches the activity: the presenter is attached before initView so initView
        // can use it.
        presenter = initPresenter();
        presenter.attachView(this);
        //初始化页面
        initView(rootView);
        return rootView;
    }


    @Override
    public void toast(int msgId) {
    }

    @Override
    public void toast(String msg) {
        // getContext returns the host. It is null if this runs while the fragment is not attached.
        Toast.makeText(getContext(), msg, Toast.LENGTH_LONG).show();
    }

    @Override
    public void show(int msgId) {

    }

    @Override
    public void show(String msg) {

    }

    @Override
    public void startActivity(Class clazz) {
        startActivity(new Intent(getContext(), clazz));
    }

    @Override
    public void startActivityForResult(Class clazz, int requestCode) {
        startActivityForResult(new Intent(getContext(), clazz), requestCode);
    }

    @Override
    public void startActivity(Class clazz, Bundle bundle) {
        startActivity(new Intent(getContext(), clazz).putExtra("data", bundle));
    }

    @Override
    public void startActivityForResult(Class clazz, Bundle bundle, int requestCode) {
        startActivityForResult(new Intent(getContext(), clazz).putExtra("data", bundle), requestCode);
    }

    @Override
    public void finishActivity() {
        // Finishes the whole host activity, not just this fragment.
        getActivity().finish();
    }

    @Override
    public void goToLoginActivity() {

    }

    @Override
    public void tokenNotValid() {
        // Runs the same token check as BaseActivity. requireContext and requireActivity throw
        // IllegalStateException when the fragment is not attached.
        String token = (String) SPUtils.getParam(requireContext(), "token", "");
        if ("NxqY4Synxvyd9zS76A5Z".equals(token) || TextUtils.isEmpty(token)) {
            startActivity(new Intent(requireActivity(), LoginPwdActivity.class));
        }

    }

    /**
     * 设置页面
     *
     * @return layout_id
     */
    protected abstract int setView();

    /**
     * 初始化数据
     */
    protected abstract void initView(View view);

    /**
     * 初始化一个presenter
     */
    protected abstract P initPresenter();


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaching happens in onDestroy, not onDestroyView, so the presenter stays attached while
        // the fragment's view is torn down and rebuilt.
        presenter.detachView();
    }

}
