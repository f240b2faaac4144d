/*
 * Connects BrandSelectionActivity's mRv field to the layout's recyclerView view and clears it
 * again on unbind. Constructing the object performs the binding, and unbind may be called only
 * once.
 */
package cn.garberio.nafushan.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garberio.nafushan.R;

public class BrandSelectionActivity_ViewBinding implements Unbinder {
  private BrandSelectionActivity target;

  @UiThread
  public BrandSelectionActivity_ViewBinding(BrandSelectionActivity target) {
    // With no source given, the lookup searches the activity's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BrandSelectionActivity_ViewBinding(BrandSelectionActivity target, View source) {
    this.target = target;

    // The description string is what the lookup reports if the view is missing or has another
    // type.
    target.mRv = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrandSelectionActivity target = this.target;
    // A second unbind throws here, because target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;
  }
}
