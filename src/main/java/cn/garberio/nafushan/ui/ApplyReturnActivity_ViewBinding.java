/*
 * Finds the recycler view in ApplyReturnActivity's layout by id and stores it in the activity's
 * mRv field. The one-argument constructor searches the window's decor view, and unbind clears the
 * field and throws if it is called a second time.
 */
package cn.garberio.nafushan.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garberio.nafushan.R;

public class ApplyReturnActivity_ViewBinding implements Unbinder {

    private ApplyReturnActivity target;

    public ApplyReturnActivity_ViewBinding(ApplyReturnActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ApplyReturnActivity_ViewBinding(final ApplyReturnActivity target, View source) {
        this.target = target;
        target.mRv = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ApplyReturnActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mRv = null;

    }
}
