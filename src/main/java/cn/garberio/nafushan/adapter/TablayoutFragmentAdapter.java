/*
 * Feeds a ViewPager from a fixed fragment list and labels each page from a title list at the same
 * position. getCount follows the fragment list alone, so titleList needs an entry for every
 * fragment position.
 */
package cn.garberio.nafushan.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pager of fragments whose tab titles come from a parallel list, position for position.
 */
public class TablayoutFragmentAdapter extends FragmentPagerAdapter {

    private List<String> titleList;
    private List<Fragment> fragmentList;

    public TablayoutFragmentAdapter(FragmentManager fm, List<String> titleList, List<Fragment> fragmentList) {
        super(fm);
        this.titleList = titleList;
        this.fragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the caller's fragment instance for this position as it is, without building a
        // new one.
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titleList.get(position);
    }
}
