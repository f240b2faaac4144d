/*
 * Looks up the activity's RecyclerView and SmartRefreshLayout in its view tree and stores them in
 * its fields, following Butter Knife's Unbinder contract.
 */
package cn.garberio.nafushan.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garberio.nafushan.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the list and refresh layout for ArticlesMoreInfoActivity; it has no listeners, so unbind
 * clears the fields.
 */
public class ArticlesMoreInfoActivity_ViewBinding implements Unbinder {
  private ArticlesMoreInfoActivity target;

  @UiThread
  public ArticlesMoreInfoActivity_ViewBinding(ArticlesMoreInfoActivity target) {
    // Without an explicit root, views are searched for under the activity's decor view, which
    // spans the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ArticlesMoreInfoActivity_ViewBinding(ArticlesMoreInfoActivity target, View source) {
    this.target = target;

    target.mRv = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRv'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticlesMoreInfoActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call. The activity's view
    // fields are nulled so they stop holding the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;
    target.mRefresh = null;
  }
}
