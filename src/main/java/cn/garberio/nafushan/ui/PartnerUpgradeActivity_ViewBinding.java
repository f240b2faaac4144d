/*
 * Assigns PartnerUpgradeActivity's level label and package list from its view tree, and nulls them
 * again on unbind.
 */
package cn.garberio.nafushan.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garberio.nafushan.R;

/**
 * Binds the level label and the package list of PartnerUpgradeActivity.
 */
public class PartnerUpgradeActivity_ViewBinding implements Unbinder {
  private PartnerUpgradeActivity target;

  @UiThread
  public PartnerUpgradeActivity_ViewBinding(PartnerUpgradeActivity target) {
    // Without a root view, the activity's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PartnerUpgradeActivity_ViewBinding(PartnerUpgradeActivity target, View source) {
    this.target = target;

    // Both lookups are required: a missing id or a wrong view type throws at once with the quoted
    // field name.
    target.tvRole = Utils.findRequiredViewAsType(source, R.id.tv_role, "field 'tvRole'", TextView.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PartnerUpgradeActivity target = this.target;
    // A repeated unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRole = null;
    target.mRv = null;
  }
}
