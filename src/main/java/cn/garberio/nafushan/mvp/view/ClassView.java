/*
 * Implementers receive a ClassBean list, a ClassShopBean, and a PartnerBean through reBuyPacks,
 * each by its own callback, plus a data-free finishRefresh.
 */
package cn.garberio.nafushan.mvp.view;

import cn.garberio.nafushan.base.BaseView;
import cn.garberio.nafushan.bean.ClassBean;
import cn.garberio.nafushan.bean.ClassShopBean;
import cn.garberio.nafushan.bean.PartnerBean;

import java.util.List;

public interface ClassView extends BaseView {

    void finishRefresh();

    void getClassList(List<ClassBean> list);

    void classShopList(ClassShopBean data);

    void reBuyPacks(PartnerBean bean);
}
