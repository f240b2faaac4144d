/*
 * Binds UpdateNickActivity's input field and forwards clicks on tv_save to its no-argument
 * onViewClicked. unbind nulls the field, removes the listener and drops the target.
 */
package cn.garberio.nafushan.ui;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.garberio.nafushan.R;

/**
 * Binds the nickname input and the save click of UpdateNickActivity.
 */
public class UpdateNickActivity_ViewBinding implements Unbinder {
  private UpdateNickActivity target;

  /**
   * Kept only so unbind can clear the listener of the exact view it was set on.
   */
  private View tvSaveView;

  @UiThread
  public UpdateNickActivity_ViewBinding(UpdateNickActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateNickActivity_ViewBinding(final UpdateNickActivity target, View source) {
    this.target = target;

    View view;
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler takes no parameter, so the clicked view p0 is not passed on.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateNickActivity target = this.target;
    // The target is nulled on the first unbind, so a second call fails here rather than touching
    // released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;

    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
  }
}
