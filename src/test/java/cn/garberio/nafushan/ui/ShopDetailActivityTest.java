/*
 * Robolectric tests of the product detail screen and its spec dialog, on the local shop server
 * with a logged-in member. open starts a detail screen for a product id and index extra and waits
 * for the title; specDialog opens the dialog from a button; tag reads a value chip by row and
 * column once the dialog's list is bound. The tests cover the banner and video, adding a chosen
 * spec and quantity to the cart, and buy-now passing the chosen SKU on to order confirmation.
 */
package cn.garberio.nafushan.ui;

import static cn.garberio.nafushan.ShopTestSupport.*;
import static cn.garberio.nafushan.ui.ShopFlow.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.garberio.nafushan.R;
import cn.garberio.nafushan.bean.CreatOrderBean;
import cn.garberio.nafushan.mvp.retrofit.UrlConfig;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.List;

/** A product or package: viewing it, adding it to the cart, buying it now. */
@RunWith(RobolectricTestRunner.class)
public class ShopDetailActivityTest {

    /**
     * Calls server() and login() on every call, then waits for a non-empty title, which marks the
     * detail as loaded.
     */
    static ShopDetailActivity open(String id, int index) throws Exception {
        server();
        login();
        Intent it = new Intent(RuntimeEnvironment.getApplication(), ShopDetailActivity.class)
                .putExtra("goodid", id).putExtra("index", index);
        ShopDetailActivity a = Robolectric.buildActivity(ShopDetailActivity.class, it).setup().get();
        waitFor(() -> a.tvTitle.length() > 0);
        return a;
    }

