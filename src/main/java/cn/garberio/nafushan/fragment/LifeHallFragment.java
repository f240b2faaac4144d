/*
 * Builds the life hall screen from five presenter requests: banner images, category pages, brand
 * selections, articles and a paged product grid. initView wires the lists and the refresh layout
 * and fires every request; the presenter answers through the LifeHallView callbacks, and each
 * callback fills one section. Pull-to-refresh repeats all five requests from offset 0, while
 * load-more asks only for the next ten products. The offset is shared by productList, which clears
 * the grid on offset 0 and records the last arrived offset, and finishRefresh, which closes the
 * matching animation and rolls the offset back to that record.
 */
package cn.garberio.nafushan.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.garberio.nafushan.R;
import cn.garberio.nafushan.adapter.HomeInfoAdapter;
import cn.garberio.nafushan.adapter.LifeBrandSelectionAdapter;
import cn.garberio.nafushan.adapter.LifeHallBrandAdapter;
import cn.garberio.nafushan.base.BaseFragment;
import cn.garberio.nafushan.bean.ArtickeListBean;
import cn.garberio.nafushan.bean.BannerBean;
import cn.garberio.nafushan.bean.BannerClickBean;
import cn.garberio.nafushan.bean.BrandSelectBean;
import cn.garberio.nafushan.bean.ClassBean;
import cn.garberio.nafushan.mvp.presenter.LifeHallPresenter;
import cn.garberio.nafushan.mvp.retrofit.MGson;
import cn.garberio.nafushan.mvp.view.LifeHallView;
import cn.garberio.nafushan.ui.ArticleDetailActivity;
import cn.garberio.nafushan.ui.ArticlesMoreInfoActivity;
import cn.garberio.nafushan.ui.SearchShopActivity;
import cn.garberio.nafushan.ui.ShopDetailActivity;
import cn.garberio.nafushan.widget.ClassHolderView;
import cn.garberio.nafushan.widget.ImageHolderView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 生活馆
 */
public class LifeHallFragment extends BaseFragment<LifeHallPresenter> implements LifeHallView {

