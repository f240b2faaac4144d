/*
 * Links a LifeHallFragment to its inflated layout: the constructor looks up each view by ID,
 * stores it in the fragment's matching field, and hooks the search row's clicks to onViewClicked.
 * unbind reverses this, clearing those fields and the click listener, and can run only once per
 * binding.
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

public class LifeHallFragment_ViewBinding implements Unbinder {
  private LifeHallFragment target;

  private View searchView;

  public LifeHallFragment_ViewBinding(final LifeHallFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an error naming the field if the layout lacks the view or it has
    // another type.
    target.banner = Utils.findRequiredViewAsType(source, R.id.convenientBanner, "field 'banner'", ConvenientBanner.class);
    target.classCb = Utils.findRequiredViewAsType(source, R.id.class_cb, "field 'classCb'", ConvenientBanner.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRv'", RecyclerView.class);
    target.mRv1 = Utils.findRequiredViewAsType(source, R.id.recyclerView1, "field 'mRv1'", RecyclerView.class);
    target.mRv2 = Utils.findRequiredViewAsType(source, R.id.recyclerView2, "field 'mRv2'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefresh'", SmartRefreshLayout.class);
    target.tv_more = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tv_more'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_search, "method 'onViewClicked'");
    searchView = view;
    // The debouncing listener drops further clicks that come right after one that was just
    // handled, so a double tap opens search once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    LifeHallFragment target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.classCb = null;
    target.mRv = null;
    target.mRv1 = null;
    target.mRv2 = null;
    target.mRefresh = null;
    target.tv_more = null;

    // The search view was kept in a field just so its listener, which holds the fragment, can be
    // detached here.
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
