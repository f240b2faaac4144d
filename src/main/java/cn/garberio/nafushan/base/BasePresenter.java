package cn.garberio.nafushan.base;

/**
 * Holds the screen a presenter reports to, from attachView until detachView.
 */
public class BasePresenter<V extends BaseView> {

    public V view;

    public void attachView(V view) {
        this.view = view;
    }

    public void detachView() {
        // After detachView, view is null, so any late callback must check it before reporting
        // back.
        this.view = null;
    }
}
