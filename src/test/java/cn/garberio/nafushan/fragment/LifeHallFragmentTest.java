/*
 * Drives the third tab of MainActivity, LifeHallFragment, and the screens it starts; every test
 * begins logged in with the tab already open from setUp. Banners are read through page(), which
 * jumps the banner to a page, lays out its pager at 1080x500 and picks the child whose adapter
 * position modulo the page count equals that page. List rows come from TabTestSupport.row, and
 * each tap is checked through the activity's next started Intent, with assertStarted for product
 * detail screens. Where a tap leads to another activity, the test builds that activity from the
 * captured Intent and checks what it loads.
 */
package cn.garberio.nafushan.fragment;

import static cn.garberio.nafushan.ShopTestSupport.login;
import static cn.garberio.nafushan.ShopTestSupport.server;
import static cn.garberio.nafushan.ShopTestSupport.settle;
import static cn.garberio.nafushan.ShopTestSupport.waitFor;
import static cn.garberio.nafushan.fragment.TabTestSupport.assertStarted;
import static cn.garberio.nafushan.fragment.TabTestSupport.main;
import static cn.garberio.nafushan.fragment.TabTestSupport.openTab;
import static cn.garberio.nafushan.fragment.TabTestSupport.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.garberio.nafushan.MainActivity;
import cn.garberio.nafushan.R;
import cn.garberio.nafushan.bean.BannerBean;
import cn.garberio.nafushan.mvp.retrofit.MGson;
import cn.garberio.nafushan.ui.ArticleDetailActivity;
import cn.garberio.nafushan.ui.ArticlesMoreInfoActivity;
import cn.garberio.nafushan.ui.BrandSelectionActivity;
import cn.garberio.nafushan.ui.LifeHallClassActivity;
import cn.garberio.nafushan.ui.ShopDetailActivity;
import cn.garberio.nafushan.utils.SPUtils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/** The 生活馆 tab and the screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class LifeHallFragmentTest {

    private MainActivity main;
    /**
     * The tab fragment's view, as returned by openTab in setUp.
     */
    private View root;

    @Before
    public void setUp() throws Exception {
        // Its return value is not kept; login follows, so the tab opens for a member.
        server();
        login();
        main = main();
        // Index 2 of the tab group; openTab throws if no visible LifeHallFragment shows after the
        // tap.
        root = openTab(main, 2, LifeHallFragment.class);
    }

    /** The laid-out view of a banner page (position in the data list). */
    private static View page(ConvenientBanner banner, int page, int pages) {
        // Jumping without animation puts that page in view before the pager is laid out.
        banner.setCurrentItem(page, false);
        RecyclerView pager = (RecyclerView) banner.getChildAt(0);
        pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 1080, 500);
        for (int i = 0; i < pager.getChildCount(); i++) {
            // Matching on position modulo pages finds the page even when adapter positions run
            // past the data size: with 2 pages, adapter position 5 gives 5 % 2 = 1, so it counts
            // as page 1.
            if (pager.getChildAdapterPosition(pager.getChildAt(i)) % pages == page) {
                return pager.getChildAt(i);
            }
        }
        // fail throws, so the null return below is never reached; Java still needs a return after
        // the loop.
        fail("page " + page + " not laid out");
        return null;
    }

    @Test
    public void bannerOpensWhatItLinks() {
        ConvenientBanner banner = root.findViewById(R.id.convenientBanner);
        // The banner counts as loaded once its pager reports 6 items.
        waitFor(() -> ((RecyclerView) banner.getChildAt(0)).getAdapter().getItemCount() == 6);
        // A refresh that brings no banners keeps the shown ones, and what they open.
        LifeHallFragment hall = (LifeHallFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof LifeHallFragment).findFirst().get();
        hall.bannerList(MGson.newGson().fromJson("{\"list\":[]}", BannerBean.class));
        // Page 0 opens product 2 with index 1; page 1 opens article 10 with index 4.
        page(banner, 0, 2).performClick();
        assertStarted(shadowOf(main).getNextStartedActivity(), ShopDetailActivity.class, "2", 1);
        page(banner, 1, 2).performClick();
        Intent article = shadowOf(main).getNextStartedActivity();
        assertEquals(ArticleDetailActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("10", article.getStringExtra("articleId"));
        assertEquals(4, article.getIntExtra("index", -1));
    }

    @Test
    public void categoryOpensItsGoodsOrTheEmptyPage() {
        ConvenientBanner classes = root.findViewById(R.id.class_cb);
        // The category banner holds a single page; with this data its fourth slot is INVISIBLE.
        waitFor(() -> ((RecyclerView) classes.getChildAt(0)).getAdapter().getItemCount() == 1);
        View page = page(classes, 0, 1);
        assertEquals("有机杂粮", ((TextView) page.findViewById(R.id.tv_class1)).getText().toString());
        assertEquals(View.INVISIBLE, page.findViewById(R.id.tv_class4).getVisibility());

        // The third category, 有机水果, leads to a class screen that shows its empty view and hides
        // the refresh layout.
        page.findViewById(R.id.tv_class3).performClick();
        Intent empty = shadowOf(main).getNextStartedActivity();
        assertEquals("有机水果", empty.getStringExtra("title"));
        // Building the activity from the captured Intent gives it the same extras the tab put on
        // it.
        LifeHallClassActivity fruit = Robolectric.buildActivity(LifeHallClassActivity.class, empty).setup().get();
        waitFor(() -> fruit.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, fruit.findViewById(R.id.refreshLayout).getVisibility());

        // The first category carries id 21 and the title 有机杂粮 into LifeHallClassActivity.
        page.findViewById(R.id.tv_class1).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(LifeHallClassActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("21", intent.getStringExtra("id"));
        LifeHallClassActivity grains = Robolectric.buildActivity(LifeHallClassActivity.class, intent).setup().get();
        assertEquals("有机杂粮", ((TextView) grains.findViewById(R.id.tv_common_title)).getText().toString());
        RecyclerView rv = grains.findViewById(R.id.recyclerView);
        waitFor(() -> rv.getAdapter().getItemCount() == 2);
        ((SmartRefreshLayout) grains.findViewById(R.id.refreshLayout)).autoLoadMore();
        // settle runs before the count is read so the load-more work has had its turn.
        settle();
        assertEquals(2, rv.getAdapter().getItemCount());
        assertEquals(View.GONE, grains.findViewById(R.id.ll_empty).getVisibility());
        // Row 1 of this category is product 4.
        row(rv, 1).findViewById(R.id.ll_item).performClick();
        assertStarted(shadowOf(grains).getNextStartedActivity(), ShopDetailActivity.class, "4", 1);
    }

    @Test
    public void brandSelectionsOpenProductsAndTheBrandPage() {
        RecyclerView brands = root.findViewById(R.id.recyclerView);
        waitFor(() -> brands.getAdapter() != null && brands.getAdapter().getItemCount() == 2);
        // The nested strip is found by the same id as the outer list, but searched within row 0's
        // view.
        RecyclerView strip = row(brands, 0).findViewById(R.id.recyclerView);
        assertEquals(2, strip.getAdapter().getItemCount());
        // The second product in the strip shows its price as ¥29.90.
        assertEquals("¥29.90", ((TextView) row(strip, 1).findViewById(R.id.tv_price)).getText().toString());
        row(strip, 1).findViewById(R.id.ll_item).performClick();
        assertStarted(shadowOf(main).getNextStartedActivity(), ShopDetailActivity.class, "4", 1);

        // Tapping the thumbnail of brand row 1 opens BrandSelectionActivity, whose grid holds one
        // product, product 2.
        row(brands, 1).findViewById(R.id.iv_thumb).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(BrandSelectionActivity.class.getName(), intent.getComponent().getClassName());
        BrandSelectionActivity brand = Robolectric.buildActivity(BrandSelectionActivity.class, intent).setup().get();
        assertEquals("品牌精选", ((TextView) brand.findViewById(R.id.tv_common_title)).getText().toString());
        RecyclerView grid = brand.findViewById(R.id.recyclerView);
        assertEquals(1, grid.getAdapter().getItemCount());
        assertEquals("高山有机绿茶", ((TextView) row(grid, 0).findViewById(R.id.tv_title)).getText().toString());
        row(grid, 0).findViewById(R.id.ll_item).performClick();
        assertStarted(shadowOf(brand).getNextStartedActivity(), ShopDetailActivity.class, "2", 1);
    }

    @Test
    public void organicGridRefreshesAndOpensProducts() {
        RecyclerView grid = root.findViewById(R.id.recyclerView2);
        waitFor(() -> grid.getAdapter().getItemCount() == 3);
        SmartRefreshLayout refresh = root.findViewById(R.id.refreshLayout);
        // Neither loading more nor refreshing changes the count of 3: load more adds nothing, and
        // refresh leaves three items rather than appending more.
        refresh.autoLoadMore();
        settle();
        assertEquals(3, grid.getAdapter().getItemCount());
        refresh.autoRefresh();
        settle();
        assertEquals(3, grid.getAdapter().getItemCount());
        assertEquals("高山有机绿茶", ((TextView) row(grid, 1).findViewById(R.id.tv_title)).getText().toString());
        row(grid, 1).findViewById(R.id.ll_item).performClick();
        assertStarted(shadowOf(main).getNextStartedActivity(), ShopDetailActivity.class, "2", 1);
    }

    @Test
    public void organicArticlesAndTheirFullList() {
        RecyclerView articles = root.findViewById(R.id.recyclerView1);
        waitFor(() -> articles.getAdapter().getItemCount() == 2);
        // tv_more opens the full article list, titled 有机图录, holding two articles; loading more
        // there adds none.
        root.findViewById(R.id.tv_more).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ArticlesMoreInfoActivity.class.getName(), intent.getComponent().getClassName());

        ArticlesMoreInfoActivity more = Robolectric.buildActivity(ArticlesMoreInfoActivity.class, intent).setup().get();
        assertEquals("有机图录", ((TextView) more.findViewById(R.id.tv_common_title)).getText().toString());
        RecyclerView rv = more.findViewById(R.id.recyclerView);
        waitFor(() -> rv.getAdapter().getItemCount() == 2);
        ((SmartRefreshLayout) more.findViewById(R.id.refreshLayout)).autoLoadMore();
        settle();
        assertEquals(2, rv.getAdapter().getItemCount());
        // Row 0 of the full list is article 10, the same one the banner's second page opens.
        row(rv, 0).findViewById(R.id.ll_item).performClick();
        Intent article = shadowOf(more).getNextStartedActivity();
        assertEquals(ArticleDetailActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("10", article.getStringExtra("articleId"));
    }
}
