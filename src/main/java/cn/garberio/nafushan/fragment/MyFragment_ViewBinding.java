/*
 * Connects MyFragment's layout to its fields and its click handler. The constructor looks up seven
 * views by id and assigns them straight into the fragment's package-visible fields. It then finds
 * eighteen entry views and gives each a debouncing listener that passes the tapped view to
 * onViewClicked, which tells them apart by id. Each entry view is kept in its own field so that
 * unbind can detach its listener. unbind may run only once: it drops the fragment reference, nulls
 * the fields and removes every listener.
 */
package cn.garberio.nafushan.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.garberio.nafushan.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds MyFragment's profile, wallet and invitation fields, and routes every entry's click to
 * onViewClicked.
 */
public class MyFragment_ViewBinding implements Unbinder {
   /**
    * The bound fragment. It is null after unbind, which is how a second unbind is detected.
    */
   private MyFragment target;
   /**
    * The entry views are kept only so unbind can remove their listeners.
    */
   private View llUserView;
   private View llWalletView;
   private View llShareView;
   private View llOrderView;
   private View tvDfkView;
   private View tvDfhView;
   private View tvDshView;
   private View tvYwcView;
   private View llRefundView;
   private View llApplyReturnView;
   private View llReturnInquiryView;
   private View llReturnDetailsView;
   private View llInventoryView;
   private View llCouponView;
   private View llAddressView;
   private View llAuthView;
   private View llFeedbackView;
   private View llSettingView;

