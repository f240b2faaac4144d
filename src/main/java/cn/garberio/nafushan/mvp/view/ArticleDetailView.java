/*
 * One callback hands the implementer an ArticleDetailBean, and the rest of its contract comes from
 * BaseView.
 */
package cn.garberio.nafushan.mvp.view;

import cn.garberio.nafushan.base.BaseView;
import cn.garberio.nafushan.bean.ArticleDetailBean;

public interface ArticleDetailView extends BaseView {
    void getData(ArticleDetailBean bean);
}
