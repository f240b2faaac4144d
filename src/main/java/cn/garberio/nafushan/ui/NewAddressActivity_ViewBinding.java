/*
 * Connects NewAddressActivity's annotated fields and click handler to its layout, in the Butter
 * Knife binding style. The constructor looks up each required view by id, assigns it to the
 * activity's package-visible fields, and sends clicks on ll_address, tv_save and tv_delete to
 * onViewClicked through debounced listeners. unbind reverses all of this and may be called only
 * once.
 */
package cn.garberio.nafushan.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.garberio.nafushan.R;

import com.suke.widget.SwitchButton;

public class NewAddressActivity_ViewBinding implements Unbinder {
  private NewAddressActivity target;

  private View tvDeleteView;
  private View llAddressView;
  private View tvSaveView;

  /**
   * Uses the window's decor view as the root for every id lookup.
   */
  public NewAddressActivity_ViewBinding(NewAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewAddressActivity_ViewBinding(final NewAddressActivity target, View source) {
    this.target = target;

    View view;
    // The lookup throws if the id is missing or the view has the wrong type, and the quoted text
    // names the field in that error.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    // tv_delete is both a bound field and a click target, so it is found once, cast for the field
    // and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onViewClicked'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    // Kept so unbind can remove the listener after the activity's field has been cleared.
    tvDeleteView = view;
    // The debouncing listener ignores a click that follows another too closely, so a double tap
    // does not send two deletes.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mSwitchBtn = Utils.findRequiredViewAsType(source, R.id.cb_news, "field 'mSwitchBtn'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.ll_address, "method 'onViewClicked'");
    llAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    NewAddressActivity target = this.target;
    // target is nulled before the views are released, so a second call throws here instead of
    // touching views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.etPhone = null;
    target.tvAddress = null;
    target.etAddress = null;
    target.tvDelete = null;
    target.mSwitchBtn = null;

    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
    llAddressView.setOnClickListener(null);
    llAddressView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
  }
}
