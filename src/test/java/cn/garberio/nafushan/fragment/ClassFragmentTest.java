/*
 * Checks ClassFragment, opened as tab index 1 of MainActivity, against the seeded shop. It shows a
 * list of three re-buy packages under a header that folds it, and a category list on the left that
 * fills the goods list on the right. setUp resets the server, logs the seed user in and opens the
 * tab, so each test starts from the same data. Row taps use performClick and read the started
 * intent at once. Header and search taps go through click, which also runs the main looper.
 */
package cn.garberio.nafushan.fragment;

import static cn.garberio.nafushan.ShopTestSupport.click;
import static cn.garberio.nafushan.ShopTestSupport.login;
import static cn.garberio.nafushan.ShopTestSupport.server;
import static cn.garberio.nafushan.ShopTestSupport.waitFor;
import static cn.garberio.nafushan.fragment.TabTestSupport.assertStarted;
import static cn.garberio.nafushan.fragment.TabTestSupport.main;
import static cn.garberio.nafushan.fragment.TabTestSupport.openTab;
import static cn.garberio.nafushan.fragment.TabTestSupport.row;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.garberio.nafushan.MainActivity;
import cn.garberio.nafushan.R;
import cn.garberio.nafushan.ui.LoginPwdActivity;
import cn.garberio.nafushan.ui.SearchShopActivity;
import cn.garberio.nafushan.ui.ShopDetailActivity;
import cn.garberio.nafushan.utils.SPUtils;

/** The 分类 tab's re-buy packages and its goods by category. */
@RunWith(RobolectricTestRunner.class)
public class ClassFragmentTest {

    private MainActivity main;
    private View root;

    @Before
    public void setUp() throws Exception {
        server();
        login();
        main = main();
        root = openTab(main, 1, ClassFragment.class);
    }

    @Test
    public void reBuyPackagesFoldAndOpenTheirDetail() {
        RecyclerView packs = root.findViewById(R.id.rv_tc1);
        // The adapter is set only once the answer is back, so both a null adapter and a partial
        // count keep the wait going.
        waitFor(() -> packs.getAdapter() != null && packs.getAdapter().getItemCount() == 3);
        assertEquals(View.VISIBLE, root.findViewById(R.id.ll_top).getVisibility());
        View first = row(packs, 0);
        assertEquals("纳吉合伙人套餐", ((TextView) first.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("只需359.00元", ((TextView) first.findViewById(R.id.tv_price)).getText().toString());

        // The header toggles the package list: the first tap hides it and the second shows it
        // again.
        click(root.findViewById(R.id.ll_top));
        assertEquals(View.GONE, packs.getVisibility());
        click(root.findViewById(R.id.ll_top));
        assertEquals(View.VISIBLE, packs.getVisibility());

        // Both the buy button and the row itself open the package's detail page, with ids 12 and
        // 13 for rows 1 and 2.
        row(packs, 1).findViewById(R.id.tv_buy).performClick();
        assertStarted(shadowOf(main).getNextStartedActivity(), ShopDetailActivity.class, "12", 0);
        row(packs, 2).findViewById(R.id.rel_item).performClick();
        assertStarted(shadowOf(main).getNextStartedActivity(), ShopDetailActivity.class, "13", 0);

        // With the stored token replaced by this value, the same buy tap leads to the login screen
        // instead of the detail page.
        SPUtils.setParam(main, "token", "NxqY4Synxvyd9zS76A5Z");
        row(packs, 0).findViewById(R.id.tv_buy).performClick();
        assertEquals(LoginPwdActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void categoriesListTheirGoods() {
        RecyclerView left = root.findViewById(R.id.rv_left);
        RecyclerView right = root.findViewById(R.id.rv_right);
        waitFor(() -> left.getAdapter().getItemCount() == 3 && right.getAdapter().getItemCount() == 2);
        assertEquals("有机食品", ((TextView) row(left, 0).findViewById(R.id.tv_text)).getText().toString());
        assertEquals("有机富硒大米", ((TextView) row(right, 0).findViewById(R.id.tv_title)).getText().toString());
        assertEquals("有机小米", ((TextView) row(right, 1).findViewById(R.id.tv_title)).getText().toString());

        // Choosing the second category reloads the right list, which drops from 2 goods to 1.
        row(left, 1).findViewById(R.id.ll_item).performClick();
        waitFor(() -> right.getAdapter().getItemCount() == 1);
        assertEquals("高山有机绿茶", ((TextView) row(right, 0).findViewById(R.id.tv_title)).getText().toString());
        assertEquals("88.00", ((TextView) row(right, 0).findViewById(R.id.tv_price)).getText().toString());
        row(right, 0).findViewById(R.id.ll_item).performClick();
        assertStarted(shadowOf(main).getNextStartedActivity(), ShopDetailActivity.class, "2", 1);

        click(root.findViewById(R.id.ll_search));
        assertEquals(SearchShopActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
