package cn.garberio.nafushan.ui;

import static cn.garberio.nafushan.ShopTestSupport.login;
import static cn.garberio.nafushan.ShopTestSupport.server;
import static cn.garberio.nafushan.ShopTestSupport.settle;
import static cn.garberio.nafushan.ShopTestSupport.waitFor;
import static cn.garberio.nafushan.ui.ShopFlow.find;
import static cn.garberio.nafushan.ui.ShopFlow.tap;
import static cn.garberio.nafushan.ui.ShopFlow.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.List;

/** Jobs 26 (view a product or package), 38 (add to the cart), 39 (buy now). */
@RunWith(RobolectricTestRunner.class)
public class ShopDetailActivityTest {

    static ShopDetailActivity open(String id, int index) {
        Intent it = new Intent(RuntimeEnvironment.getApplication(), ShopDetailActivity.class)
                .putExtra("goodid", id).putExtra("index", index);
        ShopDetailActivity a = Robolectric.buildActivity(ShopDetailActivity.class, it).setup().get();
        waitFor(() -> text(a.getWindow().getDecorView(), R.id.tv_title).length() > 0);
        return a;
    }

    /** The value tag at (row, column) of the spec dialog. */
    static View tag(Dialog d, int row, int column) {
        settle();
        RecyclerView rv = d.findViewById(R.id.recyclerView);
        return ((ViewGroup) rv.getChildAt(row).findViewById(R.id.flowLayout)).getChildAt(column);
    }

    static Dialog specDialog(ShopDetailActivity a, int button) {
        tap(a.findViewById(button));
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        return d;
    }

    @Test
    public void showsProductWithVideoAndPackage() throws Exception {
        server();
        login();
        ShopDetailActivity a = open("2", 1);
        View root = a.getWindow().getDecorView();
        assertEquals("高山有机绿茶", text(root, R.id.tv_title));
        assertEquals("¥80.00", text(root, R.id.tv_money)); // a re-buy: bought before
        assertEquals("已售：88件", text(root, R.id.tv_sale));
        assertEquals("1/2", text(root, R.id.tv_index));
        assertEquals("新品", ((TextView) ((ViewGroup) a.findViewById(R.id.flowLayout)).getChildAt(0)).getText().toString());
        settle();
        ConvenientBanner banner = a.findViewById(R.id.convenientBanner);
        StandardGSYVideoPlayer player = find(banner, StandardGSYVideoPlayer.class);
        assertNotNull(player);
        tap(player.getFullscreenButton());
        a.onBackPressed();
        assertFalse(a.isFinishing());
        banner.setCurrentItem(1, false);
        assertEquals("2/2", text(root, R.id.tv_index));
        tap(a.findViewById(R.id.iv_back));
        assertTrue(a.isFinishing());

        ShopDetailActivity pack = open("11", 0);
        assertEquals("纳吉合伙人套餐", ((TextView) ((ViewGroup) pack.findViewById(R.id.flowLayout)).getChildAt(0)).getText().toString());
        assertEquals("1/1", text(pack.getWindow().getDecorView(), R.id.tv_index));
    }

    @Test
    public void addsChosenSpecAndQuantityToCart() throws Exception {
        server();
        login();
        ShopDetailActivity a = open("2", 1);
        Dialog d = specDialog(a, R.id.tv_add_cart);
        // A spec not chosen: +/- do nothing and adding names the attribute.
        d.findViewById(R.id.iv_add).performClick();
        assertEquals("1", text(d.getWindow().getDecorView(), R.id.tv_sum));
        d.findViewById(R.id.tv_add_cart).performClick();
        assertEquals("请选择规格", ShadowToast.getTextOfLatestToast());

        tag(d, 0, 1).performClick();
        View dv = d.getWindow().getDecorView();
        assertEquals("180.00", text(dv, R.id.tv_price));
        d.findViewById(R.id.iv_add).performClick();
        d.findViewById(R.id.iv_add).performClick();
        assertEquals("3", text(dv, R.id.tv_sum));
        // The quantity floor is 1.
        for (int i = 0; i < 3; i++) {
            d.findViewById(R.id.iv_reduce).performClick();
        }
        assertEquals("1", text(dv, R.id.tv_sum));
        d.findViewById(R.id.iv_add).performClick();
        d.findViewById(R.id.tv_add_cart).performClick();
        waitFor(() -> "加入成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(d.isShowing());
        assertEquals("已选：规格:250g ", text(a.getWindow().getDecorView(), R.id.tv_gg));

        tap(a.findViewById(R.id.tv_cart));
        Intent cart = shadowOf(a).getNextStartedActivity();
        assertEquals(CartActivity.class.getName(), cart.getComponent().getClassName());
        CartActivity c = Robolectric.buildActivity(CartActivity.class, cart).setup().get();
        waitFor(() -> c.mRv.getChildCount() == 1);
        assertEquals("2", text(c.mRv.getChildAt(0), R.id.tv_sum));
        assertEquals("250g", text(c.mRv.getChildAt(0), R.id.tv_spec));
    }

    @Test
    public void buyNowOpensOrderWithChosenSku() throws Exception {
        server();
        login();
        ShopDetailActivity a = open("1", 1);
        Dialog d = specDialog(a, R.id.tv_buy);
        tag(d, 0, 1).performClick();
        d.findViewById(R.id.tv_buy).performClick();
        assertEquals("请选择包装", ShadowToast.getTextOfLatestToast());
        // 10kg comes only as 礼盒装: 袋装 can no longer be tapped.
        tag(d, 1, 0).performClick();
        tag(d, 1, 1).performClick();
        d.findViewById(R.id.iv_add).performClick();
        d.findViewById(R.id.tv_buy).performClick();
        Intent it = shadowOf(a).getNextStartedActivity();
        assertEquals(SureOrderActivity.class.getName(), it.getComponent().getClassName());
        assertEquals(1, it.getIntExtra("index", -1));
        List<CreatOrderBean> list = (List<CreatOrderBean>) it.getSerializableExtra("list");
        assertEquals(1, list.size());
        assertEquals("", list.get(0).getCartId());
        assertEquals("1003", list.get(0).getSkuId());
        assertEquals("2", list.get(0).getQuantity());
    }
}
