/*
 * Connects ShareRecordActivity to its layout. It looks up the list, the refresh layout and the
 * three summary text views, and stores them in the activity's fields. unbind clears them. There
 * are no click bindings, so only fields are set and cleared.
 */
package cn.garberio.nafushan.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garberio.nafushan.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShareRecordActivity_ViewBinding implements Unbinder {
  private ShareRecordActivity target;

  public ShareRecordActivity_ViewBinding(ShareRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShareRecordActivity_ViewBinding(ShareRecordActivity target, View source) {
    this.target = target;

    // Each required lookup throws, naming the field, if the id is missing or the view is of
    // another type.
    target.mRv = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRv'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefresh'", SmartRefreshLayout.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvMoney1 = Utils.findRequiredViewAsType(source, R.id.tv_money1, "field 'tvMoney1'", TextView.class);
  }

  /**
   * Nulls the five view fields; calling it a second time throws because target is already null.
   */
  @Override
  public void unbind() {
    ShareRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;
    target.mRefresh = null;
    target.tvNum = null;
    target.tvMoney = null;
    target.tvMoney1 = null;
  }
}
