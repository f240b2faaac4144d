/*
 * Looks up the logistics screen's eight views by id and stores them in ViewLogisticsActivity's
 * fields, then clears those fields again on unbind. The one-argument constructor searches the
 * window's decor view, and the two-argument one searches any root it is given. Every lookup is
 * required, so a layout without one of these ids fails while the binding is built instead of
 * leaving a null field.
 */
package cn.garberio.nafushan.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garberio.nafushan.R;

/**
 * Binds the waybill, receiver and trace views of ViewLogisticsActivity.
 */
public class ViewLogisticsActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind call is detected.
   */
  private ViewLogisticsActivity target;

  public ViewLogisticsActivity_ViewBinding(ViewLogisticsActivity target) {
    // Searches the activity's whole window, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public ViewLogisticsActivity_ViewBinding(ViewLogisticsActivity target, View source) {
    this.target = target;

    target.tvExpress = Utils.findRequiredViewAsType(source, R.id.tv_express, "field 'tvExpress'", TextView.class);
    target.tvExpressCode = Utils.findRequiredViewAsType(source, R.id.tv_express_code, "field 'tvExpressCode'", TextView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.llAddress = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRv'", RecyclerView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  public void unbind() {
    ViewLogisticsActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the views be collected apart from the activity once it no
    // longer uses its layout.
    target.tvExpress = null;
    target.tvExpressCode = null;
    target.tvOrderNum = null;
    target.llAddress = null;
    target.tvName = null;
    target.tvAddress = null;
    target.mRv = null;
    target.tvEmpty = null;
  }
}
