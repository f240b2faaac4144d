package cn.garberio.nafushan.fragment;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import cn.garberio.nafushan.MainActivity;
import cn.garberio.nafushan.R;
import cn.garberio.nafushan.utils.SPUtils;

/** Test helper (not a test): MainActivity past the guide, its tabs, list rows and started screens. */
final class TabTestSupport {

    private TabTestSupport() {
    }

    /**
     * The guide flag must be stored before setup(), which creates and resumes the activity in one
     * call; MainActivity reads the flag then and otherwise shows the guide instead of the tabs.
     */
    static MainActivity main() {
        SPUtils.setParam(RuntimeEnvironment.getApplication(), "guide", "1");
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Clicks tab index of MainActivity and returns the view of the fragment it shows. */
    static View openTab(MainActivity main, int index, Class<? extends Fragment> type) {
        ((RadioGroup) main.findViewById(R.id.rg_tab)).getChildAt(index).performClick();
        // Other tabs' fragments can stay attached while hidden, so only a visible fragment of the
        // wanted type counts.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.isVisible()) {
                return f.getView();
            }
        }
        // The error names both the tab index and the expected type, so a mismatch is easy to find.
        throw new AssertionError("tab " + index + " does not show " + type.getSimpleName());
    }

    /** The view of a list row, after laying the list out. */
    static View row(RecyclerView rv, int position) {
        // A list outside a window has no size and no rows; measuring it at an exact 1080 px width
        // with an unbounded height gives it room to bind rows.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        rv.layout(0, 0, rv.getMeasuredWidth(), rv.getMeasuredHeight());
        // If no holder exists for the position after layout, the lookup returns null and this
        // throws NullPointerException.
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    static void assertStarted(Intent intent, Class<?> type, String goodid, int index) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        assertEquals(goodid, intent.getStringExtra("goodid"));
        // The default of -1 makes a missing "index" extra fail unless -1 is the expected index.
        assertEquals(index, intent.getIntExtra("index", -1));
    }
}