   /**
    * source is the inflated root. Each lookup is required, so a layout missing any of these ids
    * fails here and not later with a null view.
    */
   public MyFragment_ViewBinding(final MyFragment target, View source) {
      this.target = target;

      // One scratch variable, reused for each entry view before it is stored in its own field.
      View view;
      // The description string names the field in the error raised when the id is missing or the
      // view has another type.
      target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
      target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
      target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
      target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
      target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
      target.tvInviteCode = Utils.findRequiredViewAsType(source, R.id.tv_invite_code, "field 'tvInviteCode'", TextView.class);
      target.tvAuth = Utils.findRequiredViewAsType(source, R.id.tv_auth, "field 'tvAuth'", TextView.class);
      // DebouncingOnClickListener ignores a click that follows another before the next main-thread
      // pass, so a double tap does not open two screens.
      view = Utils.findRequiredView(source, R.id.ll_user, "method 'onViewClicked'");
      llUserView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View p0) {
            // p0 is the tapped view; onViewClicked switches on its id.
            target.onViewClicked(p0);
         }
      });
      view = Utils.findRequiredView(source, R.id.ll_wallet, "method 'onViewClicked'");
      llWalletView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View p0) {
            target.onViewClicked(p0);
         }
      });
      view = Utils.findRequiredView(source, R.id.ll_share, "method 'onViewClicked'");
      llShareView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View p0) {
            target.onViewClicked(p0);
         }
      });
      view = Utils.findRequiredView(source, R.id.ll_order, "method 'onViewClicked'");
      llOrderView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View p0) {
            target.onViewClicked(p0);
         }
      });
      // The four order-status entries bind the same way; onViewClicked maps each to an order tab
      // index.
      view = Utils.findRequiredView(source, R.id.tv_dfk, "method 'onViewClicked'");
      tvDfkView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View p0) {
            target.onViewClicked(p0);
         }
      });
      view = Utils.findRequiredView(source, R.id.tv_dfh, "method 'onViewClicked'");
      tvDfhView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View p0) {
            target.onViewClicked(p0);
         }
      });
      view = Utils.findRequiredView(source, R.id.tv_dsh, "method 'onViewClicked'");
      tvDshView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View p0) {
            target.onViewClicked(p0);
         }
      });
      view = Utils.findRequiredView(source, R.id.tv_ywc, "method 'onViewClicked'");
      tvYwcView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View p0) {
            target.onViewClicked(p0);
         }
      });
      view = Utils.findRequiredView(source, R.id.ll_refund, "method 'onViewClicked'");
      llRefundView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View p0) {
            target.onViewClicked(p0);
         }
      });
      view = Utils.findRequiredView(source, R.id.ll_apply_return, "method 'onViewClicked'");
      llApplyReturnView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View p0) {
            target.onViewClicked(p0);
         }
      });
      view = Utils.findRequiredView(source, R.id.ll_return_inquiry, "method 'onViewClicked'");
      llReturnInquiryView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View p0) {
            target.onViewClicked(p0);
         }
      });
      view = Utils.findRequiredView(source, R.id.ll_return_details, "method 'onViewClicked'");
      llReturnDetailsView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View p0) {
            target.onViewClicked(p0);
         }
      });
      view = Utils.findRequiredView(source, R.id.ll_inventory, "method 'onViewClicked'");
      llInventoryView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View p0) {
            target.onViewClicked(p0);
         }
      });
      view = Utils.findRequiredView(source, R.id.ll_coupon, "method 'onViewClicked'");
      llCouponView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View p0) {
            target.onViewClicked(p0);
         }
      });
      view = Utils.findRequiredView(source, R.id.ll_address, "method 'onViewClicked'");
      llAddressView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View p0) {
            target.onViewClicked(p0);
         }
      });
      // Bound like the rest. Whether a tap opens a screen is decided in onViewClicked by the
      // verified flag.
      view = Utils.findRequiredView(source, R.id.ll_auth, "method 'onViewClicked'");
      llAuthView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View p0) {
            target.onViewClicked(p0);
         }
      });
      view = Utils.findRequiredView(source, R.id.ll_feedback, "method 'onViewClicked'");
      llFeedbackView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View p0) {
            target.onViewClicked(p0);
         }
      });
      view = Utils.findRequiredView(source, R.id.ll_setting, "method 'onViewClicked'");
      llSettingView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View p0) {
            target.onViewClicked(p0);
         }
      });
   }

   /**
    * Releases the view references so the fragment no longer holds them once its view is gone.
    */
   @Override
   public void unbind() {
      MyFragment target = this.target;
      // A second call finds target null and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;

      // From here the fragment's bound fields stay null until the next binding.
      target.ivAvatar = null;
      target.tvName = null;
      target.tvPhone = null;
      target.tvBalance = null;
      target.tvCount = null;
      target.tvInviteCode = null;
      target.tvAuth = null;

      // Each listener is removed before its field is cleared, which detaches the anonymous
      // listeners that hold target.
      llUserView.setOnClickListener(null);
      llUserView = null;
      llWalletView.setOnClickListener(null);
      llWalletView = null;
      llShareView.setOnClickListener(null);
      llShareView = null;
      llOrderView.setOnClickListener(null);
      llOrderView = null;
      tvDfkView.setOnClickListener(null);
      tvDfkView = null;
      tvDfhView.setOnClickListener(null);
      tvDfhView = null;
      tvDshView.setOnClickListener(null);
      tvDshView = null;
      tvYwcView.setOnClickListener(null);
      tvYwcView = null;
      llRefundView.setOnClickListener(null);
      llRefundView = null;
      llApplyReturnView.setOnClickListener(null);
      llApplyReturnView = null;
      llReturnInquiryView.setOnClickListener(null);
      llReturnInquiryView = null;
      llReturnDetailsView.setOnClickListener(null);
      llReturnDetailsView = null;
      llInventoryView.setOnClickListener(null);
      llInventoryView = null;
      llCouponView.setOnClickListener(null);
      llCouponView = null;
      llAddressView.setOnClickListener(null);
      llAddressView = null;
      llAuthView.setOnClickListener(null);
      llAuthView = null;
      llFeedbackView.setOnClickListener(null);
      llFeedbackView = null;
      // The last of the eighteen entries, released in the same order they were bound.
      llSettingView.setOnClickListener(null);
      llSettingView = null;
   }
}
