/*
 * Shows the detail page for one goods item or one package and lets the user pick a spec, then add
 * it to the cart or buy it now. initView reads the goods id and an index flag from the Intent.
 * Each onResume asks the presenter for item details (index 1) or package details (any other
 * index), and the presenter answers through shopDetail. shopDetail stores the bean, rebuilds the
 * spec dialog, and fills the banner, prices, tags and HTML description. The spec dialog narrows
 * the selectable attribute values, prices the chosen SKU and sends the result to addCart or to
 * SureOrderActivity.
 */
package cn.garberio.nafushan.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.garberio.nafushan.R;
import cn.garberio.nafushan.adapter.ShopSpecAdapter;
import cn.garberio.nafushan.base.BaseActivity;
import cn.garberio.nafushan.base.BaseDialog;
import cn.garberio.nafushan.bean.CreatOrderBean;
import cn.garberio.nafushan.bean.ShopDetailBean;
import cn.garberio.nafushan.mvp.presenter.ShopDetailPresenter;
import cn.garberio.nafushan.mvp.view.ShopDetailView;
import cn.garberio.nafushan.utils.HtmlFormat;
import cn.garberio.nafushan.utils.SPUtils;
import cn.garberio.nafushan.utils.ScreenUtils;
import cn.garberio.nafushan.utils.TextUtil;
import cn.garberio.nafushan.widget.RoundImageView;
import cn.garberio.nafushan.widget.ShopHolderView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bigkoo.convenientbanner.listener.OnPageChangeListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ShopDetailActivity extends BaseActivity<ShopDetailPresenter> implements ShopDetailView {


    @BindView(R.id.convenientBanner)
    ConvenientBanner banner;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.tv_index)
    TextView tvIndex;
    @BindView(R.id.tv_sale)
    TextView tvSale;
    @BindView(R.id.flowLayout)
    TagFlowLayout flowLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRv;

    /**
     * Goods id from the "goodid" extra; it is sent unchanged to the detail request and to addCart.
     */
    private String id="";
    /**
     * Banner page sources, rebuilt on every detail response: the video URL first if there is one,
     * then each banner image URL.
     */
    private List<String> list = new ArrayList<>();
    private ShopSpecAdapter adapter;
    private BaseDialog dialog;
    private RecyclerView mSpecRv;
    private TextView mPriceTv,mPriceTv1;
    /**
     * Unit price of the SKU matched by the last full selection; the quantity buttons multiply it
     * by the count. It stays "" until a full selection has found a SKU.
     */
    private String money="";
    private TextView mSumTv;
    /**
     * Id of the SKU matched at add-cart or buy time; if nothing matches, it keeps the previous
     * value.
     */
    private String skuId="";
    private TextView mSelectDescTv;
    /**
     * Last detail response; the spec dialog's listeners read attrs and skus from it, so it must be
     * set before initDialog runs.
     */
    private ShopDetailBean shopDetailBean=null;
    private RoundImageView ivImg;
    @BindView(R.id.tv_gg)
    TextView tvGg;
    /**
     * Order lines handed to SureOrderActivity; it is cleared before each buy, so it holds exactly
     * one entry.
     */
    private List<CreatOrderBean> creatOrderList=new ArrayList<>();
    /**
     * 1 selects the item endpoint and the server's own tag list; any other value, including the
     * default 0, selects the package endpoint and a prepended package tag.
     */
    private int index=0;
    /**
     * Set to 1 when the detail has a video URL and passed to every banner holder. It is not reset
     * when a later detail has no video.
     */
    private int videoIndex=0;//视频索引
    @BindView(R.id.iv_goto)
    ImageView iv_goto;
    @Override
    protected ShopDetailPresenter initPresenter() {
        return new ShopDetailPresenter();
    }
    @Override
    protected int setView() {
        return R.layout.activity_shop_detail;
    }

    @Override
    protected void initView() {
        // Only the ids are read here; the detail is requested in onResume, so it is fetched again
        // each time the screen comes back into view.
        id = getIntent().getStringExtra("goodid");
        index = getIntent().getIntExtra("index", 0);
    }


    @OnClick({R.id.iv_back, R.id.tv_cart, R.id.tv_buy, R.id.ll_gg,R.id.tv_add_cart,R.id.iv_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_cart:
                Intent it = new Intent(ShopDetailActivity.this, CartActivity.class);
                startActivity(it);
                break;
            case R.id.tv_add_cart:
            case R.id.tv_buy:
                // Add to cart and buy share this path. If the stored "token" is empty or equals
                // the fixed literal, login opens instead of the dialog; otherwise the spec dialog
                // is shown once it exists.
                if ("NxqY4Synxvyd9zS76A5Z".equals((String) SPUtils.getParam(ShopDetailActivity.this, "token", ""))||TextUtils.isEmpty((String) SPUtils.getParam(ShopDetailActivity.this, "token", ""))){
                    Intent intent=new Intent(ShopDetailActivity.this, LoginPwdActivity.class);
                    startActivity(intent);
                }else if (dialog != null) {
                    dialog.show();
                }
                break;
            case R.id.ll_gg:
                // The spec dialog is built when the detail arrives; until then a tap does nothing.
                if (dialog != null) {
                    dialog.show();
                }

                break;
        }
    }


    @Override
    public void shopDetail(ShopDetailBean shopDetailBean) {
        // initDialog must run before the price lines below: it creates mPriceTv, mPriceTv1 and the
        // adapter that adapter.setList uses. It also reads getBannerUrls from this field, so the
        // field must be set first.
        this.shopDetailBean=shopDetailBean;
        initDialog();//规格dialog
        // onResume reloads the detail every time, so old pages must be removed before new ones are
        // appended.
        if (list.size()>0){
            list.clear();
        }
        String videoUrl = shopDetailBean.getVideoUrl();
        if (!TextUtils.isEmpty(videoUrl)){
            list.add(videoUrl);
            videoIndex=1;
        }
        for (int i = 0; i < shopDetailBean.getBannerUrls().size(); i++) {
            list.add(shopDetailBean.getBannerUrls().get(i));
        }
        // The counter starts at page 1. For example, one video and two images give "1/3".
        tvIndex.setText(1+"/"+list.size());
        // The first SKU decides the starting price: its rebuy price if isReBuy, otherwise its show
        // price. With no SKUs, the goods-level price is used. The page price gets a "¥" prefix;
        // the two dialog price views do not.
        if (shopDetailBean.getSkus().size()>0){
            //判断普通价格还是复购价格
            if (shopDetailBean.getSkus().get(0).isReBuy()){
                tvMoney.setText("¥"+shopDetailBean.getSkus().get(0).getReBuyPrice());
                mPriceTv.setText(shopDetailBean.getSkus().get(0).getReBuyPrice());
                mPriceTv1.setText(shopDetailBean.getSkus().get(0).getReBuyPrice());
            }else {
                tvMoney.setText("¥"+shopDetailBean.getSkus().get(0).getShowPrice());
                mPriceTv.setText(shopDetailBean.getSkus().get(0).getShowPrice());
                mPriceTv1.setText(shopDetailBean.getSkus().get(0).getShowPrice());
            }
        }else {
            tvMoney.setText("¥"+shopDetailBean.getPrice());
            mPriceTv.setText(shopDetailBean.getPrice());
            mPriceTv1.setText(shopDetailBean.getPrice());
        }
        tvSale.setText("已售："+shopDetailBean.getSales()+"件");
        tvTitle.setText(shopDetailBean.getName());
        initWebView(shopDetailBean.getText());
        adapter.setList(shopDetailBean.getAttrs());
        if (index==1){
            // The first tag gets the highlighted text colour and gradient background only if its
            // name contains the partner-package marker. Every other tag is coloured with
            // Color.parseColor of its own colour string.
            flowLayout.setAdapter(new TagAdapter<ShopDetailBean.TagsBean>(shopDetailBean.getTags()) {//商品
                @Override
                public View getView(FlowLayout parent, int position, ShopDetailBean.TagsBean tagsBean) {
                    TextView tv = (TextView) LayoutInflater.from(ShopDetailActivity.this).inflate(R.layout.item_shop_detail,
                            flowLayout, false);
                    tv.setText(tagsBean.getName());
                    if (tagsBean.getName().contains("合伙人套餐") && position==0){
                        tv.setTextColor(Color.parseColor("#915808"));
                        tv.setBackgroundResource(R.drawable.gradient_status_bg);
                    }else {
                        tv.setTextColor(Color.parseColor(tagsBean.getColor()));
                    }
                    return tv;
                }
            });
        }else {
            // On package pages a synthetic first tag is prepended. partnerId 1, 2 or 3 picks its
            // name, and any other value leaves the name unset. The server tags follow it in order.
            List<ShopDetailBean.TagsBean> list=new ArrayList<>();
            ShopDetailBean.TagsBean tagsBean2=new ShopDetailBean.TagsBean();
            if (shopDetailBean.getPartnerId()==1){
                tagsBean2.setName("纳吉合伙人套餐");
            }else if (shopDetailBean.getPartnerId()==2){
                tagsBean2.setName("纳祥合伙人套餐");
            }else if (shopDetailBean.getPartnerId()==3){
                tagsBean2.setName("纳福合伙人套餐");
            }
            list.add(tagsBean2);
            for (int i = 0; i < shopDetailBean.getTags().size(); i++) {
                list.add(shopDetailBean.getTags().get(i));
            }
            flowLayout.setAdapter(new TagAdapter<ShopDetailBean.TagsBean>(list) {//套餐
                @Override
                public View getView(FlowLayout parent, int position, ShopDetailBean.TagsBean tagsBean) {
                    TextView tv = (TextView) LayoutInflater.from(ShopDetailActivity.this).inflate(R.layout.item_shop_detail,
                            flowLayout, false);
                    tv.setText(tagsBean.getName());
                    if (tagsBean.getName().contains("合伙人套餐") && position==0){
                        tv.setTextColor(Color.parseColor("#915808"));
                        tv.setBackgroundResource(R.drawable.gradient_status_bg);
                    }else {
                        tv.setTextColor(Color.parseColor(tagsBean.getColor()));
                    }
                    return tv;
                }
            });

        }
        // The banner is built last, after list and videoIndex hold this response's values.
        initBanner();
    }

    @Override
    public void addCartSucc() {
        toast("加入成功");
        dialog.dismiss();
    }

    /**
     * Looping is off and dot indicators are hidden, so the banner page index equals the list
     * position. The tvIndex text serves as the only position indicator.
     */
    private void initBanner() {
        banner.setPages(new CBViewHolderCreator() {
            @Override
            public Holder createHolder(View itemView) {
                return new ShopHolderView(itemView,ShopDetailActivity.this, videoIndex);
            }

            @Override
            public int getLayoutId() {
                return R.layout.item_shop_banner;
            }
        }, list).setPageIndicator(new int[]{R.drawable.banner_indicator_noselect, R.drawable.banner_indicator_select})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setPointViewVisible(false)
                .setCanLoop(false)
                .setOnPageChangeListener(new OnPageChangeListener() {
                    @Override
                    public void onPageSelected(int index) {
                        // Converts the zero-based page to a one-based counter. For example, page 2
                        // of a three-entry list shows "3/3".
                        tvIndex.setText((index + 1) + "/" + list.size());
                    }

                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

                    }

                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                    }
                }).setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
            }
        });
    }

    /**
     * The argument is HTML body text, not a URL. HtmlFormat.getNewContent rewrites it, and the
     * result is loaded with a null base URL.
     */
    private void initWebView(String url) {
        WebSettings setting = webView.getSettings();
        setting.setJavaScriptEnabled(true);
        setting.setUseWideViewPort(true);//关键点  图片适应屏幕宽度
        setting.setLoadWithOverviewMode(true);//setLoadWithOverviewMode与setUseWideViewPort()一起使用能达到自适应屏幕的功能
        setting.setSupportZoom(false);//不可缩放
        setting.setBuiltInZoomControls(false);//不使用内置缩放控件
        // Network images are blocked here and unblocked further down, before any loading starts,
        // so the final setting is that images load.
        setting.setBlockNetworkImage(true);//设置网页在加载的时候暂时不加载图片
        setting.setAllowFileAccess(false);//禁止访问文件
        setting.setSaveFormData(false);//设置WebView是否保存表单数据
        setting.setDomStorageEnabled(true);
        setting.setDefaultFontSize(40);
        // Greater than 21 means API 22 and up; only then is mixed https/http content allowed.
        if (Build.VERSION.SDK_INT > 21) {
            //开启混合内容模式，允许https页面加载http资源
            setting.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        setting.setBlockNetworkImage(false);
        // The SINGLE_COLUMN call that follows replaces this value, so single-column layout is the
        // one in effect.
        setting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);//设置分栏布局算法
        //适应屏幕内容
        setting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }
        });
        webView.setWebChromeClient(new WebChromeClient());
        webView.loadDataWithBaseURL(null, HtmlFormat.getNewContent(url), "text/html", "utf-8", null);
    }

    /**
     * Runs on every detail response. Each run builds a new spec view, adapter and dialog, and
     * replaces the fields the page and listeners use. It reads shopDetailBean, so that field must
     * already be set.
     */
    public void initDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_shop_spec, null);
        mSpecRv = view.findViewById(R.id.recyclerView);
        mPriceTv = view.findViewById(R.id.tv_price);
        mPriceTv1 = view.findViewById(R.id.tv_price1);
        mSumTv = view.findViewById(R.id.tv_sum);
        mSelectDescTv = view.findViewById(R.id.tv_select_desc);
        ivImg = view.findViewById(R.id.iv_img);
        // The dialog thumbnail is the first banner image, with default_rect as both placeholder
        // and error image. With no banner URLs, the view is left as inflated.
        if (shopDetailBean.getBannerUrls().size()>0){
            Glide.with(ShopDetailActivity.this)
                    .setDefaultRequestOptions(new RequestOptions()
                            .centerCrop()
                            .error(R.mipmap.default_rect)
                            .placeholder(R.mipmap.default_rect))
                    .load(shopDetailBean.getBannerUrls().get(0))
                    .into(ivImg);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mSpecRv.setLayoutManager(layoutManager);
        adapter = new ShopSpecAdapter(this);
        mSpecRv.setAdapter(adapter);
        adapter.setOnTagClickListener(new ShopSpecAdapter.OnTagClickListener() {
            @Override
            public void tagClick(int parentIndex, int childIndex, String id, String attrid) {
                List<ShopDetailBean.AttrsBean> attrList = shopDetailBean.getAttrs();
                List<ShopDetailBean.SkusBean> skuList = shopDetailBean.getSkus();
                for (int i = 0; i < attrList.size(); i++) {
                    if (attrid.equals(attrList.get(i).getId())){
                        for (int j = 0; j < attrList.get(i).getValues().size(); j++) {
                            attrList.get(i).getValues().get(j).setClick(true);/**子项可点击态*/
                            attrList.get(i).getValues().get(j).setSelect(false);
                        }
                    }else {
                        for (int j = 0; j < attrList.get(i).getValues().size(); j++) {
                            attrList.get(i).getValues().get(j).setClick(false);
                        }
                    }
                }
                List<String> selectAttrId=new ArrayList<>();
                for (int i = 0; i < skuList.size(); i++) {
                    // Each SKU lists its attribute value ids as one comma-separated string.
                    // Matching is exact string equality on each piece.
                    String[] split = skuList.get(i).getAttrValueIds().split(",");
                    if (Arrays.asList(split).contains(id)){
                        for (int j = 0; j < split.length; j++) {
                            if (!id.equals(split[j])){
                                selectAttrId.add(split[j]);
                            }
                        }
                    }
                }
                for (int i = 0; i < attrList.size(); i++) {
                    if (!attrid.equals(attrList.get(i).getId())){
                        for (int j = 0; j < attrList.get(i).getValues().size(); j++) {
                            boolean isContainsID=false;
                            for (int k = 0; k < selectAttrId.size(); k++) {
                                if (attrList.get(i).getValues().get(j).getId().equals(selectAttrId.get(k))){
                                    isContainsID=true;
                                    break;
                                }
                                // The flag is only reset while values are still being compared.
                                // After a match the break skips this line, so the flag stays true.
                                isContainsID=false;
                            }
                            if (isContainsID){
                                attrList.get(i).getValues().get(j).setClick(true);/**保留可点击态*/
                            }else {
                                attrList.get(i).getValues().get(j).setClick(false);/**其他为不可点击态*/
                            }
                        }
                    }
                }
                // The adapter gets the updated state plus the tapped position, and its selection
                // answers the price check below.
                adapter.setDataRefresh(attrList,parentIndex,childIndex,attrid);
                // Any change of spec resets the quantity to 1.
                mSumTv.setText("1");
                //改变价格
                if (adapter.isAllSelect1()){
                    // A SKU matches only when its attrValueIds lists every selected value id:
                    // the inner loop breaks on the first miss and takes the price only at the last
                    // id. For example, selected ids [3, 7] match a SKU with "3,7" but not one with
                    // "3,8". If several SKUs match, the last one wins. If none match, money keeps
                    // its previous value.
                    for (int i = 0; i < skuList.size(); i++) {
                        List<String> valueIds = Arrays.asList(skuList.get(i).getAttrValueIds().split(","));
                        for (int j = 0; j < adapter.getSelectItemId().size(); j++) {
                            if (valueIds.contains(adapter.getSelectItemId().get(j))){
                                if (j==adapter.getSelectItemId().size()-1){
                                    if (skuList.get(i).isReBuy()){
                                        money=skuList.get(i).getReBuyPrice();
                                    }else {
                                        money=skuList.get(i).getPrice();
                                    }
                                }
                            }else {
                                break;
                            }
                        }
                    }
                    mPriceTv.setText(money);
                    mPriceTv1.setText(money);
                }else {
                    // Without a full selection, the dialog falls back to the first SKU's price,
                    // using the same rebuy-or-show rule as the page price.
                    if (skuList.get(0).isReBuy()){
                        mPriceTv.setText(skuList.get(0).getReBuyPrice());
                        mPriceTv1.setText(skuList.get(0).getReBuyPrice());
                    }else {
                        mPriceTv.setText(skuList.get(0).getShowPrice());
                        mPriceTv1.setText(skuList.get(0).getShowPrice());
                    }
                }
                // The summary line is rebuilt from the adapter's current selection after every
                // tap.
                mSelectDescTv.setText("已选择：" + adapter.getSelectString());
            }
        });

        dialog = new BaseDialog.Builder(this)
                .setContentView(view)
                .setWidth(ScreenUtils.getScreenWidth(this))
                .setAnimStyle(R.style.DialogBottomAnim)
                .setGravity(Gravity.BOTTOM)
                .setOnClickListener(R.id.iv_close, new BaseDialog.OnClickListener() {//关闭
                    @Override
                    public void onClick(BaseDialog dialog, View view) {
                        // Close only hides the dialog; the selection and quantity stay for the
                        // next time it opens.
                        dialog.cancel();
                    }
                })
                .setOnClickListener(R.id.iv_reduce, new BaseDialog.OnClickListener() {
                    @Override
                    public void onClick(BaseDialog dialog, View view) {
                        // Quantity changes apply only when the adapter reports a full selection.
                        if (adapter.isAllSelect()){
                            int num = Integer.parseInt(mSumTv.getText().toString());
                            // The count never drops below 1. For example, 3 becomes 2, while 1
                            // stays 1.
                            if (num==1){
                                mSumTv.setText(1+"");
                            }else {
                                num--;
                                mSumTv.setText(num+"");
                            }
                            // mPriceTv1 shows the line total, count times the unit price in money.
                            // For example, 2 × "19.9" gives "39.8", formatted through
                            // TextUtil.changTVsize.
                            mPriceTv1.setText(TextUtil.changTVsize(num*Double.parseDouble(money)+""));
                        }
                    }
                })
                .setOnClickListener(R.id.iv_add, new BaseDialog.OnClickListener() {
                    @Override
                    public void onClick(BaseDialog dialog, View view) {
                        if (adapter.isAllSelect()){
                            int num = Integer.parseInt(mSumTv.getText().toString());
                            // There is no upper limit on the count.
                            num++;
                            mSumTv.setText(num+"");
                            mPriceTv1.setText(TextUtil.changTVsize(num*Double.parseDouble(money)+""));
                        }
                    }
                })
                .setOnClickListener(R.id.tv_add_cart, new BaseDialog.OnClickListener() {//加入购物车
                    @Override
                    public void onClick(BaseDialog dialog, View view) {
                        // The same token check as on the page. When it fails, the dialog is closed
                        // before login opens.
                        if ("NxqY4Synxvyd9zS76A5Z".equals((String) SPUtils.getParam(ShopDetailActivity.this, "token", ""))||TextUtils.isEmpty((String) SPUtils.getParam(ShopDetailActivity.this, "token", ""))){
                            dialog.cancel();
                            Intent intent=new Intent(ShopDetailActivity.this, LoginPwdActivity.class);
                            startActivity(intent);
                        }else {
                            if (adapter.isAllSelect()){
                                List<ShopDetailBean.SkusBean> skuList = shopDetailBean.getSkus();
                                // Finds the SKU with the same rule as the price loop: every
                                // selected value id must appear in the SKU's list, and the last
                                // matching SKU wins.
                                for (int i = 0; i < skuList.size(); i++) {
                                    List<String> valueIds = Arrays.asList(skuList.get(i).getAttrValueIds().split(","));
                                    for (int j = 0; j < adapter.getSelectItemId().size(); j++) {
                                        if (valueIds.contains(adapter.getSelectItemId().get(j))){
                                            if (j==adapter.getSelectItemId().size()-1){
                                                skuId=skuList.get(i).getId();
                                            }
                                        }else {
                                            break;
                                        }
                                    }
                                }
                                // Sends the goods id, the matched SKU id and the count text. The
                                // dialog closes only when addCartSucc is called back.
                                presenter.addCart(ShopDetailActivity.this, id, skuId, mSumTv.getText().toString());
                            }
                            // The page spec line is updated whether or not a full selection was
                            // made.
                            tvGg.setText("已选："+adapter.getSelectString());
                        }
                    }
                })
                .setOnClickListener(R.id.tv_buy, new BaseDialog.OnClickListener() {//立即购买
                    @Override
                    public void onClick(BaseDialog dialog, View view) {
                        if ("NxqY4Synxvyd9zS76A5Z".equals((String) SPUtils.getParam(ShopDetailActivity.this, "token", ""))||TextUtils.isEmpty((String) SPUtils.getParam(ShopDetailActivity.this, "token", ""))){
                            dialog.cancel();
                            Intent intent=new Intent(ShopDetailActivity.this, LoginPwdActivity.class);
                            startActivity(intent);
                        }else {
                            if (adapter.isAllSelect()){
                                // The dialog is closed only once a full spec is chosen; without
                                // one it stays open.
                                dialog.cancel();
                                List<ShopDetailBean.SkusBean> skuList = shopDetailBean.getSkus();
                                for (int i = 0; i < skuList.size(); i++) {
                                    List<String> valueIds = Arrays.asList(skuList.get(i).getAttrValueIds().split(","));
                                    for (int j = 0; j < adapter.getSelectItemId().size(); j++) {
                                        if (valueIds.contains(adapter.getSelectItemId().get(j))){
                                            if (j==adapter.getSelectItemId().size()-1){
                                                skuId=skuList.get(i).getId();
                                            }
                                        }else {
                                            break;
                                        }
                                    }
                                }
                                creatOrderList.clear();
                                CreatOrderBean orderBean=new CreatOrderBean();
                                // A cart id of "" marks a line that does not come from the cart.
                                // The count is parsed and turned back into a string.
                                orderBean.setCartId("");
                                orderBean.setQuantity(""+Integer.parseInt(mSumTv.getText().toString()));
                                orderBean.setSkuId(skuId);
                                creatOrderList.add(orderBean);
                                Intent it = new Intent(ShopDetailActivity.this, SureOrderActivity.class);//index==0套餐，index==1单品
                                // The index flag goes along so the order screen can tell a package
                                // (0) from a single item (1).
                                it.putExtra("index",index);
                                // The ArrayList is passed as a Serializable extra.
                                it.putExtra("list",(Serializable)creatOrderList);
                                startActivity(it);
                            }
                            tvGg.setText("已选："+adapter.getSelectString());
                        }
                    }
                })
                .create();
    }


    @Override
    public void onBackPressed() {
        //全屏播放时先退出全屏
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the shared video player together with the activity.
        GSYVideoManager.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.e("TAG","index:"+index);
        // Fetches again on every resume, for example after returning from login or the cart. Each
        // response rebuilds the dialog and clears earlier spec choices.
        if (index==1){
            presenter.shopDetail(ShopDetailActivity.this, id);
        }else {
            presenter.packsDetail(ShopDetailActivity.this, id);
        }

        GSYVideoManager.onResume(false);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases every video held by the shared manager once the screen is destroyed.
        GSYVideoManager.releaseAllVideos();
    }

}
