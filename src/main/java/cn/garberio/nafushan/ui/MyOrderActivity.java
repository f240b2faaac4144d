/*
 * Shows the user's orders as five swipeable tabs, each a MyOrderFragment built with a status value
 * from -1 to 3 and a title at the same position. The tab strip follows the view pager. The intent
 * extra "index" picks the tab opened first and defaults to the first one.
 */
package cn.garberio.nafushan.ui;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.garberio.nafushan.R;
import cn.garberio.nafushan.adapter.TablayoutFragmentAdapter;
import cn.garberio.nafushan.base.BaseNoDataActivity;
import cn.garberio.nafushan.fragment.MyOrderFragment;

import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

public class MyOrderActivity extends BaseNoDataActivity {
    @BindView(R.id.slidingTabLayout)
    SlidingTabLayout slidingTabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewPager;

    private List<Fragment> fragmentList = new ArrayList<>();
    private List<String> titleList = new ArrayList<>();

    private int index = 0;

    @Override
    protected int setView() {
        return R.layout.activity_my_order;
    }

    @Override
    protected void initView() {
        setTitleWithBack("我的订单", 0);

        index = getIntent().getIntExtra("index", 0);

        // Emptying both lists first keeps a repeated initView from doubling the tabs.
        if (fragmentList.size() > 0){
            fragmentList.clear();
        }

        if (titleList.size() > 0){
            titleList.clear();
        }

        // The fragments and titleList must keep the same order and count, since the adapter pairs
        // them by position.
        fragmentList.add(new MyOrderFragment(-1));
        fragmentList.add(new MyOrderFragment(0));
        fragmentList.add(new MyOrderFragment(1));
        fragmentList.add(new MyOrderFragment(2));
        fragmentList.add(new MyOrderFragment(3));

        titleList.add("全部");
        titleList.add("待付款");
        titleList.add("待发货");
        titleList.add("待收货");
        titleList.add("已完成");

        viewPager.setAdapter(new TablayoutFragmentAdapter(getSupportFragmentManager(), titleList, fragmentList));
        slidingTabLayout.setViewPager(viewPager);

        // The tab strip and the pager both move to index, which should be 0 to 4.
        slidingTabLayout.setCurrentTab(index);
        viewPager.setCurrentItem(index);
    }
}
