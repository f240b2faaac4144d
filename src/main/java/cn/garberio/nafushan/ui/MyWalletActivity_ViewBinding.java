/*
 * Wires MyWalletActivity's thirteen view fields by id and routes clicks on the recharge and
 * withdrawal views to its onViewClicked. The two clickable views are kept in fields so unbind can
 * detach their listeners, while the field views are simply nulled. The one-argument constructor
 * searches the whole window. Every lookup throws if its id is missing, and typed lookups also
 * throw if the view is of another type.
 */
package cn.garberio.nafushan.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.garberio.nafushan.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyWalletActivity_ViewBinding implements Unbinder {
  private MyWalletActivity target;

  /**
   * Held only so unbind can remove the listener set on it.
   */
  private View rechargeView;
  private View withdrawalView;

  public MyWalletActivity_ViewBinding(MyWalletActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the click listeners below capture it.
   */
  public MyWalletActivity_ViewBinding(final MyWalletActivity target, View source) {
    this.target = target;

    target.mRv = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRv'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefresh'", SmartRefreshLayout.class);
    target.tvKtxje = Utils.findRequiredViewAsType(source, R.id.tv_ktxje, "field 'tvKtxje'", TextView.class);
    target.tvDqrje = Utils.findRequiredViewAsType(source, R.id.tv_dqrje, "field 'tvDqrje'", TextView.class);
    target.tvYjje = Utils.findRequiredViewAsType(source, R.id.tv_yjje, "field 'tvYjje'", TextView.class);
    target.tvEjje = Utils.findRequiredViewAsType(source, R.id.tv_ejje, "field 'tvEjje'", TextView.class);
    target.tv_one = Utils.findRequiredViewAsType(source, R.id.tv_one, "field 'tv_one'", TextView.class);
    target.tv_two = Utils.findRequiredViewAsType(source, R.id.tv_two, "field 'tv_two'", TextView.class);
    target.tv_three = Utils.findRequiredViewAsType(source, R.id.tv_three, "field 'tv_three'", TextView.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.rbtn_jymx = Utils.findRequiredViewAsType(source, R.id.rbtn_jymx, "field 'rbtn_jymx'", RadioButton.class);
    target.rbtn_yjjj = Utils.findRequiredViewAsType(source, R.id.rbtn_yjjj, "field 'rbtn_yjjj'", RadioButton.class);
    target.ll_item = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'll_item'", LinearLayout.class);
    View view;
    // Looked up without a type, since it only gets a click listener and fills no field.
    view = Utils.findRequiredView(source, R.id.tv_recharge, "method 'onViewClicked'");
    rechargeView = view;
    // DebouncingOnClickListener drops clicks that land before the main thread re-enables it after
    // a click, so a quick double tap starts only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The withdrawal view follows the same pattern; both views share one handler that switches on
    // the view id.
    view = Utils.findRequiredView(source, R.id.tv_withdrawal, "method 'onViewClicked'");
    withdrawalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MyWalletActivity target = this.target;
    // Calling unbind twice throws; target is cleared first so the check catches the second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;
    target.mRefresh = null;
    target.tvKtxje = null;
    target.tvDqrje = null;
    target.tvYjje = null;
    target.tvEjje = null;
    target.tv_one = null;
    target.tv_two = null;
    target.tv_three = null;
    target.radioGroup = null;
    target.rbtn_jymx = null;
    target.rbtn_yjjj = null;
    target.ll_item = null;

    // Removing the listeners stops these views from keeping the activity reachable through the
    // captured target.
    rechargeView.setOnClickListener(null);
    rechargeView = null;
    withdrawalView.setOnClickListener(null);
    withdrawalView = null;
  }
}
