/*
 * Renders one product banner page as either a GSY video player or a Glide image, both inside the
 * same page layout. When videoIndex is 1, the page at adapter position 0 treats its string as a
 * video URL and builds a new player in fl_video. Every other page treats its string as an image
 * URL. Each branch resets the other branch's views, because the pager reuses holders across
 * positions.
 */
package cn.garberio.nafushan.widget;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.garberio.nafushan.R;

import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * One page of the product banner: the video player when the product has a video (videoIndex 1,
 * the first page), otherwise an image.
 */
public class ShopHolderView extends Holder<String> {

    private ImageView imageView;
    private FrameLayout flVideo;
    private Activity activity;
    private int videoIndex;

    public ShopHolderView(View itemView, Activity activity, int videoIndex) {
        super(itemView);
        this.activity = activity;
        this.videoIndex = videoIndex;
    }

    @Override
    protected void initView(View itemView) {
        imageView = itemView.findViewById(R.id.iv_banner);
        flVideo = itemView.findViewById(R.id.fl_video);
    }

    @Override
    public void updateUI(String data) {
        // Any videoIndex other than 1 shows every page as an image.
        if (videoIndex == 1 && getAdapterPosition() == 0) {
            imageView.setVisibility(View.GONE);
            flVideo.setVisibility(View.VISIBLE);
            // A new player is made on each bind, and removing old children first keeps only one
            // player in the frame.
            flVideo.removeAllViews();
            final StandardGSYVideoPlayer player = new StandardGSYVideoPlayer(activity);
            // The true argument asks the player to cache while playing. The title is empty.
            player.setUp(data, true, "");
            player.getBackButton().setVisibility(View.GONE);
            // The fullscreen button is rewired to open the player's fullscreen window on the
            // hosting activity.
            player.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    player.startWindowFullscreen(activity, false, true);
                }
            });
            flVideo.addView(player, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        } else {
            // Clears any player left over from an earlier bind as the video page.
            flVideo.removeAllViews();
            flVideo.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
            Glide.with(activity)
                    .setDefaultRequestOptions(new RequestOptions()
                            .centerCrop()
                            .error(R.mipmap.default_rect)
                            .placeholder(R.mipmap.default_rect))
                    .load(data)
                    .into(imageView);
        }
    }
}
