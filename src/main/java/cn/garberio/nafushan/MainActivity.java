/*
 * Decides at start between the guide screen and the tabbed home screen, then swaps one fragment
 * per tab into fl_content as the radio buttons change. initView reads the guide flag through
 * SPUtils; unless the flag is "1", it opens GuidePageActivity and finishes before touching the tab
 * bar. Otherwise a checked-change listener turns the checked button's child index into a tab index
 * for showTab. showTab builds fragments lazily into the fragments array and hides the current one
 * while it shows or adds the next. The listener is set before the first button is checked, so that
 * check can go through showTab.
 */
package cn.garberio.nafushan;

import android.content.Intent;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import cn.garberio.nafushan.base.BaseNoDataActivity;
import cn.garberio.nafushan.fragment.CartFragment;
import cn.garberio.nafushan.fragment.ClassFragment;
import cn.garberio.nafushan.fragment.FindFragment;
import cn.garberio.nafushan.fragment.HomeFragment;
import cn.garberio.nafushan.fragment.LifeHallFragment;
import cn.garberio.nafushan.fragment.MyFragment;
import cn.garberio.nafushan.ui.GuidePageActivity;
import cn.garberio.nafushan.utils.SPUtils;

/**
 * The launcher. Until the guide has been gone through ("guide" is "1") it opens the guide and
 * finishes; otherwise it shows the tabs, one fragment each.
 */
public class MainActivity extends BaseNoDataActivity {

    @BindView(R.id.rg_tab)
    RadioGroup rgTab;

    /**
     * One cached fragment per tab, indexed 0 to 5 as in createTab; a slot stays null until its tab
     * is first shown, so each fragment is built once and then reused.
     */
    private final Fragment[] fragments = new Fragment[6];
    /**
     * The fragment now visible, or null before any tab has been shown; showTab hides it before
     * showing another.
     */
    private Fragment current;

    @Override
    protected int setView() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        // Compared as a string, so the default "" or any value other than "1" counts as the guide
        // not yet seen.
        if (!"1".equals(SPUtils.getParam(this, "guide", ""))) {
            startActivity(new Intent(this, GuidePageActivity.class));
            // Return right after finish, so the tab bar never gets a listener on this path.
            finish();
            return;
        }
        rgTab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // indexOfChild turns the checked id into its position among rgTab's children, e.g.
                // the third button gives 2 and so LifeHallFragment; this mapping needs the
                // children in createTab's order.
                showTab(group.indexOfChild(group.findViewById(checkedId)));
            }
        });
        ((RadioButton) rgTab.getChildAt(0)).setChecked(true);
    }

    /**
     * An index outside 0..5 yields null, which showTab treats as nothing to show.
     */
    private Fragment createTab(int index) {
        switch (index) {
            case 0:
                return new HomeFragment();
            case 1:
                return new ClassFragment();
            case 2:
                return new LifeHallFragment();
            case 3:
                return new FindFragment();
            case 4:
                return new CartFragment();
            case 5:
                return new MyFragment();
            default:
                return null;
        }
    }

    private void showTab(int index) {
        if (fragments[index] == null) {
            fragments[index] = createTab(index);
        }
        Fragment next = fragments[index];
        // A null fragment (unknown index) or the tab already on screen ends here without a
        // transaction.
        if (next == null || next == current) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current != null) {
            transaction.hide(current);
        }
        // A fragment added earlier was only hidden, so it is shown again with its state kept; add
        // happens only on its first showing.
        if (next.isAdded()) {
            transaction.show(next);
        } else {
            transaction.add(R.id.fl_content, next);
        }
        // commitNow applies the change at once, so current is already correct when the next tab
        // change arrives.
        transaction.commitNow();
        current = next;
    }
}
