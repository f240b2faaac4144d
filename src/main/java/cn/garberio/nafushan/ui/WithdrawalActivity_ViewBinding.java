/*
 * Wires WithdrawalActivity's four view fields and its two click targets to the layout, and undoes
 * both on unbind. tv_common_right and tv_submit both go to the same onViewClicked, which tells
 * them apart by view id. Clicks pass through ButterKnife's DebouncingOnClickListener, which
 * ignores further clicks on debounced views until the main thread runs the re-enable it posts
 * after a click. A quick double tap on submit therefore gives one call.
 */
package cn.garberio.nafushan.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.garberio.nafushan.R;

/**
 * Binds the balance, the three inputs and the two click targets of WithdrawalActivity.
 */
public class WithdrawalActivity_ViewBinding implements Unbinder {
  private WithdrawalActivity target;

  /**
   * Kept only so unbind can remove the listener, since the activity has no field for these two
   * views.
   */
  private View commonRightView;

  private View submitView;

  @UiThread
  public WithdrawalActivity_ViewBinding(WithdrawalActivity target) {
    // Searches the decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawalActivity_ViewBinding(final WithdrawalActivity target, View source) {
    this.target = target;

    View view;
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etBankNum = Utils.findRequiredViewAsType(source, R.id.et_bank_num, "field 'etBankNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_common_right, "method 'onViewClicked'");
    commonRightView = view;
    // The listener captures the final target parameter, not this.target, so it would still reach
    // the activity after unbind if unbind did not remove it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    submitView = view;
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
    WithdrawalActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMoney = null;
    target.etMoney = null;
    target.etName = null;
    target.etBankNum = null;

    // Removing the listeners releases the anonymous classes that hold the activity.
    commonRightView.setOnClickListener(null);
    commonRightView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
