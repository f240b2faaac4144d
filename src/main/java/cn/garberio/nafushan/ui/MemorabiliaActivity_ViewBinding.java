/*
 * Fills MemorabiliaActivity's list and refresh-layout fields from its layout and nulls them again
 * on unbind. No listeners are attached, so unbind has only the two fields to clear.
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

public class MemorabiliaActivity_ViewBinding implements Unbinder {
  private MemorabiliaActivity target;

  @UiThread
  public MemorabiliaActivity_ViewBinding(MemorabiliaActivity target) {
    // Searches the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemorabiliaActivity_ViewBinding(MemorabiliaActivity target, View source) {
    this.target = target;

    // Throws an IllegalStateException naming the field if either id is missing or the view has the
    // wrong type.
    target.mRv = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRv'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemorabiliaActivity target = this.target;
    // Calling unbind a second time fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;
    target.mRefresh = null;
  }
}
