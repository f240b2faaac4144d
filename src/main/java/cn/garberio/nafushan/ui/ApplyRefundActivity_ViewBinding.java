/*
 * Connects ApplyRefundActivity to its layout. The constructor finds the list, reason and amount
 * views by id and stores them in the activity's fields. It also routes clicks on the reason row
 * and the submit button to onViewClicked through debouncing listeners. unbind reverses all of
 * this.
 */
package cn.garberio.nafushan.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.garberio.nafushan.R;

public class ApplyRefundActivity_ViewBinding implements Unbinder {

    private ApplyRefundActivity target;

    private View llReasonView;

    private View tvSubmitView;

    /**
     * Binding to an activity uses its window's decor view as the root for every lookup.
     */
    public ApplyRefundActivity_ViewBinding(ApplyRefundActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ApplyRefundActivity_ViewBinding(final ApplyRefundActivity target, View source) {
        this.target = target;
        target.mRv = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRv'", RecyclerView.class);
        target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
        llReasonView = Utils.findRequiredView(source, R.id.ll_reason, "method 'onViewClicked'");
        // The listener filters rapid repeat clicks before calling onViewClicked, which tells the
        // two views apart by their id.
        llReasonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        tvSubmitView = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
        tvSubmitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        ApplyRefundActivity target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mRv = null;
        target.tvReason = null;
        target.tvMoney = null;
        // Removing the listeners drops their references to the activity before the view fields are
        // cleared.
        llReasonView.setOnClickListener(null);
        llReasonView = null;
        tvSubmitView.setOnClickListener(null);
        tvSubmitView = null;

    }
}
