/*
 * Assigns AuthActivity's input fields, card images and countdown button from its view tree. It
 * routes taps on the two card images, the code button and the submit text to onViewClicked. The
 * four clickable views are also held here, so unbind can detach their listeners after it nulls the
 * fields.
 */
package cn.garberio.nafushan.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.garberio.nafushan.R;
import cn.garberio.nafushan.widget.CountDownButton;

/**
 * Butter Knife binder for AuthActivity's form fields and its clicks.
 */
public class AuthActivity_ViewBinding implements Unbinder {
  private AuthActivity target;

  /**
   * Held apart from the activity's fields so unbind can still reach these views after it releases
   * the target.
   */
  private View ivPositiveView;

  private View ivNegativeView;

  private View cdBtnView;

  private View tvSubmitView;

  public AuthActivity_ViewBinding(AuthActivity target) {
    // With no root given, lookups search the activity's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public AuthActivity_ViewBinding(final AuthActivity target, View source) {
    this.target = target;

    View view;
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etIdentity = Utils.findRequiredViewAsType(source, R.id.et_identity, "field 'etIdentity'", EditText.class);
    // findRequiredView throws with the quoted field and method description if the id is missing
    // from the layout. castView then checks the view's type.
    view = Utils.findRequiredView(source, R.id.iv_positive, "field 'ivPositive' and method 'onViewClicked'");
    target.ivPositive = Utils.castView(view, R.id.iv_positive, "field 'ivPositive'", ImageView.class);
    ivPositiveView = view;
    // DebouncingOnClickListener drops repeated taps that arrive before the main thread has handled
    // the first, so a quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_negative, "field 'ivNegative' and method 'onViewClicked'");
    target.ivNegative = Utils.castView(view, R.id.iv_negative, "field 'ivNegative'", ImageView.class);
    ivNegativeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.cd_btn, "field 'cdBtn' and method 'onViewClicked'");
    target.cdBtn = Utils.castView(view, R.id.cd_btn, "field 'cdBtn'", CountDownButton.class);
    cdBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The submit text has no field on the activity, so only its listener is wired.
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AuthActivity target = this.target;
    // A second unbind throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.etIdentity = null;
    target.ivPositive = null;
    target.ivNegative = null;
    target.etPhone = null;
    target.etCode = null;
    target.cdBtn = null;

    // Removing the listeners drops their references to the activity.
    ivPositiveView.setOnClickListener(null);
    ivPositiveView = null;
    ivNegativeView.setOnClickListener(null);
    ivNegativeView = null;
    cdBtnView.setOnClickListener(null);
    cdBtnView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
