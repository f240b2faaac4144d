/*
 * Connects LifeHallClassActivity to its layout by looking up the refresh layout, the recycler view
 * and the empty-state view by id; no click listeners are set. unbind nulls the three fields once
 * and throws if it is called again.
 */
package cn.garberio.nafushan.ui;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garberio.nafushan.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LifeHallClassActivity_ViewBinding implements Unbinder {
  private LifeHallClassActivity target;

  public LifeHallClassActivity_ViewBinding(LifeHallClassActivity target) {
    // The window's decor view is the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public LifeHallClassActivity_ViewBinding(LifeHallClassActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has a different class.
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefresh'", SmartRefreshLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRv'", RecyclerView.class);
    target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LifeHallClassActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefresh = null;
    target.mRv = null;
    target.ll_empty = null;
  }
}
