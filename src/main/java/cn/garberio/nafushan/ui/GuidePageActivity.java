/*
 * Shows a three-page image banner that does not loop, as a guide, and reveals a go-to button only
 * on the last page. Tapping that button stores a guide flag through SPUtils, opens MainActivity
 * and finishes this activity. initView fills the image list before initBanner hands that list to
 * the banner. The banner builds one GuidePageView holder per page from item_guide_page.
 */
package cn.garberio.nafushan.ui;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.garberio.nafushan.MainActivity;
import cn.garberio.nafushan.R;
import cn.garberio.nafushan.base.BaseNoDataActivity;
import cn.garberio.nafushan.utils.SPUtils;
import cn.garberio.nafushan.widget.GuidePageView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnPageChangeListener;

import java.util.ArrayList;
import java.util.List;

public class GuidePageActivity extends BaseNoDataActivity {


    @BindView(R.id.cb_guide)
    ConvenientBanner cbGuide;
    @BindView(R.id.tv_goto)
    TextView tvGoTo;

    /**
     * Image resource ids, one per banner page, in display order.
     */
    private List<Integer> list = new ArrayList<>();

    @Override
    protected void initView() {
        list.add(R.mipmap.cb1);
        list.add(R.mipmap.cb2);
        list.add(R.mipmap.cb3);

        // Must come after the adds, because the banner takes this list as its page data.
        initBanner();

    }


    private void initBanner() {
        // The indicator drawables are given as unselected, then selected. Looping is turned off,
        // so the last page is a true end and index 2 cannot wrap back to 0.
        cbGuide.setPages(new CBViewHolderCreator() {
            @Override
            public Holder createHolder(View itemView) {
                return new GuidePageView(itemView);
            }

            @Override
            public int getLayoutId() {
                return R.layout.item_guide_page;
            }
        }, list)
                .setPageIndicator(new int[]{R.drawable.guide_indicator_noselect, R.drawable.guide_indicator_select})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL).setPointViewVisible(true)
                .setCanLoop(false)
                .setOnPageChangeListener(new OnPageChangeListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                    }

                    @Override
                    public void onPageSelected(int index) {
                        // Index 2 is the third and last of the pages added in initView; adding or
                        // removing a page means changing this number.
                        if (index == 2) {
                            tvGoTo.setVisibility(View.VISIBLE);
                        } else {
                            tvGoTo.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

                    }
                });
    }

    @Override
    protected int setView() {
        return R.layout.activity_guide_page;
    }


    @OnClick(R.id.tv_goto)
    public void onViewClicked() {
        // The flag is written before leaving, so it is saved even though the activity finishes
        // right after.
        SPUtils.setParam(this, "guide", "1");

        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        // Finishing takes the guide off the back stack, so pressing back from MainActivity does
        // not return here.
        finish();
    }
}