    /** The spec dialog, and the value tag at (row, column) in it. */
    static Dialog specDialog(ShopDetailActivity a, int button) {
        click(a.findViewById(button));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Settles first so the spec rows exist; each row holds its values in a flowLayout, and column
     * is the child index within it.
     */
    static View tag(Dialog d, int row, int column) {
        settle();
        RecyclerView rv = d.findViewById(R.id.recyclerView);
        return ((ViewGroup) rv.getChildAt(row).findViewById(R.id.flowLayout)).getChildAt(column);
    }

    @Test
    public void showsProductWithVideoAndPackage() throws Exception {
        ShopDetailActivity a = open("2", 1);
        assertEquals("高山有机绿茶", textOf(a.tvTitle));
        assertEquals("¥80.00", textOf(a.tvMoney)); // a re-buy: bought before
        assertEquals("已售：88件", textOf(a.tvSale));
        // The index text is the banner page counted from 1 over the page total; setCurrentItem(1)
        // below makes it 2/2.
        assertEquals("1/2", textOf(a.tvIndex));
        assertEquals("新品", textOf(a.flowLayout.getChildAt(0)));
        settle();
        StandardGSYVideoPlayer player = find(a.banner, StandardGSYVideoPlayer.class);
        // Enters fullscreen video, so the next back press leaves fullscreen instead of finishing
        // the screen.
        click(player.getFullscreenButton());
        a.onBackPressed();
        assertFalse(a.isFinishing());
        a.banner.setCurrentItem(1, false);
        assertEquals("2/2", textOf(a.tvIndex));
        click(a.findViewById(R.id.iv_back));
        assertTrue(a.isFinishing());

        ShopDetailActivity pack = open("11", 0);
        assertEquals("纳吉合伙人套餐", textOf(pack.flowLayout.getChildAt(0)));
        assertEquals("1/1", textOf(pack.tvIndex));
    }

    @Test
    public void addsChosenSpecAndQuantityToCart() throws Exception {
        ShopDetailActivity a = open("2", 1);
        // With no network the detail never arrives, and the spec row does nothing yet.
        String base = UrlConfig.baseUrl;
        UrlConfig.baseUrl = deadUrl();
        ShopDetailActivity offline = Robolectric.buildActivity(ShopDetailActivity.class,
                new Intent().putExtra("goodid", "2").putExtra("index", 1)).setup().get();
        UrlConfig.baseUrl = base;
        settle();
        click(offline.findViewById(R.id.ll_gg));
        assertFalse(offline.isFinishing());

        Dialog d = specDialog(a, R.id.tv_add_cart);
        View dv = d.getWindow().getDecorView();
        // A spec not chosen: +/- do nothing and adding names the attribute.
        d.findViewById(R.id.iv_add).performClick();
        // Before a spec is chosen, + leaves the quantity at 1, and adding to the cart only shows a
        // toast.
        assertEquals("1", text(dv, R.id.tv_sum));
        d.findViewById(R.id.tv_add_cart).performClick();
        assertEquals("请选择规格", ShadowToast.getTextOfLatestToast());

        tag(d, 0, 1).performClick();
        assertEquals("180.00", text(dv, R.id.tv_price));
        d.findViewById(R.id.iv_add).performClick();
        assertEquals("2", text(dv, R.id.tv_sum));
        // The quantity floor is 1.
        for (int i = 0; i < 3; i++) {
            d.findViewById(R.id.iv_reduce).performClick();
        }
        // From 2, three taps on - give 1, 1, 1: the first tap lowers it and the other two stop at
        // the floor.
        assertEquals("1", text(dv, R.id.tv_sum));
        // Quantity 2 goes to the cart; the dialog closes and the chosen-spec text keeps a trailing
        // space.
        d.findViewById(R.id.iv_add).performClick();
        d.findViewById(R.id.tv_add_cart).performClick();
        waitFor(() -> "加入成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(d.isShowing());
        assertEquals("已选：规格:250g ", textOf(a.tvGg));

        click(a.findViewById(R.id.tv_cart));
        Intent cart = shadowOf(a).getNextStartedActivity();
        CartActivity c = Robolectric.buildActivity(CartActivity.class, cart).setup().get();
        // The cart loads asynchronously; its single row must carry the quantity and spec chosen
        // above.
        waitFor(() -> c.mRv.getChildCount() == 1);
        assertEquals("2", text(c.mRv.getChildAt(0), R.id.tv_sum));
        assertEquals("250g", text(c.mRv.getChildAt(0), R.id.tv_spec));
    }

    @Test
    public void buyNowOpensOrderWithChosenSku() throws Exception {
        ShopDetailActivity a = open("1", 1);
        Dialog d = specDialog(a, R.id.tv_buy);
        tag(d, 0, 1).performClick();
        d.findViewById(R.id.tv_buy).performClick();
        assertEquals("请选择包装", ShadowToast.getTextOfLatestToast());
        // 10kg comes only as 礼盒装: 袋装 can no longer be tapped.
        tag(d, 1, 0).performClick();
        // The first packaging tap had no effect after 10kg was chosen, so this second value is the
        // one chosen.
        tag(d, 1, 1).performClick();
        d.findViewById(R.id.iv_add).performClick();
        d.findViewById(R.id.tv_buy).performClick();
        Intent it = shadowOf(a).getNextStartedActivity();
        assertEquals(SureOrderActivity.class.getName(), it.getComponent().getClassName());
        assertEquals(1, it.getIntExtra("index", -1));
        List<CreatOrderBean> list = (List<CreatOrderBean>) it.getSerializableExtra("list");
        // Compares all the fields as one string: one item, an empty cart id, SKU 1003, and
        // quantity 2 from the single + tap.
        assertEquals("1 [] 1003 2", list.size() + " [" + list.get(0).getCartId() + "] " + list.get(0).getSkuId() + " " + list.get(0).getQuantity());

        // A value id that is part of another (40 in 401) picks its own SKU only.
        ShopDetailActivity millet = open("4", 1);
        Dialog m = specDialog(millet, R.id.tv_buy);
        // Choosing the first value must pick SKU 4001 at 26.90, not a SKU whose value ids merely
        // contain this one's.
        tag(m, 0, 0).performClick();
        assertEquals("26.90", text(m.getWindow().getDecorView(), R.id.tv_price));
        m.findViewById(R.id.tv_buy).performClick();
        list = (List<CreatOrderBean>) shadowOf(millet).getNextStartedActivity().getSerializableExtra("list");
        assertEquals("4001", list.get(0).getSkuId());
    }
}