    @BindView(R.id.convenientBanner)
    ConvenientBanner banner;
    @BindView(R.id.class_cb)
    ConvenientBanner classCb;
    @BindView(R.id.recyclerView)
    RecyclerView mRv;
    @BindView(R.id.recyclerView1)
    RecyclerView mRv1;
    @BindView(R.id.recyclerView2)
    RecyclerView mRv2;
    //下拉刷新，上拉加载
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.tv_more)
    TextView tv_more;


    /**
     * Start offset sent with each product request, moving in steps of 10; a value of 0 makes
     * productList replace the grid instead of appending and makes finishRefresh close the refresh
     * animation rather than the load-more one.
     */
    private int currIndex = 0;
    /**
     * Offset of the last page that arrived; a failed load-more goes back to it.
     */
    private int loadedIndex = 0;

    /**
     * Image URLs given to the banner; the same list object is cleared and refilled on each
     * non-empty banner response.
     */
    private List<String> imgList = new ArrayList<>();
    /**
     * Category pages for the sliding category banner, each holding at most ten items, rebuilt from
     * scratch by initClass.
     */
    private List<List<ClassBean>> cateList = new ArrayList<>();

    private HomeInfoAdapter adapter;
    /**
     * The grid adapter is built with this very list, so productList only has to change it and call
     * notifyDataSetChanged for the grid to follow.
     */
    private List<BrandSelectBean.ListBean.ProductsBean> list=new ArrayList<>();
    private LifeBrandSelectionAdapter adapter2;

    @Override
    protected LifeHallPresenter initPresenter() {
        return new LifeHallPresenter();
    }

    @Override
    protected int setView() {
        return R.layout.frag_life_hall;
    }

    @Override
    protected void initView(View rootView) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mRv1.setLayoutManager(layoutManager);
        adapter = new HomeInfoAdapter(getActivity());
        mRv1.setAdapter(adapter);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        mRv2.setLayoutManager(gridLayoutManager);
        adapter2 = new LifeBrandSelectionAdapter(getActivity(), list);
        mRv2.setAdapter(adapter2);

        //下拉刷新
        mRefresh.setOnRefreshListener((RefreshLayout refreshlayout) -> {
            // Pull-to-refresh reloads every section, not just the product grid.
            presenter.organicLibraryBanner(getContext());
            presenter.organicLibraryCategory(getContext());
            presenter.brandSelections(getContext());
            presenter.organicLibraryArticles(getContext());

            // 设置刷新
            currIndex = 0;
            // The offset is reset before the product request so the reply is treated as a first
            // page: old products are cleared and finishRefresh ends the refresh animation.
            presenter.organicLibraryProduct(getContext(), currIndex + "", "10");
        });

        //上拉加载
        mRefresh.setOnLoadMoreListener((RefreshLayout refreshlayout) -> {
            // For example, after the first page (0) and one load-more (10), the next pull asks for
            // offset 20 with page size 10.
            currIndex = currIndex + 10;
            presenter.organicLibraryProduct(getContext(), currIndex+"", "10");
        });

        //点击更多
        tv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getContext(), ArticlesMoreInfoActivity.class);
                startActivityForResult(intent,0);
            }
        });

        // Initial load, the same five requests as pull-to-refresh; currIndex is still 0 here, so
        // the first product reply fills an empty grid.
        presenter.organicLibraryBanner(getContext());
        presenter.organicLibraryCategory(getContext());
        presenter.brandSelections(getContext());
        presenter.organicLibraryArticles(getContext());
        presenter.organicLibraryProduct(getContext(), currIndex + "", "10");
    }

    @OnClick(R.id.ll_search)
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.ll_search:
                startActivity(new Intent(getContext(), SearchShopActivity.class));
                break;
        }
    }

    @Override
    public void bannerList(BannerBean bean) {
//为Banner赋值
        initBanner(bean);
    }

    @Override
    public void getClassList(List<ClassBean> list) {
        initClass(list);
    }

    @Override
    public void brandSelections(BrandSelectBean bean) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mRv.setLayoutManager(layoutManager);
        // A new adapter and layout manager are set on every response, so each reply fully replaces
        // the brand list.
        LifeHallBrandAdapter mAdapter = new LifeHallBrandAdapter(getContext(), bean.getList());
        mRv.setAdapter(mAdapter);
        // With nested scrolling off, the list moves with the surrounding page instead of scrolling
        // on its own.
        mRv.setNestedScrollingEnabled(false);
    }

    @Override
    public void artickeList(ArtickeListBean bean) {

        // Clearing before adding makes each reply replace the article list rather than grow it.
        adapter.clearList();
        adapter.addList(bean.getList());
    }

    @Override
    public void productList(BrandSelectBean.ListBean.ProductBean bean) {
        // Recording the offset that just arrived lets finishRefresh undo a load-more whose page
        // never came.
        loadedIndex = currIndex;

        // Offset 0 means a refresh, so the old products go; any other offset appends the page
        // after the ones already shown.
        if(currIndex==0){
            list.clear();
        }

        list.addAll(bean.getList());

        adapter2.notifyDataSetChanged();

    }

    @Override
    public void finishRefresh() {
        //下拉刷新、上拉加载动画关闭

        if (currIndex == 0)
        {
            // At offset 0 nothing needs rolling back, since the next load-more starts again from
            // 0.
            mRefresh.finishRefresh();
        } else
        {
            mRefresh.finishLoadMore();
            // After a page arrives, loadedIndex equals currIndex and this changes nothing; if the
            // page at 30 did not arrive while 20 did, the offset returns to 20 so the next pull
            // asks for 30 again.
            currIndex = loadedIndex;
        }
    }

    private void initBanner(BannerBean bean) {

        // An empty response keeps the previous images and their click handler, so the banner
        // still shows, and opens, the last non-empty list.
        if(bean.getList().size()==0){
            return;
        }
        if(bean.getList().size()>0){
            if(imgList.size()>0){
                imgList.clear();
            }
            for(int i=0;i<bean.getList().size();i++){
                // Only the image URLs are copied; clicks read the path from bean itself.
                imgList.add(bean.getList().get(i).getImgUrl());
            }
        }

        // Calling setPages again replaces the pages, and the click listener below binds to this
        // call's bean, so clicks always use the newest non-empty response.
        banner.setPages(
                new CBViewHolderCreator() {
                    @Override
                    public Holder createHolder(View itemView) {
                        return new ImageHolderView(itemView, getContext());
                    }

                    @Override
                    public int getLayoutId() {
                        return R.layout.item_banner;
                    }
                }, imgList).setPageIndicator(new int[]{
                R.drawable.banner_indicator_noselect, R.drawable.banner_indicator_select})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .startTurning(3000)  //轮播；设置自动切换的时间间隔
                .setPointViewVisible(true)   //点的可见性
                .setCanLoop(true)   //是否可以循环
                .setOnItemClickListener(new OnItemClickListener() {    //Banner的点击事件
                    @Override
                    public void onItemClick(int position) {
                        // A banner with no path does nothing on click.
                        if(!TextUtils.isEmpty(bean.getList().get(position).getPath())){
                            // The path holds a JSON array of click targets, one per client type.
                            List<BannerClickBean> list = MGson.newGson().fromJson(bean.getList().get(position).getPath(), new TypeToken<List<BannerClickBean>>() {
                            }.getType());
                            String num = "";
                            // Only the first entry with client type 0 counts; if none has it, num
                            // stays empty, no branch matches and no screen opens.
                            for(int i=0;i<list.size();i++){
                                if(list.get(i).getClientType()==0){
                                    num = list.get(i).getPath();
                                    break;
                                }
                            }
                            // The checks run in order, so a path containing both "product" and
                            // "article" opens the product screen; the index extra is 1 for
                            // product, 0 for package and 4 for article.
                            if(num.contains("product")){
                                Intent intent = new Intent(getContext(), ShopDetailActivity.class);
                                intent.putExtra("goodid", getNumbers(num));
                                intent.putExtra("index",1);
                                startActivity(intent);
                            }else if(num.contains("package")){
                                Intent intent = new Intent(getContext(), ShopDetailActivity.class);
                                intent.putExtra("goodid", getNumbers(num));
                                intent.putExtra("index",0);
                                startActivity(intent);

                            }else if(num.contains("article")){
                                Intent intent = new Intent(getContext(), ArticleDetailActivity.class);
                                intent.putExtra("articleId",getNumbers(num));
                                intent.putExtra("index",4);
                                startActivity(intent);
                            }
                        }
                    }
                });
    }


    private void initClass(List<ClassBean> list) {

        if (cateList.size() > 0) {
            cateList.clear();
        }
        // getListData appends to cateList, which is why it is cleared first; without that, pages
        // from earlier replies would stay.
        getListData(list);

        classCb.setPages(
                new CBViewHolderCreator() {
                    @Override
                    public Holder createHolder(View itemView) {
                        return new ClassHolderView(itemView, getContext());
                    }

                    @Override
                    public int getLayoutId() {
                        return R.layout.item_home_class;
                    }
                }, cateList).setPageIndicator(new int[]{R.drawable.banner_indicator_noselect, R.drawable.banner_indicator_select})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setCanLoop(false)   //是否可以循环
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {

                    }
                });
        // Page dots only make sense when the categories span more than one page.
        if (cateList.size() > 1) {
            classCb.setPointViewVisible(true);
        } else {
            classCb.setPointViewVisible(false);
        }
    }

    // 按每页10个拆分分类
    private void getListData(List<ClassBean> list) {
        // Takes ten items per call and recurses on the rest, so 23 categories give pages of 10, 10
        // and 3, and exactly 10 gives a single page.
        if (list.size() > 10) {
            List<ClassBean> list2 = new ArrayList<>();
            for (int i = 0; i < 10; i++) {
                list2.add(list.get(i));
            }
            // This shrinks the passed list in place, so the caller's list no longer holds the
            // items already paged.
            list.removeAll(list2);
            cateList.add(list2);
            getListData(list);
        } else {
            // An empty list still becomes one empty page, so cateList is never empty after
            // initClass.
            cateList.add(list);
        }

    }

    /**
     * Returns the first run of digits in content, or an empty string if there is none; for
     * "abc12de34" it gives "12".
     */
    public String getNumbers(String content) {
        Pattern pattern = Pattern.compile("\\d+");
        Matcher matcher = pattern.matcher(content);
        if (matcher.find()) {
            return matcher.group(0);
        }
        return "";
    }
}
