/*
 * Drives the Home tab of MainActivity under Robolectric against a ShopServer test instance. Each
 * test builds the activity through open(), which waits until the fragment's three lists have
 * adapters and its section title has text; the test then taps views and checks which screen the
 * next started Intent names and which extras it carries. row lays a RecyclerView out at a fixed
 * 1080x1920 so its children exist, and next pops the activity's next started Intent while
 * asserting its target class. login() changes the account mid-test, and the update tests set the
 * server's app version before open() so the update dialog appears on start.
 */
package cn.garberio.nafushan.fragment;

import static cn.garberio.nafushan.ShopTestSupport.click;
import static cn.garberio.nafushan.ShopTestSupport.login;
import static cn.garberio.nafushan.ShopTestSupport.server;
import static cn.garberio.nafushan.ShopTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import cn.garberio.nafushan.MainActivity;
import cn.garberio.nafushan.R;
import cn.garberio.nafushan.bean.BannerBean;
import cn.garberio.nafushan.mvp.retrofit.MGson;
import cn.garberio.nafushan.mvp.retrofit.UrlConfig;
import cn.garberio.nafushan.ui.ArticleDetailActivity;
import cn.garberio.nafushan.ui.HighRecommendActivity;
import cn.garberio.nafushan.ui.LoginPwdActivity;
import cn.garberio.nafushan.ui.MoreInfoActivity;
import cn.garberio.nafushan.ui.PartnerUpgradeActivity;
import cn.garberio.nafushan.ui.SearchShopActivity;
import cn.garberio.nafushan.ui.ShopDetailActivity;
import cn.garberio.nafushan.utils.SPUtils;

import shopserver.ShopServer;

