/*
 * Looks up the refund RecyclerView and its SmartRefreshLayout in the given root and stores them in
 * RefundInquiryActivity's fields; unbind nulls both and the stored target.
 */
package cn.garberio.nafushan.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garberio.nafushan.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the refund list and its refresh layout.
 */
public class RefundInquiryActivity_ViewBinding implements Unbinder {
  private RefundInquiryActivity target;

  public RefundInquiryActivity_ViewBinding(RefundInquiryActivity target) {
    // Binds against the window's decor view, so the content view has to be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public RefundInquiryActivity_ViewBinding(RefundInquiryActivity target, View source) {
    this.target = target;

    target.mRv = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRv'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    RefundInquiryActivity target = this.target;
    // The target is cleared on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;
    target.mRefresh = null;
  }
}
