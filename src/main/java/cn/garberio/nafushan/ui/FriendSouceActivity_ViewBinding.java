/*
 * Binds the recycler view and the refresh layout of a FriendSouceActivity to its mRv and mRefresh
 * fields by id, and clears them again on unbind. A lookup throws if either view is missing. unbind
 * throws on a second call because the first call nulls target.
 */
package cn.garberio.nafushan.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garberio.nafushan.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FriendSouceActivity_ViewBinding implements Unbinder {
  private FriendSouceActivity target;

  public FriendSouceActivity_ViewBinding(FriendSouceActivity target) {
    // Uses the window's decor view as the default search root.
    this(target, target.getWindow().getDecorView());
  }

  public FriendSouceActivity_ViewBinding(FriendSouceActivity target, View source) {
    this.target = target;

    target.mRv = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRv'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    FriendSouceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;
    target.mRefresh = null;
  }
}
