/*
 * Tests the address book screens against the local ShopServer. AddressActivity lists the two
 * addresses the server starts with, and NewAddressActivity adds, edits and deletes them with a
 * check for each field. An index extra of 1 turns a row tap into a pick that returns the address.
 * list starts the server, logs in and waits for the two rows, form builds whatever activity the
 * last tap started, region drives the three-column picker dialog, save taps save and waits for a
 * given toast, and reload pauses and resumes the list so it fetches again.
 */
package cn.garberio.nafushan.ui;

import static cn.garberio.nafushan.ShopTestSupport.*;
import static cn.garberio.nafushan.ui.ShopFlow.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.garberio.nafushan.R;

/** The address list, add, edit, delete, pick. */
@RunWith(RobolectricTestRunner.class)
public class AddressActivityTest {

    /**
     * Waits for two rows, the count the server starts with; tests rely on row 0 being the default
     * and row 1 the Beijing address.
     */
    static ActivityController<AddressActivity> list(int index) throws Exception {
        server();
        login();
        // index 0 opens the list for managing and 1 for picking, as listsAddressesWithDefaultMark
        // and picksAnAddress show.
        Intent it = new Intent(RuntimeEnvironment.getApplication(), AddressActivity.class).putExtra("index", index);
        ActivityController<AddressActivity> c = Robolectric.buildActivity(AddressActivity.class, it).setup();
        waitFor(() -> c.get().mRv.getChildCount() == 2);
        return c;
    }

    static void reload(ActivityController<AddressActivity> c, int rows) {
        // Pausing and resuming makes the list load again; the wait then checks the new row count.
        c.pause().resume();
        waitFor(() -> c.get().mRv.getChildCount() == rows);
    }

    /** The address form that a tap opened. */
    static NewAddressActivity form(Activity from) {
        // Builds the form from the exact intent the list started, so its extras, such as the
        // address being edited, carry over.
        Intent it = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(NewAddressActivity.class, it).setup().get();
    }

    /** Opens the region picker, picks the rows (none: leaves it on "请选择") and confirms. */
    static void region(NewAddressActivity n, int... rows) {
        click(n.findViewById(R.id.ll_address));
        Dialog d = ShadowDialog.getLatestDialog();
        ViewGroup picker = d.findViewById(R.id.opv_three_linkage);
        // Each column is the ListView at child i of the linkage view and gets row rows[i]; settle
        // lets the last pick refill the next column first, for example 3, 1, 2 gives 广东省深圳市南山区.
        for (int i = 0; i < rows.length; i++) {
            settle();
            shadowOf((ListView) picker.getChildAt(i)).performItemClick(rows[i]);
        }
        // Confirming with no rows picked leaves the field on 请选择, which save then refuses.
        d.findViewById(R.id.sure).performClick();
    }

    static void save(NewAddressActivity n, String toast) {
        click(n.findViewById(R.id.tv_save));
        waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void listsAddressesWithDefaultMark() throws Exception {
        AddressActivity a = list(0).get();
        View first = a.mRv.getChildAt(0);
        assertEquals("张三", text(first, R.id.tv_name));
        assertEquals("13800000000", text(first, R.id.tv_phone));
        assertEquals("广东省深圳市南山区科技园南路1号", text(first, R.id.tv_address));
        assertEquals(View.VISIBLE, first.findViewById(R.id.tv_default).getVisibility());
        // Only the first address carries the default mark.
        assertEquals(View.GONE, a.mRv.getChildAt(1).findViewById(R.id.tv_default).getVisibility());
        // Managing (no index): a row tap picks nothing.
        click(first);
        assertFalse(a.isFinishing());
    }

    @Test
    public void addsAddressCheckingEachField() throws Exception {
        ActivityController<AddressActivity> c = list(0);
        click(c.get().findViewById(R.id.tv_add));
        NewAddressActivity n = form(c.get());
        // Each save is refused until the next missing field is filled, in this order: name, phone,
        // region, detail.
        save(n, "请输入姓名");
        n.etName.setText("王五");
        save(n, "请输入手机号");
        n.etPhone.setText("13600000000");
        region(n);
        save(n, "请选择所在地区");
        region(n, 3, 1, 2);
        assertEquals("广东省深圳市南山区", textOf(n.tvAddress));
        save(n, "请填写详细地址");
        n.etAddress.setText("深南大道9号");
        // After this toggle the new address is saved as default, as the mark on its row shows
        // below.
        n.mSwitchBtn.toggle(false);
        save(n, "添加成功");
        assertTrue(n.isFinishing());

        // Three rows after reload, with the new address last.
        reload(c, 3);
        View added = c.get().mRv.getChildAt(2);
        assertEquals("广东省深圳市南山区深南大道9号", text(added, R.id.tv_address));
        assertEquals(View.VISIBLE, added.findViewById(R.id.tv_default).getVisibility());
    }

    @Test
    public void editsAndDeletesAnAddress() throws Exception {
        ActivityController<AddressActivity> c = list(0);
        click(c.get().mRv.getChildAt(1).findViewById(R.id.tv_edit));
        NewAddressActivity n = form(c.get());
        assertEquals("张三", textOf(n.etName));
        // The form opens filled from the second row, region included.
        assertEquals("北京市北京市朝阳区", textOf(n.tvAddress));
        n.etName.setText("张三丰");
        region(n, 2, 0, 4);
        n.etAddress.setText("世纪大道1号");
        save(n, "修改成功");
        assertTrue(n.isFinishing());
        c.pause().resume();
        waitFor(() -> text(c.get().mRv.getChildAt(1), R.id.tv_address).equals("上海市上海市浦东新区世纪大道1号"));

        // Saved again without opening the region picker: the region stays.
        click(c.get().mRv.getChildAt(1).findViewById(R.id.tv_edit));
        NewAddressActivity again = form(c.get());
        again.etAddress.setText("世纪大道2号");
        save(again, "修改成功");
        waitFor(again::isFinishing);
        c.pause().resume();
        waitFor(() -> text(c.get().mRv.getChildAt(1), R.id.tv_address).equals("上海市上海市浦东新区世纪大道2号"));

        click(c.get().mRv.getChildAt(1).findViewById(R.id.tv_edit));
        NewAddressActivity del = form(c.get());
        click(del.tvDelete);
        waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(del.isFinishing());
        // One row is left: the server had two and one was deleted.
        reload(c, 1);
    }

    @Test
    public void picksAnAddress() throws Exception {
        // With index 1 a row tap returns that address and finishes the list.
        AddressActivity a = list(1).get();
        click(a.mRv.getChildAt(1));
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        Intent r = shadowOf(a).getResultIntent();
        // The extras joined with spaces: id 2, then province, city, area and street of the second
        // row.
        assertEquals("2 北京市 北京市 朝阳区 建国路88号", r.getStringExtra("addressId") + " " + r.getStringExtra("province")
                + " " + r.getStringExtra("city") + " " + r.getStringExtra("area") + " " + r.getStringExtra("address"));
    }
}
