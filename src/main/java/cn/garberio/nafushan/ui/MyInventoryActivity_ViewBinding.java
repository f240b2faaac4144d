/*
 * Binds MyInventoryActivity's recycler list and refresh layout by id, searching the whole window
 * when given only the activity. Both fields are nulled on unbind so the activity no longer holds
 * them. Each lookup throws if the id is missing or of another view type.
 */
package cn.garberio.nafushan.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garberio.nafushan.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyInventoryActivity_ViewBinding implements Unbinder {
  private MyInventoryActivity target;

  public MyInventoryActivity_ViewBinding(MyInventoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyInventoryActivity_ViewBinding(MyInventoryActivity target, View source) {
    this.target = target;

    target.mRv = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRv'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyInventoryActivity target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;
    target.mRefresh = null;
  }
}
