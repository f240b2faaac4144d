/*
 * Connects ClassFragment's annotated fields to the views of its layout and sends taps on the
 * header and search views to onViewClicked. The constructor needs a root that contains every id
 * used; each lookup throws if a view is missing or has the wrong type. unbind reverses the binding
 * once: it clears the fragment's fields and detaches both listeners.
 */
package cn.garberio.nafushan.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.garberio.nafushan.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ClassFragment_ViewBinding implements Unbinder {
    private ClassFragment target;

    /**
     * Kept so unbind can detach its listener, since the search view has no field on the fragment.
     */
    private View view7f0801af;

    /**
     * The same view as target.llTop, kept separately because unbind nulls the fragment field
     * before removing listeners.
     */
    private View view7f0801b4;

    public ClassFragment_ViewBinding(final ClassFragment target, View source) {
        this.target = target;

        View view;
        target.rvLeft = Utils.findRequiredViewAsType(source, R.id.rv_left, "field 'rvLeft'", RecyclerView.class);
        target.rvRight = Utils.findRequiredViewAsType(source, R.id.rv_right, "field 'rvRight'", RecyclerView.class);
        target.rvFg = Utils.findRequiredViewAsType(source, R.id.rv_tc1, "field 'rvFg'", RecyclerView.class);
        target.tvFgzq = Utils.findRequiredViewAsType(source, R.id.tv_fgzq, "field 'tvFgzq'", TextView.class);
        target.ivFg = Utils.findRequiredViewAsType(source, R.id.iv_fg, "field 'ivFg'", ImageView.class);
        // Looked up once and used both as the llTop field and as a click target, so one view
        // object fills both roles.
        view = Utils.findRequiredView(source, R.id.ll_top, "field 'llTop' and method 'onViewClicked'");
        target.llTop = Utils.castView(view, R.id.ll_top, "field 'llTop'", LinearLayout.class);
        view7f0801b4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefresh'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_search, "method 'onViewClicked'");
        view7f0801af = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ClassFragment target = this.target;
        // A second unbind fails here because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvLeft = null;
        target.rvRight = null;
        target.rvFg = null;
        target.tvFgzq = null;
        target.ivFg = null;
        target.llTop = null;
        target.mRefresh = null;

        view7f0801b4.setOnClickListener(null);
        view7f0801b4 = null;
        view7f0801af.setOnClickListener(null);
        view7f0801af = null;
    }
}
