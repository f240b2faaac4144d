/*
 * Builds the home screen inside a pull-to-refresh layout: a looping image carousel, a horizontal
 * product list, two package lists, an article list and one article title. Data moves one way:
 * initView and the refresh listener ask the presenter for each section, and the presenter answers
 * through the HomeView callbacks here, each of which rebuilds only its own views. State kept
 * between callbacks is the carousel image list, the stored "register" flag that gates a one-off
 * promotion dialog, and a cached update dialog. Pages opened with request code 0 cause the package
 * and article sections to reload when they return, and every resume calls the presenter's query.
 */
package cn.garberio.nafushan.fragment;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.garberio.nafushan.R;
import cn.garberio.nafushan.adapter.HomeInfoAdapter;
import cn.garberio.nafushan.adapter.HomePartnerAdapter;
import cn.garberio.nafushan.adapter.HomeReBuyPartnerAdapter;
import cn.garberio.nafushan.adapter.HomeRecommendAdapter;
import cn.garberio.nafushan.base.BaseDialog;
import cn.garberio.nafushan.base.BaseFragment;
import cn.garberio.nafushan.base.MyApplication;
import cn.garberio.nafushan.bean.ArtickeListBean;
import cn.garberio.nafushan.bean.ArticleDetailBean;
import cn.garberio.nafushan.bean.BannerBean;
import cn.garberio.nafushan.bean.BannerClickBean;
import cn.garberio.nafushan.bean.HighRecommendBean;
import cn.garberio.nafushan.bean.HomeDialogBean;
import cn.garberio.nafushan.bean.PartnerBean;
import cn.garberio.nafushan.bean.UpdateBean;
import cn.garberio.nafushan.mvp.presenter.HomePresenter;
import cn.garberio.nafushan.mvp.retrofit.MGson;
import cn.garberio.nafushan.mvp.view.HomeView;
import cn.garberio.nafushan.ui.ArticleDetailActivity;
import cn.garberio.nafushan.ui.HighRecommendActivity;
import cn.garberio.nafushan.ui.LoginPwdActivity;
import cn.garberio.nafushan.ui.MoreInfoActivity;
import cn.garberio.nafushan.ui.SearchShopActivity;
import cn.garberio.nafushan.ui.ShopDetailActivity;
import cn.garberio.nafushan.utils.APKVersionCodeUtils;
import cn.garberio.nafushan.utils.SPUtils;
import cn.garberio.nafushan.utils.ScreenUtils;
import cn.garberio.nafushan.utils.TimeUtils;
import cn.garberio.nafushan.widget.ImageHolderView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HomeFragment extends BaseFragment<HomePresenter> implements HomeView {
    @BindView(R.id.convenientBanner)
    ConvenientBanner banner;
    @BindView(R.id.rv_recommend)
    RecyclerView rvRecommend;
    @BindView(R.id.rv_info)
    RecyclerView rvInfo;
    @BindView(R.id.rv_tc)
    RecyclerView rvTc;
    @BindView(R.id.rv_tc1)
    RecyclerView rvTc1;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.tv_recommend_more)
    TextView tvRecommendMore;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_tczq)
    TextView tv_tczq;
    @BindView(R.id.tv_fgzq)
    TextView tv_fgzq;
    /**
     * The same list instance is cleared and refilled on each banner response and handed to the
     * carousel, so it always holds the image URLs of the latest non-empty response.
     */
    private List<String> imgList = new ArrayList<>();//banner集合
    /**
     * Holds the update dialog once it is first built; null means none exists yet. Later update
     * calls only re-show this instance, so its version text, change log, close option and download
     * link stay those of the first bean.
     */
    private BaseDialog dialog = null;

    @Override
    protected HomePresenter initPresenter() {
        return new HomePresenter();
    }

    @Override
    protected int setView() {
        return R.layout.frag_home;
    }

    @Override
    protected void initView(View view) {
        // Only pull-down is enabled; every list request in this class asks for "0" and "10" and
        // nothing asks for a later page.
        mRefresh.setEnableLoadMore(false);
        // This class stops the refresh spinner only in getData, so a pull keeps spinning until the
        // recommendation response arrives, whatever the other three requests do.
        mRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                //给banner赋值
                presenter.banners(getContext());
                //给商品推荐赋值
                presenter.tuijian(getContext(),"0","10");
                //套餐周期
                presenter.packsList(getContext());
                //获取文章列表数据
                presenter.artickeList(getContext(), "0", "10");
            }
        });
        //给banner赋值
        presenter.banners(getContext());
        //给商品推荐赋值
        presenter.tuijian(getContext(),"0","10");
        //判断是否弹过窗 一次登录只弹窗一次
        if("1".equals(SPUtils.getParam(MyApplication.getContextObject(),"register","0"))){
            //查询是否有首页弹窗
            presenter.homeDialog(getContext());
        }

        //套餐周期
        presenter.packsList(getContext());
        //查询文章详情
        presenter.articleDetail(getContext());
        //获取文章列表数据
        presenter.artickeList(getContext(), "0", "10");
    }

    /**
     * The three pages opened for a result all use request code 0, which onActivityResult treats as
     * the signal to reload the package and article sections.
     */
    @OnClick({R.id.ll_search, R.id.tv_recommend_more, R.id.tv_info_more, R.id.ll_zzwj})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //搜索页
            case R.id.ll_search:
                Intent toSearchShopActivity = new Intent(getContext(), SearchShopActivity.class);
                startActivityForResult(toSearchShopActivity,0);
                break;
            //查看更多
            case R.id.tv_recommend_more:
                Intent toHighRecommendActivity = new Intent(getContext(), HighRecommendActivity.class);
                startActivityForResult(toHighRecommendActivity,0);
                break;
            //查看更多
            case R.id.tv_info_more:
                Intent toMoreInfoActivity = new Intent(getContext(), MoreInfoActivity.class);
                startActivityForResult(toMoreInfoActivity,0);
                break;
            case R.id.ll_zzwj:

                // Treated as logged in only when the stored token is non-empty and differs from
                // one fixed string. Otherwise the login page opens with a plain startActivity, so
                // returning from it triggers no reload.
                if(!"NxqY4Synxvyd9zS76A5Z".equals((String) SPUtils.getParam(getContext(),"token",""))
                        &&!TextUtils.isEmpty((String) SPUtils.getParam(getContext(),"token",""))){
                    Intent intent  =new Intent(getContext(), ArticleDetailActivity.class);
                    // Index 4 is the same extra the carousel's article branch passes to this
                    // activity.
                    intent.putExtra("index",4);
                    startActivityForResult(intent,0);
                }else {
                    startActivity(new Intent(getContext(), LoginPwdActivity.class));
                }
                break;
        }
    }


    /**
     * Rebuilds the carousel from each non-empty response: image URLs are copied in list order,
     * then the pages, indicator, autoplay and click handling are all set again on the same banner
     * view.
     */
    private void initBanner(BannerBean bean) {
        // An empty banner list changes nothing: the previous images keep showing, and their click
        // handler keeps reading the bean they came from.
        if (bean.getList().size() == 0) {
            return;
        }
        if (bean.getList().size() > 0) {//大于0时
            if (imgList.size() > 0) {
                //清除集合
                imgList.clear();
            }
            for (int i = 0; i < bean.getList().size(); i++) {
                //添加图片
                imgList.add(bean.getList().get(i).getImgUrl());
            }
        }

        // The indicator uses the two drawables as unselected and selected dots; startTurning(3000)
        // advances a page every 3000 ms and setCanLoop lets the last page wrap to the first.
        banner.setPages(new CBViewHolderCreator<ImageHolderView>() {
            @Override
            public ImageHolderView createHolder(View itemView) {
                return new ImageHolderView(itemView,getContext());
            }

            @Override
            public int getLayoutId() {
                return R.layout.item_banner;
            }
        }, imgList)
                //设置两个点图片作为翻页指示器，不设置则没有指示器，可以根据自己需求自行配合自己的指示器,不需要圆点指示器可用不设
                .setPageIndicator(new int[]{R.drawable.banner_indicator_noselect, R.drawable.banner_indicator_select})
                //设置指示器的方向
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .startTurning(3000)
                .setPointViewVisible(true)
                //设置可以循环轮播
                .setCanLoop(true)
                .setOnItemClickListener(new OnItemClickListener() {
                    // The listener captures this call's bean, so a tap position indexes the same
                    // list that supplied imgList.
                    @Override
                    public void onItemClick(int position) {
                        //如果有详情就跳转 相应的详情
                        if(!TextUtils.isEmpty(bean.getList().get(position).getPath())){
                            String pathJson = bean.getList().get(position).getPath();
                            List<BannerClickBean> list = MGson.newGson().fromJson(pathJson,new TypeToken<List<BannerClickBean>>(){}.getType());
                            String path = "";
                            for(int i =0;i< list.size();i++){
                                if(list.get(i).getClientType() ==0){
                                    path = list.get(i).getPath();
                                    break;
                                }
                            }

                            //判断path 里面是哪个参数
                            if(path.contains("product")){
                                Intent intent = new Intent(getContext(), ShopDetailActivity.class);
                                intent.putExtra("goodid", getNumbers(path));
                                intent.putExtra("index",1);
                                startActivity(intent);
                            }else if(path.contains("package")){
                                Intent intent = new Intent(getContext(), ShopDetailActivity.class);
                                intent.putExtra("goodid", getNumbers(path));
                                intent.putExtra("index",0);
                                startActivity(intent);
                            }else if(path.contains("article")){
                                Intent intent = new Intent(getContext(), ArticleDetailActivity.class);
                                intent.putExtra("articleId", getNumbers(path));
                                intent.putExtra("index",4);
                                startActivity(intent);
                            }
                        }
                    }
                });
    }

    @Override
    public void bannerList(BannerBean bean) {
        //赋值到banner
        initBanner(bean);
    }

    /**
     * Each recommendation response gets a fresh horizontal layout manager and adapter, replacing
     * whatever the list showed before.
     */
    @Override
    public void getData(HighRecommendBean bean) {
        mRefresh.finishRefresh();
        //横向列表
        LinearLayoutManager manager = new LinearLayoutManager(
                getContext(), LinearLayoutManager.HORIZONTAL, false);
        rvRecommend.setLayoutManager(manager);
        //商品推荐集合
        rvRecommend.setAdapter(new HomeRecommendAdapter(getActivity(), bean.getList()));

        // The "more" link appears only with more than five items: six items show it, five hide it.
        if(bean.getList().size()>5){
            tvRecommendMore.setVisibility(View.VISIBLE);
        }else {
            tvRecommendMore.setVisibility(View.GONE);
        }


    }


    /**
     * An empty package list hides both its heading and the list; a non-empty one shows both and
     * rebuilds the vertical list with a new adapter.
     */
    @Override
    public void packsList(PartnerBean bean) {
        if (bean.getList().size() > 0) {
            tv_tczq.setVisibility(View.VISIBLE);
            rvTc.setVisibility(View.VISIBLE);
            LinearLayoutManager manager = new LinearLayoutManager(getContext());
            rvTc.setLayoutManager(manager);
            //套餐周期循环套餐集合
            rvTc.setAdapter(new HomePartnerAdapter(getActivity(), bean.getList()));
        } else {
            tv_tczq.setVisibility(View.GONE);
            rvTc.setVisibility(View.GONE);
        }
    }

    /**
     * Same show or hide rule as packsList, applied to the second heading and list with their own
     * adapter.
     */
    @Override
    public void reBuyPacks(PartnerBean bean) {
        if (bean.getList().size() > 0) {
            tv_fgzq.setVisibility(View.VISIBLE);
            rvTc1.setVisibility(View.VISIBLE);
            LinearLayoutManager manager = new LinearLayoutManager(getContext());
            rvTc1.setLayoutManager(manager);
            //套餐周期非循环套餐集合
            rvTc1.setAdapter(new HomeReBuyPartnerAdapter(getActivity(), bean.getList()));
        } else {
            tv_fgzq.setVisibility(View.GONE);
            rvTc1.setVisibility(View.GONE);
        }
    }


    /**
     * Rebuilt with a new adapter on every response; there is no empty case, so an empty list just
     * shows no rows while the section stays visible.
     */
    @Override
    public void artickeList(ArtickeListBean bean) {
        LinearLayoutManager manager = new LinearLayoutManager(
                getContext());
        rvInfo.setLayoutManager(manager);
        //资讯集合
        rvInfo.setAdapter(new HomeInfoAdapter(getActivity(), bean.getList()));
    }

    @Override
    public void homeDialog(HomeDialogBean bean) {
        // The flag is reset before the dialog is built, so the next initView skips the dialog
        // request until the flag is "1" again.
        SPUtils.setParam(MyApplication.getContextObject(),"register","0");
        new BaseDialog.Builder(getContext())
                .setContentView(R.layout.dialog_home)
                .setAnimStyle(R.style.DialogBottomAnim)
                .setText(R.id.tv_money,""+bean.getReduceMoney())
                .setText(R.id.tv_name,bean.getName())
                .setText(R.id.tv_time,"有效期至"+ TimeUtils.getDateToString1(bean.getEffectiveEndTime()))
                .setOnClickListener(R.id.tv_close, new BaseDialog.OnClickListener() {
                    @Override
                    public void onClick(BaseDialog dialog, View view) {
                        dialog.cancel();
                    }
                }).setOnClickListener(R.id.iv_close, new BaseDialog.OnClickListener() {
            @Override
            public void onClick(BaseDialog dialog, View view) {
                dialog.cancel();
            }
        })
                .show();
    }

    //版本更新
    @Override
    public void update(UpdateBean bean) {
        // Nothing happens unless the installed version code is below the served one. Example:
        // installed 5, served 8, minimum 4 gives the closable dialog; with minimum 5, 5 > 5 fails
        // and the dialog that cannot be dismissed is built.
        if(APKVersionCodeUtils.getVersionCode(getContext())<bean.getVersionCode()){
            // Only the first qualifying response builds a dialog; later ones fall to the else
            // branch and re-show the cached one.
            if(dialog==null){
                if(APKVersionCodeUtils.getVersionCode(getContext())>bean.getVersionMinCode()){
                    // Closable variant: the close icon is visible and back or outside taps may
                    // cancel, so the user can keep using the current version.
                    dialog = new BaseDialog.Builder(getContext())
                            .setContentView(R.layout.dialog_update)
                            .setAnimStyle(R.style.DialogBottomAnim)
                            .setWidth(ScreenUtils.dp2px(getContext(),265))
                            .setHeight(ScreenUtils.dp2px(getContext(),371))
                            .setText(R.id.tv_code,"V"+bean.getVersionName())
                            .setText(R.id.tv_content,bean.getChangeLog())
                            .setVisibility(R.id.iv_close,View.VISIBLE)
                            .setOnClickListener(R.id.iv_close, new BaseDialog.OnClickListener() {
                                @Override
                                public void onClick(BaseDialog dialog, View view) {
                                    dialog.cancel();
                                }
                            }).setOnClickListener(R.id.tv_update, new BaseDialog.OnClickListener() {
                                @Override
                                public void onClick(BaseDialog dialog, View view) {
                                    dialog.cancel();
                                    Intent intent = new Intent();
                                    intent.setAction("android.intent.action.VIEW");
                                    // The download link opens through a generic VIEW intent, so
                                    // the system chooses which installed app handles it.
                                    Uri content_url = Uri.parse(bean.getDownloadUrl());
                                    intent.setData(content_url);
                                    startActivity(intent);
                                }
                            })
                            .setCancelable(true)
                            .show();
                }else {
                    // Forced variant: the close icon is hidden and the dialog is not cancelable,
                    // so the update button is its only way out.
                    dialog =  new BaseDialog.Builder(getContext())
                            .setContentView(R.layout.dialog_update)
                            .setAnimStyle(R.style.DialogBottomAnim)
                            .setWidth(ScreenUtils.dp2px(getContext(),265))
                            .setHeight(ScreenUtils.dp2px(getContext(),371))
                            .setText(R.id.tv_code,"V"+bean.getVersionName())
                            .setText(R.id.tv_content,bean.getChangeLog())
                            .setVisibility(R.id.iv_close,View.GONE)
                            .setOnClickListener(R.id.tv_update, new BaseDialog.OnClickListener() {
                                @Override
                                public void onClick(BaseDialog dialog, View view) {
                                    dialog.cancel();
                                    Intent intent = new Intent();
                                    intent.setAction("android.intent.action.VIEW");
                                    Uri content_url = Uri.parse(bean.getDownloadUrl());
                                    intent.setData(content_url);
                                    startActivity(intent);
                                }
                            }) .setCancelable(false)
                            .show();
                }
            }else {
                // Guards against showing the cached dialog a second time while it is already on
                // screen.
                if(!dialog.isShowing()){
                    dialog.show();
                }
            }
        }
    }

    @Override
    public void articleDetail(ArticleDetailBean bean) {
        //设置文章名称
        tv_name.setText(bean.getTitle());
    }

    /**
     * Returns the first run of digits in the text, or "" if there is none. Example: "a12b34" gives
     * "12", so only the first number in a path is passed as an id.
     */
    public  String getNumbers(String content) {
        Pattern pattern = Pattern.compile("\\d+");
        Matcher matcher = pattern.matcher(content);
        if (matcher.find()) {
            return matcher.group(0);
        }
        return "";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 comes from every result launch in this class; banners, recommendations
        // and the home dialog are not reloaded here.
        if(requestCode ==0){
            //套餐周期
            presenter.packsList(getContext());
            //查询文章详情
            presenter.articleDetail(getContext());
            //获取文章列表数据
            presenter.artickeList(getContext(), "0", "10");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not just the first, so the presenter is queried again each time
        // the fragment returns to the foreground.
        presenter.query(getContext());
    }
}
