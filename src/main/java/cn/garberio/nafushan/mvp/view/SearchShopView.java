/*
 * Receives each page of search results as a ClassShopBean, plus a finishRefresh signal without
 * data.
 */
package cn.garberio.nafushan.mvp.view;

import cn.garberio.nafushan.base.BaseView;
import cn.garberio.nafushan.bean.ClassShopBean;

/**
 * Search results, paged.
 */
public interface SearchShopView extends BaseView {
    void classShopList(ClassShopBean bean);
    void finishRefresh();
}
