/*
 * Connects CartActivity's view fields to the layout and routes six clickable views to
 * onViewClicked. The constructor looks up each required view, stores it in the activity's field,
 * and installs a debouncing click listener that forwards the clicked view. It also keeps its own
 * reference to each clickable view, so that unbind can remove those listeners after clearing the
 * activity's fields. unbind may be called only once.
 */
package cn.garberio.nafushan.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.garberio.nafushan.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CartActivity_ViewBinding implements Unbinder {
  private CartActivity target;

  /**
   * These references exist only so that unbind can detach the listeners; tv_login and
   * iv_common_back have no field in the activity.
   */
  private View tvEditView;

  private View tvDeleteView;

  private View cartCbView;

  private View tvSettleView;

  private View tvLoginView;

  private View ivCommonBackView;

  @UiThread
  public CartActivity_ViewBinding(CartActivity target) {
    // With no source given, the lookups search the activity's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CartActivity_ViewBinding(final CartActivity target, View source) {
    this.target = target;

    // Reused as the temporary holder for each clickable view in turn.
    View view;
    target.mRv = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRv'", RecyclerView.class);
    // The description names both the field and the method, and it is what the lookup reports if
    // the view is missing.
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'onViewClicked'");
    target.tvEdit = Utils.castView(view, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    tvEditView = view;
    // DebouncingOnClickListener ignores clicks that follow each other too quickly, then calls
    // doClick, which forwards to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onViewClicked'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    tvDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cart_cb, "field 'cartCb' and method 'onViewClicked'");
    target.cartCb = Utils.castView(view, R.id.cart_cb, "field 'cartCb'", CheckBox.class);
    cartCbView = view;
    // cart_cb gets this listener too. A View holds one click listener, so a later
    // setOnClickListener on cartCb replaces this one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefresh'", SmartRefreshLayout.class);
    target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
    target.ll_login = Utils.findRequiredViewAsType(source, R.id.ll_login, "field 'll_login'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_settle, "field 'tv_settle' and method 'onViewClicked'");
    target.tv_settle = Utils.castView(view, R.id.tv_settle, "field 'tv_settle'", TextView.class);
    tvSettleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_login and iv_common_back are looked up only to attach the click handler; no activity
    // field receives them.
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'onViewClicked'");
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_common_back, "method 'onViewClicked'");
    ivCommonBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CartActivity target = this.target;
    // A second unbind throws, because target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;
    target.tvEdit = null;
    target.tvPrice = null;
    target.llBottom = null;
    target.tvDelete = null;
    target.cartCb = null;
    target.mRefresh = null;
    target.ll_empty = null;
    target.ll_login = null;
    target.tv_settle = null;

    // Each anonymous listener holds the activity, so removing the listeners stops the views from
    // keeping it reachable.
    tvEditView.setOnClickListener(null);
    tvEditView = null;
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
    cartCbView.setOnClickListener(null);
    cartCbView = null;
    tvSettleView.setOnClickListener(null);
    tvSettleView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    ivCommonBackView.setOnClickListener(null);
    ivCommonBackView = null;
  }
}
