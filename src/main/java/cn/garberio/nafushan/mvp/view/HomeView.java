/*
 * This is the widest callback set in these views, and it declares no finishRefresh. Through
 * separate methods the implementer receives a HighRecommendBean, a HomeDialogBean, banners, a
 * PartnerBean, an UpdateBean, an article list and one article's detail, so each can arrive
 * independently.
 */
package cn.garberio.nafushan.mvp.view;

import cn.garberio.nafushan.base.BaseView;
import cn.garberio.nafushan.bean.ArtickeListBean;
import cn.garberio.nafushan.bean.ArticleDetailBean;
import cn.garberio.nafushan.bean.BannerBean;
import cn.garberio.nafushan.bean.HighRecommendBean;
import cn.garberio.nafushan.bean.HomeDialogBean;
import cn.garberio.nafushan.bean.PartnerBean;
import cn.garberio.nafushan.bean.UpdateBean;

public interface HomeView extends BaseView {

    void getData(HighRecommendBean data);

    void homeDialog(HomeDialogBean data);

    void bannerList(BannerBean data);

    void packsList(PartnerBean data);

    void update(UpdateBean data);

    void artickeList(ArtickeListBean data);

    void articleDetail(ArticleDetailBean data);

    /**
     * It takes the same PartnerBean type as packsList, but through a distinct callback.
     */
    void reBuyPacks(PartnerBean bean);
}
