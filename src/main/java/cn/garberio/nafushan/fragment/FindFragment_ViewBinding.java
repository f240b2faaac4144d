/*
 * Binds FindFragment's article list field and routes taps on the four shortcut images and the more
 * link to its onViewClicked. The constructor looks up each id in source and throws if a view is
 * missing. It keeps each clickable view in a private field because the fragment has no field for
 * them. unbind clears the list field, detaches all five listeners, and may run only once.
 */
package cn.garberio.nafushan.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.garberio.nafushan.R;

public class FindFragment_ViewBinding implements Unbinder {
    private FindFragment target;

    /**
     * Once the constructor returns, these five views are reachable only through these fields, so
     * unbind relies on them to remove the listeners.
     */
    private View view7f08015c;

    private View view7f080150;

    private View view7f080169;

    private View view7f080164;

    private View view7f08030a;

    public FindFragment_ViewBinding(final FindFragment target, View source) {
        this.target = target;

        // Reused for each clickable view in turn; each view is stored in its own field right after
        // lookup, before the next lookup overwrites this variable.
        View view;
        target.mRv = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRv'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_jkyjy, "method 'onViewClicked'");
        view7f08015c = view;
        // Every listener forwards to the same method, which tells the views apart by id, so any
        // new clickable view added here needs a matching case there.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_dsj, "method 'onViewClicked'");
        view7f080150 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_sxy, "method 'onViewClicked'");
        view7f080169 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_pyq, "method 'onViewClicked'");
        view7f080164 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_info_more, "method 'onViewClicked'");
        view7f08030a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        FindFragment target = this.target;
        // Guards against a second unbind after target has been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRv = null;

        view7f08015c.setOnClickListener(null);
        view7f08015c = null;
        view7f080150.setOnClickListener(null);
        view7f080150 = null;
        view7f080169.setOnClickListener(null);
        view7f080169 = null;
        view7f080164.setOnClickListener(null);
        view7f080164 = null;
        view7f08030a.setOnClickListener(null);
        view7f08030a = null;
    }
}
