/*
 * Checks FindFragment, opened as tab index 3, and the screens its buttons open, against the seeded
 * shop with the seed user logged in. tap clicks a view in the tab and returns the intent that
 * click started. For MemorabiliaActivity and FriendSouceActivity that intent is then used to build
 * the real screen, whose lists are awaited the same way as the tab's own. One test points
 * UrlConfig.baseUrl at a port where nothing listens, so a load-more fails, and restores it right
 * after.
 */
package cn.garberio.nafushan.fragment;

import static cn.garberio.nafushan.ShopTestSupport.click;
import static cn.garberio.nafushan.ShopTestSupport.deadUrl;
import static cn.garberio.nafushan.ShopTestSupport.login;
import static cn.garberio.nafushan.ShopTestSupport.server;
import static cn.garberio.nafushan.ShopTestSupport.waitFor;
import static cn.garberio.nafushan.fragment.TabTestSupport.main;
import static cn.garberio.nafushan.fragment.TabTestSupport.openTab;
import static cn.garberio.nafushan.fragment.TabTestSupport.row;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.garberio.nafushan.MainActivity;
import cn.garberio.nafushan.R;
import cn.garberio.nafushan.mvp.retrofit.UrlConfig;
import cn.garberio.nafushan.ui.ArticleDetailActivity;
import cn.garberio.nafushan.ui.FriendSouceActivity;
import cn.garberio.nafushan.ui.LoginPwdActivity;
import cn.garberio.nafushan.ui.MemorabiliaActivity;
import cn.garberio.nafushan.ui.MoreInfoActivity;
import cn.garberio.nafushan.utils.SPUtils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/** The 发现 tab and the screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class FindFragmentTest {

    private MainActivity main;
    private View root;

    @Before
    public void setUp() throws Exception {
        server();
        login();
        main = main();
        root = openTab(main, 3, FindFragment.class);
    }

    private Intent tap(int id) {
        // click runs the main looper, so the activity has been started by the time the intent is
        // read. Null is returned if nothing was started.
        click(root.findViewById(id));
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void researchInstituteAndBusinessSchoolOpenTheirArticles() {
        Intent intent = tap(R.id.iv_jkyjy);
        assertEquals(ArticleDetailActivity.class.getName(), intent.getComponent().getClassName());
        // The research institute and business school buttons both open ArticleDetailActivity, told
        // apart by index 1 and 3.
        assertEquals(1, intent.getIntExtra("index", -1));
        intent = tap(R.id.iv_sxy);
        assertEquals(ArticleDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(3, intent.getIntExtra("index", -1));

        // With the stored token replaced by this value, all three buttons, the events one
        // included, lead to the login screen.
        SPUtils.setParam(main, "token", "NxqY4Synxvyd9zS76A5Z");
        for (int id : new int[]{R.id.iv_jkyjy, R.id.iv_dsj, R.id.iv_sxy}) {
            assertEquals(LoginPwdActivity.class.getName(), tap(id).getComponent().getClassName());
        }
    }

    @Test
    public void bigEventsList() {
        Intent intent = tap(R.id.iv_dsj);
        assertEquals(MemorabiliaActivity.class.getName(), intent.getComponent().getClassName());
        MemorabiliaActivity events = Robolectric.buildActivity(MemorabiliaActivity.class, intent).setup().get();
        assertEquals("大事件", ((TextView) events.findViewById(R.id.tv_common_title)).getText().toString());
        RecyclerView rv = events.findViewById(R.id.recyclerView);
        waitFor(() -> rv.getAdapter().getItemCount() == 2);
        // The first event row passes its article id, 8, on to the screen it opens.
        row(rv, 0).findViewById(R.id.ll_item).performClick();
        assertEquals("8", shadowOf(events).getNextStartedActivity().getStringExtra("articleId"));
    }

    @Test
    public void shareMaterialPagesAndCopies() throws Exception {
        Intent intent = tap(R.id.iv_pyq);
        assertEquals(FriendSouceActivity.class.getName(), intent.getComponent().getClassName());
        FriendSouceActivity material = Robolectric.buildActivity(FriendSouceActivity.class, intent).setup().get();
        RecyclerView rv = material.findViewById(R.id.recyclerView);
        waitFor(() -> rv.getAdapter().getItemCount() == 10);
        SmartRefreshLayout refresh = material.findViewById(R.id.refreshLayout);
        // A page that failed (no network) is asked for again by the next load-more.
        String base = UrlConfig.baseUrl;
        // Only the request started now goes to the dead URL; the base URL is set back before any
        // retry.
        UrlConfig.baseUrl = deadUrl();
        refresh.autoLoadMore();
        UrlConfig.baseUrl = base;
        // waitFor calls autoLoadMore again each round until it returns true, so the retry starts
        // only once the layout accepts a new load-more, this time against the live server. The
        // failed page is fetched again and takes the list from 10 rows to 12.
        waitFor(refresh::autoLoadMore);
        waitFor(() -> rv.getAdapter().getItemCount() == 12);
        // A refresh goes back to the first page of 10.
        refresh.autoRefresh();
        waitFor(() -> rv.getAdapter().getItemCount() == 10);

        View card = row(rv, 0);
        assertEquals("纳富山有机大米，健康每一天！", ((TextView) card.findViewById(R.id.tv_content)).getText().toString());
        // Copy puts the card's text on the clipboard and confirms with a toast.
        card.findViewById(R.id.tv_copy).performClick();
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) material.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("纳富山有机大米，健康每一天！", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void newsListAndMore() {
        RecyclerView rv = root.findViewById(R.id.recyclerView);
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 3);
        row(rv, 0).findViewById(R.id.ll_item).performClick();
        assertEquals("5", shadowOf(main).getNextStartedActivity().getStringExtra("articleId"));
        assertEquals(MoreInfoActivity.class.getName(), tap(R.id.tv_info_more).getComponent().getClassName());
    }
}
