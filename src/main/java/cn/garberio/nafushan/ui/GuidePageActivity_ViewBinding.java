/*
 * Binds the guide banner and the go-to text view of a GuidePageActivity by id, and sends clicks on
 * that text view to the activity's no-argument onViewClicked. The clickable view is kept in
 * tvGotoView so unbind can remove its listener. unbind then nulls the fields, and it throws if
 * called again.
 */
package cn.garberio.nafushan.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.garberio.nafushan.R;

import com.bigkoo.convenientbanner.ConvenientBanner;

public class GuidePageActivity_ViewBinding implements Unbinder {
  private GuidePageActivity target;

  private View tvGotoView;

  public GuidePageActivity_ViewBinding(GuidePageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GuidePageActivity_ViewBinding(final GuidePageActivity target, View source) {
    this.target = target;

    target.cbGuide = Utils.findRequiredViewAsType(source, R.id.cb_guide, "field 'cbGuide'", ConvenientBanner.class);
    View view;
    // One lookup serves both the field and the click handler, so if the view is missing the error
    // message names both.
    view = Utils.findRequiredView(source, R.id.tv_goto, "field 'tvGoTo' and method 'onViewClicked'");
    target.tvGoTo = Utils.castView(view, R.id.tv_goto, "field 'tvGoTo'", TextView.class);
    tvGotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on, matching the target method's empty parameter list.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    GuidePageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbGuide = null;
    target.tvGoTo = null;

    tvGotoView.setOnClickListener(null);
    tvGotoView = null;
  }
}
