/*
 * Connects SettingActivity's avatar and two text views to its fields, and attaches debounced click
 * listeners to five views. All five call onViewClicked(View) with the clicked view, and the
 * activity switches on its id. Each clickable view is kept in a field here so that unbind can
 * detach its listener. unbind clears the three view fields, removes the five listeners, and throws
 * IllegalStateException if the binding was already cleared.
 */
package cn.garberio.nafushan.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.garberio.nafushan.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View llDataView;

  private View llAqView;

  private View llZcView;

  private View llAboutView;

  private View tvLoginoutView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Looks views up under the window's decor view, so the activity's layout must be set first; if
    // an id is missing, the required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    // The five clickable ids have no fields on the activity; they are found only to receive
    // listeners, and the description string names the method in any lookup error.
    view = Utils.findRequiredView(source, R.id.ll_data, "method 'onViewClicked'");
    llDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_aq, "method 'onViewClicked'");
    llAqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_zc, "method 'onViewClicked'");
    llZcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_about, "method 'onViewClicked'");
    llAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_loginout, "method 'onViewClicked'");
    tvLoginoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null first means a repeated unbind stops at the check above, before it
    // reaches listener views that are already null.
    this.target = null;

    target.ivAvatar = null;
    target.tvName = null;
    target.tvUsername = null;

    llDataView.setOnClickListener(null);
    llDataView = null;
    llAqView.setOnClickListener(null);
    llAqView = null;
    llZcView.setOnClickListener(null);
    llZcView = null;
    llAboutView.setOnClickListener(null);
    llAboutView = null;
    tvLoginoutView.setOnClickListener(null);
    tvLoginoutView = null;
  }
}
