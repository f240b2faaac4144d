/*
 * Types queries into the search box and checks the result rows, which update as the text changes,
 * with waitFor polling the adapter count. Products and partner packages both open
 * ShopDetailActivity with a goods id, but products pass index 1 and packages index 0. A query with
 * no match empties the list, the keyboard's send action searches again, and the back button
 * finishes the screen.
 */
package cn.garberio.nafushan.ui;

import static cn.garberio.nafushan.ShopTestSupport.click;
import static cn.garberio.nafushan.ShopTestSupport.login;
import static cn.garberio.nafushan.ShopTestSupport.server;
import static cn.garberio.nafushan.ShopTestSupport.settle;
import static cn.garberio.nafushan.ShopTestSupport.waitFor;
import static cn.garberio.nafushan.ui.MoreInfoActivityTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.garberio.nafushan.R;

/** Search products as you type, then open a product or a package; a search that finds nothing. */
@RunWith(RobolectricTestRunner.class)
public class SearchShopActivityTest {

    /**
     * Reads the title of a row laid out by MoreInfoActivityTest.row.
     */
    private static String title(RecyclerView rv, int i) {
        return ((TextView) row(rv, i).findViewById(R.id.tv_title)).getText().toString();
    }

    @Test
    public void searchOpensProductsAndPackages() throws Exception {
        server();
        login();
        SearchShopActivity a = Robolectric.buildActivity(SearchShopActivity.class).setup().get();
        EditText et = a.findViewById(R.id.et_content);
        RecyclerView rv = a.findViewById(R.id.recyclerView);

        // Setting the text alone starts the search, with no submit.
        et.setText("大米");
        waitFor(() -> rv.getAdapter().getItemCount() == 1);
        assertEquals("有机富硒大米", title(rv, 0));
        row(rv, 0).performClick();
        Intent product = shadowOf(a).getNextStartedActivity();
        assertEquals(ShopDetailActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("1", product.getStringExtra("goodid"));
        // Product 1 opens with index 1, unlike packages, which open with 0.
        assertEquals(1, product.getIntExtra("index", -1));

        et.setText("合伙人");
        waitFor(() -> rv.getAdapter().getItemCount() == 3);
        assertEquals("纳吉合伙人套餐", title(rv, 0));
        row(rv, 1).performClick();
        Intent pack = shadowOf(a).getNextStartedActivity();
        assertEquals("12", pack.getStringExtra("goodid"));
        assertEquals(0, pack.getIntExtra("index", -1));

        // A query that matches nothing empties the list instead of keeping the old rows.
        et.setText("没有这种东西");
        waitFor(() -> rv.getAdapter().getItemCount() == 0);

        // the keyboard's send key searches again
        et.getText().clear();
        // Settling after the clear lets the empty-text change be handled before the new text is
        // added.
        settle();
        et.getText().append("有机");
        // IME_ACTION_SEND runs the search for "有机", which finds three rows.
        et.onEditorAction(EditorInfo.IME_ACTION_SEND);
        waitFor(() -> rv.getAdapter().getItemCount() == 3);
        assertTrue(title(rv, 0).contains("有机"));

        // Back closes the search screen.
        click(a.findViewById(R.id.iv_back));
        assertTrue(a.isFinishing());
    }
}
