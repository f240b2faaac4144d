/*
 * Delivers a FriendSouceBean through getListSucc and signals the end of a refresh separately
 * through finishRefresh.
 */
package cn.garberio.nafushan.mvp.view;

import cn.garberio.nafushan.base.BaseView;
import cn.garberio.nafushan.bean.FriendSouceBean;

public interface FriendSouceView extends BaseView {

    void finishRefresh();

    void getListSucc(FriendSouceBean data);
}
