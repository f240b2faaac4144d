package cn.garberio.nafushan.mvp.view;

import cn.garberio.nafushan.base.BaseView;

/**
 * Address form: added, updated or deleted.
 */
public interface NewAddressView extends BaseView {
    /**
     * Each action reports success through its own method, and none carries data.
     */
    void newAddressSucc();
    void updateAddressSucc();
    void deleteAddressSucc();
}
