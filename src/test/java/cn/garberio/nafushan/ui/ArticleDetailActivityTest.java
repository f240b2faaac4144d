/*
 * Checks ArticleDetailActivity opened both ways: an index extra for a fixed page and an articleId
 * extra for one article, each loaded from the local server. open waits until the title is filled,
 * which marks the load as done. The first test finds the clickable spans in the HTML body and
 * tells the link from the image by the text each covers. It checks that the image opens
 * GalleryDialog, the link an ACTION_VIEW intent, and then the share dialog. The second checks
 * cover against video player, the missing-article toast, and back leaving fullscreen before it
 * finishes.
 */
package cn.garberio.nafushan.ui;

import static cn.garberio.nafushan.ShopTestSupport.click;
import static cn.garberio.nafushan.ShopTestSupport.server;
import static cn.garberio.nafushan.ShopTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.garberio.nafushan.R;
import cn.garberio.nafushan.base.GalleryDialog;
import cn.garberio.nafushan.mvp.retrofit.UrlConfig;

import com.shuyu.gsyvideoplayer.GSYVideoManager;

/** Read an article (HTML, image viewer, link, video) and share it. */
@RunWith(RobolectricTestRunner.class)
public class ArticleDetailActivityTest {

    @Before
    public void setUp() {
        // Each test reads its article from the local server.
        server();
    }

    private static ArticleDetailActivity open(Intent intent) {
        ArticleDetailActivity a = Robolectric.buildActivity(ArticleDetailActivity.class, intent).setup().get();
        TextView title = a.findViewById(R.id.tv_title);
        // An empty title means the article has not arrived yet.
        waitFor(() -> title.getText().length() > 0);
        return a;
    }

    @Test
    public void readsHtmlOpensImagesAndLinksAndShares() {
        // index 4 opens the 资质文件 page.
        Intent intent = new Intent().putExtra("index", 4);
        ArticleDetailActivity a = open(intent);
        assertEquals("资质文件", ((TextView) a.findViewById(R.id.tv_common_title)).getText().toString());
        assertEquals("资质文件", ((TextView) a.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("营业执照与有机认证", ((TextView) a.findViewById(R.id.tv_desc)).getText().toString().trim());
        TextView body = a.findViewById(R.id.textview);
        String text = body.getText().toString();
        assertTrue(text, text.contains("营业执照、食品经营许可证") && text.contains("关于纳富山"));

        Spanned spanned = (Spanned) body.getText();
        ClickableSpan image = null;
        ClickableSpan link = null;
        // Any span not covering 关于纳富山 is taken as the image, so the body is expected to hold just
        // these two clickable spans.
        for (ClickableSpan s : spanned.getSpans(0, spanned.length(), ClickableSpan.class)) {
            String covered = text.substring(spanned.getSpanStart(s), spanned.getSpanEnd(s));
            if (covered.equals("关于纳富山")) {
                link = s;
            } else {
                image = s;
            }
        }
        image.onClick(body);
        Dialog gallery = ShadowDialog.getLatestDialog();
        assertTrue(gallery instanceof GalleryDialog);
        assertTrue(gallery.isShowing());
        // 1/1 shows the gallery opened on the body's single image.
        assertEquals("1/1", ((TextView) gallery.findViewById(R.id.tv_index)).getText().toString());
        gallery.dismiss();

        link.onClick(body);
        Intent view = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // Compared with UrlConfig.baseUrl at run time, so the check holds whatever address the
        // server was given.
        assertEquals(UrlConfig.baseUrl + "v1/html/about", view.getDataString());

        click(a.findViewById(R.id.iv_share));
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());
        assertNotNull(share.findViewById(R.id.ll_pyq));
        // Tapping the WeChat entry closes the share dialog.
        share.findViewById(R.id.ll_wechat).performClick();
        assertFalse(share.isShowing());
    }

    @Test
    public void articleRowAndVideo() {
        // articleId 6 is an image article, shown under the 纳富山 title.
        ArticleDetailActivity row = open(new Intent().putExtra("articleId", "6"));
        assertEquals("纳富山", ((TextView) row.findViewById(R.id.tv_common_title)).getText().toString());
        assertEquals("有机大米怎么挑", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        // An image article shows its cover, a video article its player.
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv_thumb).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.video).getVisibility());

        // An unknown id gives the 文章不存在 toast, and share then answers 请求失败 because no article
        // loaded.
        ArticleDetailActivity missing = Robolectric.buildActivity(ArticleDetailActivity.class,
                new Intent().putExtra("articleId", "999")).setup().get();
        waitFor(() -> "文章不存在".equals(ShadowToast.getTextOfLatestToast()));
        click(missing.findViewById(R.id.iv_share));
        assertEquals("请求失败", ShadowToast.getTextOfLatestToast());

        // index 2 opens a video page.
        ArticleDetailActivity a = open(new Intent().putExtra("index", 2));
        assertEquals("大事记", ((TextView) a.findViewById(R.id.tv_title)).getText().toString());
        View video = a.findViewById(R.id.video);
        assertEquals(View.VISIBLE, video.getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.iv_thumb).getVisibility());
        ((cn.garberio.nafushan.widget.DetailVideo) video).getFullscreenButton().performClick();
        // The fullscreen button adds a view under GSYVideoManager.FULLSCREEN_ID to the activity.
        assertNotNull(a.findViewById(GSYVideoManager.FULLSCREEN_ID));
        // The first back only leaves fullscreen; the second one finishes the screen.
        a.onBackPressed();
        assertEquals(null, a.findViewById(GSYVideoManager.FULLSCREEN_ID));
        assertFalse(a.isFinishing());
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }
}
