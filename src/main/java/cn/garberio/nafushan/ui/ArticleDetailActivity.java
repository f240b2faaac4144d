/*
 * Shows one article, chosen by the index extra: indexes 1 to 4 each call a fixed presenter
 * request, and any other value loads the article named by the articleId extra. The presenter
 * answers through getData, which fills the title, outline and body and shows either the cover
 * image (type 0) or a playing video. getData also renders the body again as rich text with
 * clickable images and links, and keeps the bean for sharing. The share button opens a bottom
 * dialog whose two choices call startShare, which sends the article's share link to a WeChat chat
 * or the timeline using the IWXAPI registered in initView. Video playback follows the activity
 * lifecycle through GSYVideoManager.
 */
package cn.garberio.nafushan.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.garberio.nafushan.R;
import cn.garberio.nafushan.base.BaseActivity;
import cn.garberio.nafushan.base.BaseDialog;
import cn.garberio.nafushan.base.GalleryDialog;
import cn.garberio.nafushan.bean.ArticleDetailBean;
import cn.garberio.nafushan.mvp.presenter.ArticleDetailPresenter;
import cn.garberio.nafushan.mvp.view.ArticleDetailView;
import cn.garberio.nafushan.utils.Conacts;
import cn.garberio.nafushan.utils.HtmlFormat;
import cn.garberio.nafushan.utils.ScreenUtils;
import cn.garberio.nafushan.utils.Util;
import cn.garberio.nafushan.widget.DetailVideo;
import cn.garberio.nafushan.widget.htmltext.HtmlImageLoader;
import cn.garberio.nafushan.widget.htmltext.HtmlText;
import cn.garberio.nafushan.widget.htmltext.OnTagClickListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

public class ArticleDetailActivity extends BaseActivity<ArticleDetailPresenter> implements ArticleDetailView {

    @BindView(R.id.video)
    DetailVideo video;
    @BindView(R.id.textview)
    TextView textview;