/** The Home tab: its banner, its sections and their login gates, the update dialog. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    /**
     * Kept so a test can change server state, such as the app version, before the activity is
     * built.
     */
    private ShopServer server;
    /**
     * Held so forcedUpdateComesBack can pause and resume the activity.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    private HomeFragment home;

    /**
     * Runs before each test and stores guide = 1, the same preference TabTestSupport.main sets to
     * get MainActivity past the guide.
     */
    @Before
    public void setUp() {
        server = server();
        SPUtils.setParam(RuntimeEnvironment.getApplication(), "guide", "1");
    }

    private void open() {
        // setup() drives the activity through create, start and resume, so the Home fragment is
        // attached when it returns.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        // Assumes Home is the first fragment the manager holds; the cast fails otherwise.
        home = (HomeFragment) main.getSupportFragmentManager().getFragments().get(0);
        // The lists and the section title are filled from server replies, so the tests start only
        // after all four are present.
        waitFor(() -> home.rvInfo.getAdapter() != null && home.rvTc.getAdapter() != null
                && home.rvRecommend.getAdapter() != null && home.tv_name.getText().length() > 0);
    }

    /**
     * Without a measure and layout pass the RecyclerView has no child views and getChildAt returns
     * null; index i counts laid-out children, which matches the adapter position only while the
     * list sits at its top.
     */
    private static View row(RecyclerView rv, int i) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.getChildAt(i);
    }

    private static Intent next(Activity a, Class<?> expected) {
        // getNextStartedActivity removes the intent it returns, so successive calls check
        // successive starts; when nothing was started it returns null and getComponent then
        // throws.
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void bannerOpensProductPackageAndArticle() {
        open();
        // The ConvenientBanner's first child is its pager RecyclerView.
        RecyclerView pager = (RecyclerView) home.banner.getChildAt(0);
        // The banner data counts as loaded once the pager adapter reports 9 items.
        waitFor(() -> pager.getAdapter().getItemCount() == 9);
        // A refresh that brings no banners keeps the shown ones, and what they open.
        home.bannerList(MGson.newGson().fromJson("{\"list\":[]}", BannerBean.class));
        // Page 0 links to product 1 and opens its detail with index 1, page 1 to package 11 with
        // index 0, page 2 to article 5 with index 4.
        Intent product = clickBanner(pager, 0, ShopDetailActivity.class);
        assertEquals("1", product.getStringExtra("goodid"));
        assertEquals(1, product.getIntExtra("index", -1));
        Intent pack = clickBanner(pager, 1, ShopDetailActivity.class);
        assertEquals("11", pack.getStringExtra("goodid"));
        assertEquals(0, pack.getIntExtra("index", -1));
        Intent article = clickBanner(pager, 2, ArticleDetailActivity.class);
        assertEquals("5", article.getStringExtra("articleId"));
        assertEquals(4, article.getIntExtra("index", -1));
    }

    private Intent clickBanner(RecyclerView pager, int page, Class<?> expected) {
        // Jumping without animation makes the chosen page the first child the pager lays out,
        // which is what row(pager, 0) then reads.
        home.banner.setCurrentItem(page, false);
        row(pager, 0).performClick();
        return next(main, expected);
    }

    @Test
    public void sectionsAreGatedUntilLogin() throws Exception {
        open();
        assertEquals("资质文件", home.tv_name.getText().toString());
        assertEquals(3, home.rvRecommend.getAdapter().getItemCount());
        assertEquals(View.GONE, home.tvRecommendMore.getVisibility());
        assertEquals(View.VISIBLE, home.tv_tczq.getVisibility());
        assertEquals(3, home.rvTc.getAdapter().getItemCount());
        View pack = row(home.rvTc, 0);
        assertEquals("只需399.00元", ((TextView) pack.findViewById(R.id.tv_price)).getText().toString());
        assertEquals(3, home.rvInfo.getAdapter().getItemCount());

        // logged out: the gated taps open the login screen
        row(home.rvRecommend, 0).performClick();
        // Each gated tap opens LoginPwdActivity instead of its target.
        next(main, LoginPwdActivity.class);
        pack.findViewById(R.id.tv_buy).performClick();
        next(main, LoginPwdActivity.class);
        click(main.findViewById(R.id.ll_zzwj));
        next(main, LoginPwdActivity.class);

        // The same row views, not rebuilt after login(), now open their targets, so the gate is
        // checked at tap time rather than when the rows are bound.
        login();
        row(home.rvRecommend, 0).performClick();
        Intent product = next(main, ShopDetailActivity.class);
        assertEquals("1", product.getStringExtra("goodid"));
        assertEquals(1, product.getIntExtra("index", -1));
        // rel_item and tv_title in one package row lead to different screens: the package detail
        // and PartnerUpgradeActivity.
        pack.findViewById(R.id.rel_item).performClick();
        Intent packDetail = next(main, ShopDetailActivity.class);
        assertEquals("11", packDetail.getStringExtra("goodid"));
        assertEquals(0, packDetail.getIntExtra("index", -1));
        pack.findViewById(R.id.tv_title).performClick();
        next(main, PartnerUpgradeActivity.class);
        click(main.findViewById(R.id.ll_zzwj));
        // The qualification entry opens an article with index 4, the same index the banner's
        // article carried.
        assertEquals(4, next(main, ArticleDetailActivity.class).getIntExtra("index", -1));
        row(home.rvInfo, 0).performClick();
        assertEquals("5", next(main, ArticleDetailActivity.class).getStringExtra("articleId"));
        click(main.findViewById(R.id.tv_info_more));
        next(main, MoreInfoActivity.class);
        click(main.findViewById(R.id.tv_recommend_more));
        next(main, HighRecommendActivity.class);
        click(main.findViewById(R.id.ll_search));
        next(main, SearchShopActivity.class);
    }

    @Test
    public void optionalUpdate() {
        // Set before open() so the version check made on start sees it; with these values the
        // dialog shows its close button and can be cancelled.
        server.setAppVersion(2, 0);
        open();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // With this server setup the version label reads V1.2.0.
        assertEquals("V1.2.0", ((TextView) dialog.findViewById(R.id.tv_code)).getText().toString());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.iv_close).getVisibility());
        assertTrue(shadowOf(dialog).isCancelable());
        // Tapping update dismisses the dialog and opens the download page under UrlConfig.baseUrl
        // through an ACTION_VIEW intent.
        dialog.findViewById(R.id.tv_update).performClick();
        assertFalse(dialog.isShowing());
        Intent view = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(UrlConfig.baseUrl + "v1/html/download", view.getDataString());
    }

    @Test
    public void forcedUpdateComesBack() {
        // These values give a dialog with no close button that cannot be cancelled.
        server.setAppVersion(3, 1);
        open();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, dialog.findViewById(R.id.iv_close).getVisibility());
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.findViewById(R.id.tv_update).performClick();
        assertFalse(dialog.isShowing());
        // After the update tap dismisses it, a pause and resume shows the same dialog instance
        // again.
        controller.pause().resume();
        waitFor(dialog::isShowing);
    }
}
