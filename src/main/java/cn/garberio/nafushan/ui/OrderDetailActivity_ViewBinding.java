/*
 * Fills OrderDetailActivity's view fields from its layout and sends taps on four views to its
 * single onViewClicked handler, which receives the tapped view. The constructor assigns twenty-six
 * fields and unbind nulls them again. The four clickable views are also held here, so their
 * listeners can be removed even after the target reference is gone. Every lookup is required, so a
 * layout that lacks any of these ids fails when the binding is created.
 */
package cn.garberio.nafushan.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.garberio.nafushan.R;

/**
 * Binds the order detail views and routes clicks on tv_left, tv_right, iv_no and ll_wl to
 * onViewClicked.
 */
public class OrderDetailActivity_ViewBinding implements Unbinder {
  private OrderDetailActivity target;

  /**
   * Kept only for unbind, which clears their click listeners. iv_no has no field on the activity,
   * so the reference here is its only one.
   */
  private View tvLeftView;

  private View tvRightView;

  private View ivNoView;

  private View llWlView;

  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // Without an explicit root, every id is searched for under the activity's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with the quoted field description if the id is absent or the
    // view has another type.
    target.mRv = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRv'", RecyclerView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.tvNo = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tvNo'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvVip = Utils.findRequiredViewAsType(source, R.id.tv_vip, "field 'tvVip'", TextView.class);
    target.tvWlTitle = Utils.findRequiredViewAsType(source, R.id.tv_wl_title, "field 'tvWlTitle'", TextView.class);
    target.tvWlTime = Utils.findRequiredViewAsType(source, R.id.tv_wl_time, "field 'tvWlTime'", TextView.class);
    // A view that is both a field and a click target is found once, cast for the field, and then
    // given a listener.
    view = Utils.findRequiredView(source, R.id.tv_left, "field 'tvLeft' and method 'onViewClicked'");
    target.tvLeft = Utils.castView(view, R.id.tv_left, "field 'tvLeft'", TextView.class);
    tvLeftView = view;
    // Debounced listener: taps repeated before the main thread has handled the first are dropped,
    // so onViewClicked runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvFee = Utils.findRequiredViewAsType(source, R.id.tv_fee, "field 'tvFee'", TextView.class);
    target.tvReal = Utils.findRequiredViewAsType(source, R.id.tv_real, "field 'tvReal'", TextView.class);
    // ll_wl is a LinearLayout row used as a click target, not a text view.
    view = Utils.findRequiredView(source, R.id.ll_wl, "field 'llWl' and method 'onViewClicked'");
    target.llWl = Utils.castView(view, R.id.ll_wl, "field 'llWl'", LinearLayout.class);
    llWlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llDjs = Utils.findRequiredViewAsType(source, R.id.ll_djs, "field 'llDjs'", LinearLayout.class);
    target.llFksj = Utils.findRequiredViewAsType(source, R.id.ll_fksj, "field 'llFksj'", LinearLayout.class);
    target.llFhsj = Utils.findRequiredViewAsType(source, R.id.ll_fhsj, "field 'llFhsj'", LinearLayout.class);
    target.llCjsj = Utils.findRequiredViewAsType(source, R.id.ll_cjsj, "field 'llCjsj'", LinearLayout.class);
    target.tvFhsj = Utils.findRequiredViewAsType(source, R.id.tv_fhsj, "field 'tvFhsj'", TextView.class);
    target.tvXdsj = Utils.findRequiredViewAsType(source, R.id.tv_xdsj, "field 'tvXdsj'", TextView.class);
    target.tvFksj = Utils.findRequiredViewAsType(source, R.id.tv_fksj, "field 'tvFksj'", TextView.class);
    target.tvCjsj = Utils.findRequiredViewAsType(source, R.id.tv_cjsj, "field 'tvCjsj'", TextView.class);
    target.llAddress = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
    target.tvDjs = Utils.findRequiredViewAsType(source, R.id.tv_djs, "field 'tvDjs'", TextView.class);
    // iv_no is bound only for its click. It is looked up last but, like the rest, must exist in
    // the layout.
    view = Utils.findRequiredView(source, R.id.iv_no, "method 'onViewClicked'");
    ivNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderDetailActivity target = this.target;
    // Unbinding twice throws, because target is set to null on the first call before anything
    // else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field releases the views, so the activity no longer holds the layout after
    // unbind.
    target.mRv = null;
    target.llBottom = null;
    target.tvNo = null;
    target.tvStatus = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.tvMoney = null;
    target.tvVip = null;
    target.tvWlTitle = null;
    target.tvWlTime = null;
    target.tvLeft = null;
    target.tvRight = null;
    target.tvFee = null;
    target.tvReal = null;
    target.llWl = null;
    target.llDjs = null;
    target.llFksj = null;
    target.llFhsj = null;
    target.llCjsj = null;
    target.tvFhsj = null;
    target.tvXdsj = null;
    target.tvFksj = null;
    target.tvCjsj = null;
    target.llAddress = null;
    target.tvDjs = null;

    // Each listener holds the activity, so one left in place would keep the activity reachable
    // from its view.
    tvLeftView.setOnClickListener(null);
    tvLeftView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    ivNoView.setOnClickListener(null);
    ivNoView = null;
    llWlView.setOnClickListener(null);
    llWlView = null;
  }
}
