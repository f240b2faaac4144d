/*
 * Binds RechargeActivity's amount EditText and routes clicks on tv_common_right and tv_recharge to
 * onViewClicked through debouncing listeners. The two clickable views are kept only so unbind can
 * remove their listeners. unbind also clears tvMoney and can run once.
 */
package cn.garberio.nafushan.ui;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.garberio.nafushan.R;

public class RechargeActivity_ViewBinding implements Unbinder {
  private RechargeActivity target;

  private View commonRightView;

  private View rechargeView;

  public RechargeActivity_ViewBinding(RechargeActivity target) {
    // The decor view is the lookup root, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
    this.target = target;

    View view;
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_common_right, "method 'onViewClicked'");
    commonRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_recharge, "method 'onViewClicked'");
    rechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RechargeActivity target = this.target;
    // A second unbind throws, because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMoney = null;

    commonRightView.setOnClickListener(null);
    commonRightView = null;
    rechargeView.setOnClickListener(null);
    rechargeView = null;
  }
}
