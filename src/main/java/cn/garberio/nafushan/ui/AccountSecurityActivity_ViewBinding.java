/*
 * Butter Knife binding for AccountSecurityActivity. The constructor assigns six required views
 * from the given root and puts a debounced listener on the verification row that calls
 * onViewClicked. unbind undoes both.
 */
package cn.garberio.nafushan.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.garberio.nafushan.R;

/**
 * Binds the phone, the verification views and the verification row's click of
 * AccountSecurityActivity.
 */
public class AccountSecurityActivity_ViewBinding implements Unbinder {
  private AccountSecurityActivity target;

  /**
   * The row has no field in the activity, so it is kept here so that unbind can remove its
   * listener.
   */
  private View llAuthView;

  @UiThread
  public AccountSecurityActivity_ViewBinding(AccountSecurityActivity target) {
    // Uses the window's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountSecurityActivity_ViewBinding(final AccountSecurityActivity target, View source) {
    this.target = target;

    View view;
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAuthStatus = Utils.findRequiredViewAsType(source, R.id.tv_auth_status, "field 'tvAuthStatus'", TextView.class);
    target.llAuthInfo = Utils.findRequiredViewAsType(source, R.id.ll_auth_info, "field 'llAuthInfo'", LinearLayout.class);
    target.tvRealName = Utils.findRequiredViewAsType(source, R.id.tv_real_name, "field 'tvRealName'", TextView.class);
    target.tvIdentity = Utils.findRequiredViewAsType(source, R.id.tv_identity, "field 'tvIdentity'", TextView.class);
    target.tvAuthPhone = Utils.findRequiredViewAsType(source, R.id.tv_auth_phone, "field 'tvAuthPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_auth, "method 'onViewClicked'");
    llAuthView = view;
    // DebouncingOnClickListener ignores a further tap until the current one has been handled, so a
    // quick double tap opens AuthActivity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountSecurityActivity target = this.target;
    // Clearing target first makes any second unbind throw instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPhone = null;
    target.tvAuthStatus = null;
    target.llAuthInfo = null;
    target.tvRealName = null;
    target.tvIdentity = null;
    target.tvAuthPhone = null;

    // Removing the listener drops the reference to the activity that the row held through it.
    llAuthView.setOnClickListener(null);
    llAuthView = null;
  }
}
