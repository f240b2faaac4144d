package cn.garberio.nafushan.base;

/**
 * Base for screens that load nothing through a presenter: BaseActivity's set-up (layout, status
 * bar, AppManager, ButterKnife, HideUtil, initView) with an empty presenter.
 */
public abstract class BaseNoDataActivity extends BaseActivity<BasePresenter> {

    /**
     * Returns a plain BasePresenter, which holds an attached view and does no other work.
     */
    @Override
    protected BasePresenter initPresenter() {
        return new BasePresenter();
    }
}
