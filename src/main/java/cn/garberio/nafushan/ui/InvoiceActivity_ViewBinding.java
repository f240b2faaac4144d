/*
 * Connects InvoiceActivity to its layout. Twelve views are found by id and written into the
 * activity's fields. The address row and the confirm button get click listeners that forward to
 * onViewClicked. unbind reverses this once, nulling the fields and detaching both listeners, and a
 * second call throws.
 */
package cn.garberio.nafushan.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.garberio.nafushan.R;

public class InvoiceActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses null to detect a repeated call.
   */
  private InvoiceActivity target;

  private View llAddress;

  private View tvSure;

  public InvoiceActivity_ViewBinding(InvoiceActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public InvoiceActivity_ViewBinding(final InvoiceActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a mismatched view class throws at once, with the quoted field name in the
    // message.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.rgType = Utils.findRequiredViewAsType(source, R.id.rg_type, "field 'rgType'", RadioGroup.class);
    target.rgData = Utils.findRequiredViewAsType(source, R.id.rg_data, "field 'rgData'", RadioGroup.class);
    target.etTt = Utils.findRequiredViewAsType(source, R.id.et_tt, "field 'etTt'", EditText.class);
    target.etNo = Utils.findRequiredViewAsType(source, R.id.et_no, "field 'etNo'", EditText.class);
    target.etBankName = Utils.findRequiredViewAsType(source, R.id.et_bank_name, "field 'etBankName'", EditText.class);
    target.etBankNo = Utils.findRequiredViewAsType(source, R.id.et_bank_no, "field 'etBankNo'", EditText.class);
    target.etRegAddress = Utils.findRequiredViewAsType(source, R.id.et_reg_address, "field 'etRegAddress'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.llItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'llItem'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_address, "method 'onViewClicked'");
    llAddress = view;
    // Rapid repeat taps are collapsed, so one tap on the address row opens the picker once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "method 'onViewClicked'");
    tvSure = view;
    // One debounced tap on confirm runs at most one validation and request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InvoiceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.tvMoney = null;
    target.rgType = null;
    target.rgData = null;
    target.etTt = null;
    target.etNo = null;
    target.etBankName = null;
    target.etBankNo = null;
    target.etRegAddress = null;
    target.etPhone = null;
    target.tvAddress = null;
    target.llItem = null;

    // Detaching the listeners releases their references to the activity.
    llAddress.setOnClickListener(null);
    llAddress = null;
    tvSure.setOnClickListener(null);
    tvSure = null;
  }
}
