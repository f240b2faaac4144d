/*
 * Implementers receive brand selections, banners, an article list and a ClassBean list, each
 * through its own callback, plus finishRefresh.
 */
package cn.garberio.nafushan.mvp.view;

import cn.garberio.nafushan.base.BaseView;
import cn.garberio.nafushan.bean.ArtickeListBean;
import cn.garberio.nafushan.bean.BannerBean;
import cn.garberio.nafushan.bean.BrandSelectBean;
import cn.garberio.nafushan.bean.ClassBean;

import java.util.List;

public interface LifeHallView extends BaseView {

    void finishRefresh();

    void brandSelections(BrandSelectBean data);

    void bannerList(BannerBean data);

    void artickeList(ArtickeListBean data);

    void getClassList(List<ClassBean> list);

    /**
     * It receives a single ProductBean nested inside BrandSelectBean's ListBean, not a whole
     * BrandSelectBean.
     */
    void productList(BrandSelectBean.ListBean.ProductBean productBean);
}
