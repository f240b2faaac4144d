/*
 * Connects HomeFragment's annotated fields to views in the inflated layout and routes clicks on
 * four views to its onViewClicked. The constructor looks each view up by id, checking that it
 * exists and has the field's type, then stores the clickable views so their listeners can be
 * removed later. unbind clears every field and listener and may run only once; a second call
 * throws.
 */
package cn.garberio.nafushan.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.garberio.nafushan.R;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only while bound; unbind nulls it and uses that as the guard against a repeated
   * unbind.
   */
  private HomeFragment target;

  /**
   * The four stored views exist only so unbind can detach the listeners attached in the
   * constructor.
   */
  private View tvRecommendMoreView;

  private View llSearchView;

  private View tvInfoMoreView;

  private View llZzwjView;

  /**
   * Each required lookup throws when the id is absent from the source view; the quoted field and
   * method names are used only in that error's message.
   */
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.banner = Utils.findRequiredViewAsType(source, R.id.convenientBanner, "field 'banner'", ConvenientBanner.class);
    target.rvRecommend = Utils.findRequiredViewAsType(source, R.id.rv_recommend, "field 'rvRecommend'", RecyclerView.class);
    target.rvInfo = Utils.findRequiredViewAsType(source, R.id.rv_info, "field 'rvInfo'", RecyclerView.class);
    target.rvTc = Utils.findRequiredViewAsType(source, R.id.rv_tc, "field 'rvTc'", RecyclerView.class);
    target.rvTc1 = Utils.findRequiredViewAsType(source, R.id.rv_tc1, "field 'rvTc1'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefresh'", SmartRefreshLayout.class);
    // This view is both a bound field and a click target, so it is looked up once as a plain View,
    // then cast to TextView for the field.
    view = Utils.findRequiredView(source, R.id.tv_recommend_more, "field 'tvRecommendMore' and method 'onViewClicked'");
    target.tvRecommendMore = Utils.castView(view, R.id.tv_recommend_more, "field 'tvRecommendMore'", TextView.class);
    tvRecommendMoreView = view;
    // A debouncing listener drops rapid repeat clicks, so one burst of taps launches the target
    // page once; each listener forwards the clicked view so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_tczq = Utils.findRequiredViewAsType(source, R.id.tv_tczq, "field 'tv_tczq'", TextView.class);
    target.tv_fgzq = Utils.findRequiredViewAsType(source, R.id.tv_fgzq, "field 'tv_fgzq'", TextView.class);
    // The search, info-more and article views have no field in the fragment; they are looked up
    // only to receive click listeners.
    view = Utils.findRequiredView(source, R.id.ll_search, "method 'onViewClicked'");
    llSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_info_more, "method 'onViewClicked'");
    tvInfoMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_zzwj, "method 'onViewClicked'");
    llZzwjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // Reading target into a local first lets the guard and the field clearing work even though
    // this.target is nulled right after.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.rvRecommend = null;
    target.rvInfo = null;
    target.rvTc = null;
    target.rvTc1 = null;
    target.mRefresh = null;
    target.tvRecommendMore = null;
    target.tv_name = null;
    target.tv_tczq = null;
    target.tv_fgzq = null;

    // Listeners are removed as well as fields cleared, so the views no longer hold listeners that
    // reach back to the fragment.
    tvRecommendMoreView.setOnClickListener(null);
    tvRecommendMoreView = null;
    llSearchView.setOnClickListener(null);
    llSearchView = null;
    tvInfoMoreView.setOnClickListener(null);
    tvInfoMoreView = null;
    llZzwjView.setOnClickListener(null);
    llZzwjView = null;
  }
}