    @BindView(R.id.iv_share)
    ImageView ivShare;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.iv_thumb)
    ImageView ivThumb;

    //跳转类型  1：健康研究院 2：大事记 3：商学院 4：资质文件 其他：文章详情
    private int index = 0;
    private String articleId = "";

    private IWXAPI api;

    /**
     * Null until getData runs; onViewClicked checks it, so startShare never sees null.
     */
    private ArticleDetailBean articleDetailBean = null;

    @Override
    protected ArticleDetailPresenter initPresenter() {
        return new ArticleDetailPresenter();
    }

    @Override
    protected void initView() {
        // Only the final else branch reads articleId; the four fixed sections need no id.
        index = getIntent().getIntExtra("index", 0);
        if (index == 1) {
            setTitleWithBack("健康研究院", 0);
            presenter.jkyjyDetail(this);
        } else if (index == 2) {
            setTitleWithBack("大事记", 0);
            presenter.dsjDetail(this);
        } else if (index == 3) {
            setTitleWithBack("商学院", 0);
            presenter.sxyDetail(this);
        } else if (index == 4) {
            setTitleWithBack("资质文件", 0);
            presenter.zzwj(this);
        } else {
            setTitleWithBack("纳富山", 0);
            articleId = getIntent().getStringExtra("articleId");
            presenter.articleDetail(this, articleId);
        }
        // Created and registered with the app id once per activity; startShare reuses it for every
        // request.
        api = WXAPIFactory.createWXAPI(this, Conacts.WECHAT_APP_ID);
        api.registerApp(Conacts.WECHAT_APP_ID);
    }

    @Override
    protected int setView() {
        return R.layout.activity_article_detail;
    }


    @Override
    public void getData(ArticleDetailBean articleDetailBean) {
        this.articleDetailBean = articleDetailBean;
        tvTitle.setText(articleDetailBean.getTitle());
        // Outline and body are parsed as HTML, so tags in them are rendered rather than shown as
        // text.
        tvDesc.setText(Html.fromHtml(articleDetailBean.getOutline()));
        tvContent.setText(Html.fromHtml(articleDetailBean.getText()));
        // Type 0 is a picture article with a cover; any other type hides the cover and plays
        // getVideoUrl instead.
        if (articleDetailBean.getType() == 0) {
            ivThumb.setVisibility(View.VISIBLE);
            video.setVisibility(View.GONE);
            RequestOptions options = new RequestOptions().centerCrop();
            // The default banner stands in while the cover loads and when loading fails.
            options.error(R.mipmap.default_banner);
            options.placeholder(R.mipmap.default_banner);
            Glide.with(this)
                    .setDefaultRequestOptions(options)
                    .load(articleDetailBean.getCoverUrl())
                    .into(ivThumb);
        } else {
            //初始化视频控件
            ivThumb.setVisibility(View.GONE);
            video.setVisibility(View.VISIBLE);
            video.setUp(articleDetailBean.getVideoUrl(), true, "");
            // The player's own title and back button are hidden, since the screen's title bar
            // already provides them.
            video.getTitleTextView().setVisibility(View.GONE);
            video.getBackButton().setVisibility(View.GONE);
            //设置全屏按键功能
            video.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Fullscreen opens in a separate window; onBackPressed closes it before
                    // leaving the screen.
                    video.startWindowFullscreen(ArticleDetailActivity.this, false, true);
                }
            });
            //是否可以滑动调整
            video.setIsTouchWiget(false);
            //设置全屏和小屏切换时，是否显示翻转和移动动画。
            video.setShowFullAnimation(true);
            //全屏时根据视频尺寸决定旋转方向
            video.setAutoFullWithSize(true);
            //失去音频焦点时不释放视频
            video.setReleaseWhenLossAudio(false);
            video.startPlayLogic();
        }
        // The body text is rendered a second time into textview, this time with loaded images and
        // tap handling.
        initWebView(articleDetailBean.getText());
    }

    private void initWebView(String text) {
        // LinkMovementMethod is what makes clickable spans in textview respond to taps.
        textview.setMovementMethod(LinkMovementMethod.getInstance());
        HtmlText.from(HtmlFormat.getNewContent(text))
                .setImageLoader(new HtmlImageLoader() {
                    @Override
                    public void loadImage(String url, Callback callback) {
                        // Glide fetches each image as a Bitmap and hands it back through the
                        // HtmlText callback, on success or on failure.
                        Glide.with(ArticleDetailActivity.this).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                callback.onLoadComplete(resource);
                            }

                            @Override
                            public void onLoadFailed(Drawable errorDrawable) {
                                callback.onLoadFailed();
                            }
                        });
                    }

                    // The same error picture serves as the placeholder before loading and as the
                    // fallback after a failure.
                    @Override
                    public Drawable getDefaultDrawable() {
                        return ContextCompat.getDrawable(ArticleDetailActivity.this, R.drawable.picture_icon_data_error);
                    }

                    @Override
                    public Drawable getErrorDrawable() {
                        return ContextCompat.getDrawable(ArticleDetailActivity.this, R.drawable.picture_icon_data_error);
                    }

                    @Override
                    public int getMaxWidth() {
                        // Images are limited to the width available inside textview.
                        return getTextWidth();
                    }

                    @Override
                    public boolean fitWidth() {
                        return false;
                    }
                })
                .setOnTagClickListener(new OnTagClickListener() {
                    @Override
                    public void onImageClick(Context context, List<String> urlList, int position) {
                        // urlList holds every image in the body and position is the tapped one, so
                        // the gallery starts at that image.
                        jupActivity(position, urlList);
                    }

                    @Override
                    public void onLinkClick(Context context, String url) {
                        // Links open in whatever app handles ACTION_VIEW; if none can, the
                        // exception is caught and printed and the tap does nothing.
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(url));
                            context.startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).into(textview);


    }


    private int getTextWidth() {
        // Full screen width minus the text view's horizontal padding, e.g. 1080 - 32 - 32 =
        // 1016px.
        int width = getResources().getDisplayMetrics().widthPixels - textview.getPaddingLeft() - textview.getPaddingRight();
        return width;
    }

    private void jupActivity(int position, List<String> urlList) {

        //图片大图浏览
        GalleryDialog dialog = new GalleryDialog(this, this, (ArrayList) urlList, position);
        dialog.show();

    }

    @Override
    public void onBackPressed() {

        // Returns true when it has just left fullscreen video, and that press is then consumed
        // without closing the activity.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing and resuming the shared player with the activity stops playback while the screen
        // is paused and continues it afterwards.
        GSYVideoManager.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        GSYVideoManager.onResume(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases every player when the screen is destroyed.
        GSYVideoManager.releaseAllVideos();
    }

    @OnClick(R.id.iv_share)
    public void onViewClicked() {
        // The share dialog is offered only once article data has arrived; before that a failure
        // toast is shown.
        if (articleDetailBean != null) {
            new BaseDialog.Builder(this)
                    .setContentView(R.layout.dialog_friend_share)
                    .setWidth(ScreenUtils.getScreenWidth(this))
                    .setHeight(ScreenUtils.dp2px(this, 200))
                    .setAnimStyle(R.style.DialogBottomAnim)
                    .setGravity(Gravity.BOTTOM)
                    .setOnClickListener(R.id.ll_wechat, new BaseDialog.OnClickListener() {
                        @Override
                        public void onClick(BaseDialog dialog, View v) {
                            // Each choice closes the dialog before sending; 0 goes to a chat and 1
                            // to the timeline.
                            dialog.cancel();
                            startShare(0);
                        }
                    })
                    .setOnClickListener(R.id.ll_pyq, new BaseDialog.OnClickListener() {
                        @Override
                        public void onClick(BaseDialog dialog, View v) {
                            dialog.cancel();
                            startShare(1);
                        }
                    })
                    .setOnClickListener(R.id.tv_close, new BaseDialog.OnClickListener() {
                        @Override
                        public void onClick(BaseDialog dialog, View v) {
                            dialog.cancel();
                        }
                    })
                    .show();
        } else {
            toast("请求失败");
        }
    }

    /**
     * type 0：微信好友 1：朋友圈
     */
    private void startShare(int type) {
        //初始化一个 WXWebpageObject 对象
        WXWebpageObject webpage = new WXWebpageObject();
        // The shared link is the bean's share URL; the author becomes the card title and the
        // article title its description.
        webpage.webpageUrl = articleDetailBean.getShareUrl();
        //用 WXWebpageObject 对象初始化一个 WXMediaMessage 对象
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = articleDetailBean.getAuthor();  //分享标题
        msg.description = articleDetailBean.getTitle();  //分享详细描述
        // Without a cover, the app icon becomes the thumbnail and the request is sent at once.
        if (TextUtils.isEmpty(articleDetailBean.getCoverUrl())) {
            //没有封面时使用应用图标作为缩略图
            Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.icon);
            msg.thumbData = Util.bmpToByteArray(bmp, true);
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = buildTransaction("webpage");
            req.message = msg;
            // Any type other than 0 is sent to the timeline.
            req.scene = type == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
            api.sendReq(req);
        } else {
            RequestOptions options = new RequestOptions();
            options.error(R.mipmap.default_rect);
            options.placeholder(R.mipmap.default_rect);
            // With a cover, the request is built only after Glide delivers the bitmap, so sending
            // happens later in onResourceReady.
            Glide.with(this)
                    .setDefaultRequestOptions(options)
                    .asBitmap()
                    .load(articleDetailBean.getCoverUrl())
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            //得到图片后进行缩放和转化
                            Bitmap bmp = Bitmap.createScaledBitmap(resource, 200, 200, true);
                            // The cover is first scaled to 200x200 to keep the thumbnail bytes
                            // small, and their length is logged next.
                            msg.thumbData = Util.bmpToByteArray(bmp, true);
                            Log.e("TAG","size:"+msg.thumbData.length);
                            SendMessageToWX.Req req = new SendMessageToWX.Req();
                            req.transaction = buildTransaction("webpage");
                            req.message = msg;
                            if (type == 0) {
                                req.scene = SendMessageToWX.Req.WXSceneSession;
                            } else {
                                req.scene = SendMessageToWX.Req.WXSceneTimeline;
                            }
                            api.sendReq(req);
                        }
                    });
        }
    }

    private String buildTransaction(final String type) {
        // Appends the current time in milliseconds to the type, e.g. "webpage" followed by the
        // millisecond count, so requests made at different milliseconds get different transaction
        // strings; a null type gives the count alone.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }


}
