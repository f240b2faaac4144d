/*
 * Copies the recycler view and refresh layout from the given root into a ReturnInquiryActivity's
 * fields, and sets them back to null on unbind. No click listeners are attached, so unbind has
 * only fields to clear. A second unbind throws IllegalStateException.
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

public class ReturnInquiryActivity_ViewBinding implements Unbinder {
  private ReturnInquiryActivity target;

  @UiThread
  public ReturnInquiryActivity_ViewBinding(ReturnInquiryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReturnInquiryActivity_ViewBinding(ReturnInquiryActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a RecyclerView; the quoted text names the
    // field in that error.
    target.mRv = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRv'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReturnInquiryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;
    target.mRefresh = null;
  }
}
