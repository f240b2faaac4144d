/*
 * Connects ShopDetailActivity to its layout. It stores ten views in the activity's fields: the
 * list, the banner, text views for the index, money, sales, title and specification, an arrow
 * image, the tag flow layout and the web view. It also routes clicks on six views, namely the
 * specification row, back, share, cart, add-to-cart and buy, to the activity's one onViewClicked
 * handler. unbind undoes both and may run only once.
 */
package cn.garberio.nafushan.ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.garberio.nafushan.R;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.zhy.view.flowlayout.TagFlowLayout;

public class ShopDetailActivity_ViewBinding implements Unbinder {
  private ShopDetailActivity target;

  /**
   * The six clickable views are kept only so unbind can remove their listeners; none of them is
   * stored on the activity.
   */
  private View viewLlGg;
  private View viewIvBack;
  private View viewIvShare;
  private View viewTvCart;
  private View viewTvAddCart;
  private View viewTvBuy;

  /**
   * Uses the window's decor view as the root for every lookup, so all ids must be in the
   * activity's content.
   */
  public ShopDetailActivity_ViewBinding(ShopDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShopDetailActivity_ViewBinding(final ShopDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field, if the id is missing or the view has another
    // type, so the layout must contain all ten views.
    target.mRv = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRv'", RecyclerView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.convenientBanner, "field 'banner'", ConvenientBanner.class);
    target.tvIndex = Utils.findRequiredViewAsType(source, R.id.tv_index, "field 'tvIndex'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvSale = Utils.findRequiredViewAsType(source, R.id.tv_sale, "field 'tvSale'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvGg = Utils.findRequiredViewAsType(source, R.id.tv_gg, "field 'tvGg'", TextView.class);
    target.iv_goto = Utils.findRequiredViewAsType(source, R.id.iv_goto, "field 'iv_goto'", ImageView.class);
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flowLayout, "field 'flowLayout'", TagFlowLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    // The view is fetched by id only to attach a listener; each listener forwards the clicked
    // view, so onViewClicked must tell the six views apart by id.
    view = Utils.findRequiredView(source, R.id.ll_gg, "method 'onViewClicked'");
    viewLlGg = view;
    // The debouncing listener filters rapid repeat clicks, for example a double tap on buy, before
    // onViewClicked runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onViewClicked'");
    viewIvShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cart, "method 'onViewClicked'");
    viewTvCart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_cart, "method 'onViewClicked'");
    viewTvAddCart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_buy, "method 'onViewClicked'");
    viewTvBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Reads and clears target first, so a second call throws instead of acting on stale references.
   */
  @Override
  public void unbind() {
    ShopDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all ten view fields so the activity no longer refers to the views.
    target.mRv = null;
    target.banner = null;
    target.tvIndex = null;
    target.tvMoney = null;
    target.tvSale = null;
    target.tvTitle = null;
    target.tvGg = null;
    target.iv_goto = null;
    target.flowLayout = null;
    target.webView = null;

    // Each listener is removed before its reference is dropped, so the views no longer hold the
    // activity after unbind.
    viewLlGg.setOnClickListener(null);
    viewLlGg = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvShare.setOnClickListener(null);
    viewIvShare = null;
    viewTvCart.setOnClickListener(null);
    viewTvCart = null;
    viewTvAddCart.setOnClickListener(null);
    viewTvAddCart = null;
    viewTvBuy.setOnClickListener(null);
    viewTvBuy = null;
  }
}
