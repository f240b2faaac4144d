/*
 * Attaches the recycler view and the refresh layout of a HighRecommendActivity to its mRv and
 * mRefresh fields by id, and throws if either view is absent. unbind nulls both fields. It throws
 * if it has already run, because the first call clears target.
 */
package cn.garberio.nafushan.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garberio.nafushan.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HighRecommendActivity_ViewBinding implements Unbinder {
  private HighRecommendActivity target;

  public HighRecommendActivity_ViewBinding(HighRecommendActivity target) {
    // When only the activity is given, its window's decor view is the search root.
    this(target, target.getWindow().getDecorView());
  }

  public HighRecommendActivity_ViewBinding(HighRecommendActivity target, View source) {
    this.target = target;

    target.mRv = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRv'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    HighRecommendActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;
    target.mRefresh = null;
  }
}
