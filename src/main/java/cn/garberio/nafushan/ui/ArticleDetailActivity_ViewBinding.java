/*
 * Butter Knife binding for ArticleDetailActivity. The constructor assigns seven required views
 * from the given root. The share image serves both as the ivShare field and as a debounced click
 * source that calls onViewClicked. unbind nulls the fields and removes the listener.
 */
package cn.garberio.nafushan.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.garberio.nafushan.R;
import cn.garberio.nafushan.widget.DetailVideo;

/**
 * Binds the video, texts, cover and share button of ArticleDetailActivity and routes the share
 * tap to onViewClicked.
 */
public class ArticleDetailActivity_ViewBinding implements Unbinder {
  private ArticleDetailActivity target;

  /**
   * The same view as target.ivShare, kept here as well because unbind nulls that field before
   * removing the listener.
   */
  private View ivShareView;

  @UiThread
  public ArticleDetailActivity_ViewBinding(ArticleDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ArticleDetailActivity_ViewBinding(final ArticleDetailActivity target, View source) {
    this.target = target;

    View view;
    // DetailVideo is the project's own widget; a view of any other class under this id fails the
    // cast.
    target.video = Utils.findRequiredViewAsType(source, R.id.video, "field 'video'", DetailVideo.class);
    target.textview = Utils.findRequiredViewAsType(source, R.id.textview, "field 'textview'", TextView.class);
    // Looked up once as a plain View so that one lookup serves both the field and the listener;
    // castView then checks that it is an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.ivThumb = Utils.findRequiredViewAsType(source, R.id.iv_thumb, "field 'ivThumb'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticleDetailActivity target = this.target;
    // Clearing target first makes a second unbind throw rather than repeat the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.video = null;
    target.textview = null;
    target.ivShare = null;
    target.tvTitle = null;
    target.tvDesc = null;
    target.tvContent = null;
    target.ivThumb = null;

    ivShareView.setOnClickListener(null);
    ivShareView = null;
  }
}
