/*
 * Wires the views of a CartFragment's layout into its fields and routes taps on five views to its
 * single onViewClicked handler. The constructor looks up each view by id in the given root and
 * casts it to the field's type. For each clickable view it also keeps a reference in a private
 * field, so unbind can later detach the listener. unbind is the counterpart: it must run once
 * after binding, clears the fragment's view fields and removes each listener added here.
 */
package cn.garberio.nafushan.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.garberio.nafushan.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CartFragment_ViewBinding implements Unbinder {
   /**
    * Set only between construction and unbind; unbind sets it to null, which is how a second call
    * is detected.
    */
   private CartFragment target;

   /**
    * Views holding click listeners are kept here because the fragment has no field for one of
    * them, the login view, and unbind still has to remove its listener.
    */
   private View view7f080083;

   private View view7f0802f9;

   private View view7f080342;

   private View view7f0802f0;

   private View view7f08030f;

   /**
    * If a view is missing from source or has the wrong type, the Utils lookup throws, so the
    * layout must contain every id used below. Each listener is a DebouncingOnClickListener, which
    * ignores a tap that follows another too closely.
    */
   public CartFragment_ViewBinding(final CartFragment target, View source) {
      this.target = target;

      View view;
      target.mRv = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRv'", RecyclerView.class);
      // The same View object serves as both the field and the click target, so it is fetched once
      // and then cast.
      view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'onViewClicked'");
      target.tvEdit = Utils.castView(view, R.id.tv_edit, "field 'tvEdit'", TextView.class);
      view7f0802f9 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View p0) {
            target.onViewClicked(p0);
         }
      });
      target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
      target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
      view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onViewClicked'");
      target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
      view7f0802f0 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View p0) {
            target.onViewClicked(p0);
         }
      });
      view = Utils.findRequiredView(source, R.id.cart_cb, "field 'cartCb' and method 'onViewClicked'");
      target.cartCb = Utils.castView(view, R.id.cart_cb, "field 'cartCb'", CheckBox.class);
      view7f080083 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View p0) {
            target.onViewClicked(p0);
         }
      });
      target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefresh'", SmartRefreshLayout.class);
      target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
      target.ll_login = Utils.findRequiredViewAsType(source, R.id.ll_login, "field 'll_login'", LinearLayout.class);
      view = Utils.findRequiredView(source, R.id.tv_settle, "field 'tv_settle' and method 'onViewClicked'");
      target.tv_settle = Utils.castView(view, R.id.tv_settle, "field 'tv_settle'", TextView.class);
      view7f080342 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View p0) {
            target.onViewClicked(p0);
         }
      });
      // This view gets a listener but no fragment field, so the stored reference is the only
      // handle unbind has on it.
      view = Utils.findRequiredView(source, R.id.tv_login, "method 'onViewClicked'");
      view7f08030f = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View p0) {
            target.onViewClicked(p0);
         }
      });
   }

   @Override
   public void unbind() {
      CartFragment target = this.target;
      // Calling unbind twice fails here instead of dereferencing fields that are already null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // Clearing the target first means any later call hits the check above, even if clearing the
      // fields below fails.
      this.target = null;

      target.mRv = null;
      target.tvEdit = null;
      target.tvPrice = null;
      target.llBottom = null;
      target.tvDelete = null;
      target.cartCb = null;
      target.mRefresh = null;
      target.ll_empty = null;
      target.ll_login = null;
      target.tv_settle = null;

      // Each listener is removed and its reference dropped, so a view that outlives the fragment
      // no longer calls back into it.
      view7f0802f9.setOnClickListener(null);
      view7f0802f9 = null;
      view7f0802f0.setOnClickListener(null);
      view7f0802f0 = null;
      view7f080083.setOnClickListener(null);
      view7f080083 = null;
      view7f080342.setOnClickListener(null);
      view7f080342 = null;
      view7f08030f.setOnClickListener(null);
      view7f08030f = null;
   }
}
