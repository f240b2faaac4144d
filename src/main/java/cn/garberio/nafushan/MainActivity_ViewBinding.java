/*
 * Fills MainActivity.rgTab with the RadioGroup looked up by R.id.rg_tab, and clears the field
 * again on unbind.
 */
package cn.garberio.nafushan;

import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Butter Knife binder that fills MainActivity's tab bar field.
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * With no view given, the lookup starts at the window's decor view, covering the whole activity.
   */
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.rgTab = Utils.findRequiredViewAsType(source, R.id.rg_tab, "field 'rgTab'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rgTab = null;
  }
}
