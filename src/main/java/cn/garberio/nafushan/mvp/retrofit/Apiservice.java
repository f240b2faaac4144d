package cn.garberio.nafushan.mvp.retrofit;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface Apiservice {
    /**
     * 单文件上传
     *
     * @param url
     * @param parsams
     * @param file
     * @return
     */
    @Multipart
    @POST
    Observable<ResponseBody> uploadFile(@Url String url, @PartMap Map<String, RequestBody> parsams, @Part List<MultipartBody.Part> file);


    /**
     *验证码
     * @param phone
     * @param smsType
     * @return
     */
    @FormUrlEncoded
    @POST("v1/sms/send")
    Observable<ResponseBody> sendCode(@Field("phone")String phone, @Field("smsType")String smsType);

    /**
     * 注册
     * @param phone
     * @param device
     * @param password
     * @param code
     * @param platform
     * @param inviteCode
     * @return
     */
    @FormUrlEncoded
    @POST("v1/users/regByPwd")
    Observable<ResponseBody> regByPwd(@Field("phone")String phone, @Field("code")String code, @Field("device")String device,
    @Field("password")String password, @Field("platform")int platform, @Field("inviteCode")String inviteCode);

    /**
     * 登录
     * @param phone
     * @param password
     * @param device
     * @param platform
     * @return
     */
    @FormUrlEncoded
    @POST("v1/users/loginByPwd")
    Observable<ResponseBody> loginByPwdn(@Field("phone")String phone, @Field("password")String password, @Field("device")String device,
                                        @Field("platform")int platform);
    /**
     * 登录
     * @param phone
     * @param code
     * @param device
     * @param platform
     * @param inviteCode
     * @return
     */
    @FormUrlEncoded
    @POST("v1/users/loginByPhone")
    Observable<ResponseBody> loginByPhone(@Field("phone")String phone, @Field("code")String code, @Field("device")String device,
                                         @Field("platform")int platform, @Field("inviteCode")String inviteCode);

    /**
     * 忘记密码
     * @param phone
     * @param code
     * @param password
     * @return
     */
    @FormUrlEncoded
    @POST("v1/users/forgot")
    Observable<ResponseBody> forgetPwd(@Field("phone")String phone, @Field("code")String code, @Field("password")String password);

    /**
     * 版本信息
     * @param type
     * @return
     */
    @GET("v1/appVersion/query")
    Observable<ResponseBody> query(@Query("type")String type);

    /**
     * 首页轮播
     * @param offset
     * @param limit
     * @return
     */
    @GET("v1/banners")
    Observable<ResponseBody> banners(@Query("offset")String offset, @Query("limit")String limit);

    /**
     * 文件上传
     * @param file
     * @return
     */
    @Multipart
    @POST("Obs/fileUpload")
    Observable<ResponseBody> fileUpload(@Part List<MultipartBody.Part> file);

    /**
     * 首页banner
     * @return
     */
    @GET("api/Index/index")
    Observable<ResponseBody> index();

    /**
     * 团队信息
     * @return
     */
    @GET("v1/users/{uid}/performance")
    Observable<ResponseBody> performance(@Path("uid")String uid);

    /**
     * 消息反馈
     * @param content
     * @param uid
     * @return
     */
    @FormUrlEncoded
    @POST("v1/feedback")
    Observable<ResponseBody> feedback(@Field("content")String content, @Field("uid")String uid);

    /**
     * 精品推荐
     * @param offset
     * @param limit
     * @return
     */
    @GET("v1/product/boutique-recommendations")
    Observable<ResponseBody> tuijian(@Query("offset")String offset, @Query("limit")String limit);

    /**
     * 商品列表
     * @param offset
     * @param limit
     * @param categoryId
     * @return
     */
    @GET("v1/product/byCategory")
    Observable<ResponseBody> byCategory(@Query("offset")String offset, @Query("limit")String limit, @Query("categoryId")String categoryId);

    /**
     * 商品分类
     * @return
     */
    @GET("v1/product/categories")
    Observable<ResponseBody> categories();

    /**
     * 商品详情
     * @param goodid
     * @return
     */
    @GET("v1/product/{goodid}")
    Observable<ResponseBody> shopDetail(@Path("goodid") String goodid);

    /**
     * 商品评价列表
     * @param page
     * @param page_size
     * @param goods_id
     * @return
     */
    @FormUrlEncoded
    @POST("api/Evaluate/goods_evaluate_list")
    Observable<ResponseBody> shopCommentList(@Field("page") String page, @Field("page_size") String page_size, @Field("goods_id") String goods_id);

    /**
     * 商品搜索
     * @param offset
     * @param limit
     * @param name
     * @return
     */
    @GET("v1/product/search")
    Observable<ResponseBody> searchShop(@Query("offset")String offset, @Query("limit")String limit, @Query("name")String name);

    /**
     * 加入购物车
     * @param uid
     * @param productId
     * @param skuId
     * @param num
     * @return
     */
    @FormUrlEncoded
    @POST("v1/users/{uid}/cart")
    Observable<ResponseBody> addCart(@Path("uid")String uid, @Field("productId")String productId, @Field("skuId")String skuId, @Field("num")String num);

    /**
     * 购物车列表
     * @param uid
     * @return
     */
    @GET("v1/users/{uid}/cart")
    Observable<ResponseBody> cartList(@Path("uid")String uid);

    /**
     * 勾选
     * @param uid
     * @param params
     * @return
     */
    @POST("v1/users/{uid}/cart/check")
    Observable<ResponseBody> check(@Path("uid")String uid,@Body Map<String, Object> params);

    /**
     * 购物车商品删除
     * @param uid
     * @param params
     * @return
     */
    @POST("v1/users/{uid}/cart/delete")
    Observable<ResponseBody> deleteCart(@Path("uid")String uid,@Body Map<String, Object> params);

    /**
     * 取消勾选
     * @param uid
     * @param params
     * @return
     */
    @POST("v1/users/{uid}/cart/uncheck")
    Observable<ResponseBody> uncheck(@Path("uid")String uid,@Body Map<String, Object> params);

    /**
     * 订单创建信息确认
     * @param params
     * @return
     */
    @POST("v1/order/prepare")
    Observable<ResponseBody> prepareOrder(@Body Map<String, Object> params);

    /**
     * 创建订单
     * @param params
     * @return
     */
    @POST("v1/order/create")
    Observable<ResponseBody> createOrder( @Body Map<String, Object> params);

    /**
     * 我的订单列表
     * @param type
     * @param offset
     * @param limit
     * @return
     */
    @GET("v1/order")
    Observable<ResponseBody> orderList(@Query("type")String type, @Query("offset")String offset, @Query("limit")String limit);

    /**
     * 订单详情
     * @param orderId
     * @return
     */
    @GET("v1/order/{orderId}")
    Observable<ResponseBody> orderDetail(@Path("orderId")String orderId);

    /**
     * 确认订单
     * @param orderId
     * @return
     */
    @POST("v1/order/{orderId}/confirmOrder")
    Observable<ResponseBody> confirmOrder(@Path("orderId")String orderId);

    /**
     * 取消订单
     * @param orderId
     * @return
     */
    @POST("v1/order/{orderId}/cancel")
    Observable<ResponseBody> cancelOrder(@Path("orderId")String orderId);

    /**
     * 查询物流信息
     * @param orderId
     * @param shipCode
     * @param expressCode
     * @param customerName
     * @return
     */
    @FormUrlEncoded
    @POST("v1/order/{orderId}/shipment-message")
    Observable<ResponseBody> shipmentMessage(@Path("orderId") String orderId, @Field("shipCode")String shipCode
    ,@Field("expressCode")String expressCode, @Field("customerName")String customerName);


    /*** 余额/
     *
     * @param uid
     * @return
     */
    @GET("v1/users/{uid}/wallet")
    Observable<ResponseBody> wallet(@Path("uid") String uid);

    /**
     * 失效奖励
     * @param uid
     * @return
     */
    @GET("v1/users/{uid}/wallet/bonus")
    Observable<ResponseBody> bonus(@Path("uid") String uid);

    /**
     * Paged wallet history. offset and limit are Strings, so a null value drops that key from the
     * query rather than sending zero.
     */
    @GET("v1/users/{uid}/wallet/history")
    Observable<ResponseBody> walletRecord(@Path("uid") String uid,@Query("offset")String offset,@Query("limit")String limit);

    /**
     * Paged recharge history under the wallet path. Paging follows the same null-drops-key rule as
     * walletRecord.
     */
    @GET("v1/users/{uid}/wallet/recharge/history")
    Observable<ResponseBody> rechargeRecord(@Path("uid") String uid,@Query("offset")String offset,@Query("limit")String limit);

    /**
     * 充值
     * @param money
     * @return
     */
    @FormUrlEncoded
    @POST("v1/order/recharge")
    Observable<ResponseBody> recharge(@Field("money")String money);


    /**
     * 提现
     * @param uid
     * @param money
     * @param holdName
     * @param bankNum
     * @return
     */
    @FormUrlEncoded
    @POST("v1/users/{uid}/wallet/withdraw")
    Observable<ResponseBody> withdraw(@Path("uid") String uid, @Field("money")String money,@Field("holdName")String holdName,@Field("bankNum")String bankNum);

    /**
     * 提现记录
     * @param uid
     * @param offset
     * @param limit
     * @return
     */
    @GET("v1/users/{uid}/wallet/withdraw/history")
    Observable<ResponseBody> withdrawRecord(@Path("uid") String uid,@Query("offset")String offset,@Query("limit")String limit);

    /**
     * 全部分享
     * @param offset
     * @param limit
     * @return
     */
    @GET("v1/shares")
    Observable<ResponseBody> shares(@Query("offset")String offset,@Query("limit")String limit);

    /**
     * Article id 1 is fixed in the path. The result is the same as articleDetail("1"), just
     * without a parameter.
     */
    @GET("v1/articles/1")
    Observable<ResponseBody> jkyjyDetail();

    /**
     * Same fixed-path form as jkyjyDetail, for article id 2.
     */
    @GET("v1/articles/2")
    Observable<ResponseBody> dsjDetail();

    /**
     * Same fixed-path form as jkyjyDetail, for article id 3.
     */
    @GET("v1/articles/3")
    Observable<ResponseBody> sxyDetail();

    /**
     * 礼包列表
     * @return
     */
    @GET("v1/product/packs")
    Observable<ResponseBody> packsList();

    /**
     * Pack id is substituted into the path and URL-encoded by Retrofit. A null id makes Retrofit
     * throw when the call is created rather than send a request.
     */
    @GET("v1/product/packs/{id}")
    Observable<ResponseBody> packsDetail(@Path("id") String id);

    /**
     * 分销记录
     * @param uid
     * @param offset
     * @param limit
     * @return
     */
    @GET("v1/users/{uid}/split-detail")
    Observable<ResponseBody> shareRecord(@Path("uid") String uid,@Query("offset")String offset,@Query("limit")String limit);

    /**
     * Detail for one child under the user's split record. childId goes in the query, so a null
     * value omits it.
     */
    @GET("v1/users/{uid}/split-detail/by")
    Observable<ResponseBody> shareRecordItem(@Path("uid") String uid,@Query("childId") String childId);

    /**
     * 分享信息
     * @param uid
     * @return
     */
    @GET("v1/users/{uid}/split-simple")
    Observable<ResponseBody> splitSimple(@Path("uid") String uid);

    /**
     * 复购中心
     * @return
     */
    @GET("v1/product/reBuyPacks")
    Observable<ResponseBody> reBuyPacks();


    /**
     * 用户信息
     * @param uid
     * @return
     */
    @GET("v1/users/{uid}/profile")
    Observable<ResponseBody> getUserInfo( @Path("uid") String uid);


    /**
     * 编辑个人信息
     * @param uid
     * @param name
     * @return
     */
    @FormUrlEncoded
    @POST("v1/users/{uid}/profile")
    Observable<ResponseBody> updateName(@Path("uid") String uid, @Field("nickname")String name);

    /**
     * 性别修改
     * @param uid
     * @param gender
     * @return
     */
    @FormUrlEncoded
    @POST("v1/users/{uid}/profile")
    Observable<ResponseBody> updateGender(@Path("uid") String uid, @Field("gender")String gender);

    /**
     * 编辑生日
     * @param uid
     * @param birthday
     * @return
     */
    @FormUrlEncoded
    @POST("v1/users/{uid}/profile")
    Observable<ResponseBody> updateBirthday(@Path("uid") String uid, @Field("birthday")String birthday);

    /**
     * 编辑头像
     * @param uid
     * @param avatar
     * @return
     */
    @FormUrlEncoded
    @POST("v1/users/{uid}/profile")
    Observable<ResponseBody> updateAvatar(@Path("uid") String uid, @Field("avatar")String avatar);

    /**
     * 认证信息
     * @param uid
     * @return
     */
    @GET("v1/users/{uid}/identity-verification")
    Observable<ResponseBody> getAuthData(@Path("uid") String uid);

    /**
     * 认证
     * @param uid
     * @param body
     * @return
     */
    @Multipart
    @POST("v1/users/{uid}/identity-verification")
    Observable<ResponseBody> auth(@Path("uid") String uid,@PartMap Map<String, RequestBody> body);

    /**
     * 地址列表
     * @param uid
     * @return
     */
    @GET("v1/users/{uid}/addresses")
    Observable<ResponseBody> getAddress(@Path("uid") String uid);

    /**
     * Creates an address under the user path. Null String arguments are left out of the form body
     * by Retrofit, while defaultIn, being a primitive boolean, is always present.
     */
    @FormUrlEncoded
    @POST("v1/users/{uid}/addresses")
    Observable<ResponseBody> newAddress(@Path("uid") String uid, @Field("province")String province,
                                        @Field("city")String city, @Field("area")String area, @Field("address")String address, @Field("defaultIn") boolean defaultIn
            , @Field("name")String name, @Field("phone")String phone, @Field("tag")String tag);

    /**
     * Same form fields as newAddress, but the address id is a second path segment. The target
     * record comes from the URL and not from a field. defaultIn is a boolean, so it is always sent
     * as "true" or "false".
     */
    @FormUrlEncoded
    @POST("v1/users/{uid}/addresses/{addressid}")
    Observable<ResponseBody> updateAddress(@Path("uid") String uid,@Path("addressid") String addressId, @Field("province")String province,
                                        @Field("city")String city, @Field("area")String area, @Field("address")String address, @Field("defaultIn") boolean defaultIn
            , @Field("name")String name, @Field("phone")String phone, @Field("tag")String tag);

    /**
     * DELETE with no body; both ids travel only in the path. Retrofit overloads this with the
     * older form-based deleteAddress(String), and the argument count decides which one runs.
     */
    @DELETE("v1/users/{uid}/addresses/{addressid}")
    Observable<ResponseBody> deleteAddress(@Path("uid") String uid,@Path("addressid") String addressId);

    /**
     * Fetches the default address via a fixed "default" segment. Unlike deleteAddress and
     * updateAddress, it takes no address id.
     */
    @GET("v1/users/{uid}/addresses/default")
    Observable<ResponseBody> defaultAddress(@Path("uid") String uid);

    /**
     * 店铺详情
     * @param id
     * @return
     */
    @GET("v1/stores/{storeId}")
    Observable<ResponseBody> inventoryDetail(@Path("storeId") String id);

    /**
     * 店铺分类pickUpInventory
     * @param offset
     * @param limit
     * @return
     */
    @GET("v1/stores")
    Observable<ResponseBody> inventoryList(@Query("offset")String offset,@Query("limit")String limit);

    /**
     * 去自提
     * @param params
     * @return
     */
    @POST("v1/stores/pick-up")
    Observable<ResponseBody> pickUpGood(@Body Map<String, Object> params);

    /**
     * 确认核销
     * @param id
     * @param pickUpId
     * @return
     */
    @FormUrlEncoded
    @POST("v1/stores/{id}/confirmPickUp")
    Observable<ResponseBody> confirmPickUp(@Path("id") String id,@Field("pickUpId")String pickUpId);

    /**
     * 文章界面
     * @param offset
     * @param limit
     * @param categoryId
     * @return
     */
    @GET("v1/articles/byCategory")
    Observable<ResponseBody> artickeList(@Query("offset")String offset,@Query("limit")String limit,@Query("categoryId")String categoryId);

    /**
     * 文章详情
     * @param articleId
     * @return
     */
    @GET("v1/articles/{articleId}")
    Observable<ResponseBody> articleDetail(@Path("articleId") String articleId);

    /**
     * 退款列表
     * @param offset
     * @param limit
     * @return
     */
    @GET("v1/refunds")
    Observable<ResponseBody> refundList(@Query("offset")String offset,@Query("limit")String limit);

    /**
     * 退款详情
     * @param id
     * @return
     */
    @GET("v1/refunds/{id}")
    Observable<ResponseBody> refundDetail(@Path("id") String id);

    /**
     * 申请退款
     * @param orderId
     * @param reason
     * @return
     */
    @FormUrlEncoded
    @POST("v1/refunds")
    Observable<ResponseBody> applyRefund(@Field("orderId")String orderId,@Field("reason")String reason);


    /**
     * 去支付
     * @param orderNum
     * @param payType
     * @return
     */
    @FormUrlEncoded
    @POST("v1/payments/unifiedPay")
    Observable<ResponseBody> unifiedPay(@Field("orderNum")String orderNum,@Field("payType")String payType);

    /**
     * 提醒发货
     * @param orderId
     * @return
     */
    @POST("v1/order/{orderId}/remind-delivery")
    Observable<ResponseBody> remindDelivery(@Path("orderId") String orderId);

    /**
     * 发票-公司
     * @param orderId
     * @param type
     * @param userType
     * @param title
     * @param content
     * @param province
     * @param city
     * @param area
     * @param address
     * @param money
     * @param taxNumber
     * @param bank
     * @param bankAccount
     * @param registerAddress
     * @param registerPhone
     * @return
     */
    @FormUrlEncoded
    @POST("v1/invoice")
    Observable<ResponseBody> creatCompanyInvoice(@Field("orderId") String orderId, @Field("type") String type,
                                                 @Field("userType") String userType, @Field("title")String title, @Field("content")String content,
                                                 @Field("province")String province, @Field("city")String city, @Field("area") String area,
                                                 @Field("address")String address,  @Field("money") String money,  @Field("taxNumber")String taxNumber,
                                                 @Field("bank")String bank,  @Field("bankAccount") String bankAccount,
                                                 @Field("registerAddress")String registerAddress, @Field("registerPhone")String registerPhone
                                                );

    /**
     * 发票-个人
     * @param orderId
     * @param type
     * @param userType
     * @param title
     * @param content
     * @param province
     * @param city
     * @param area
     * @param address
     * @param money
     * @return
     */
    @FormUrlEncoded
    @POST("v1/invoice")
    Observable<ResponseBody> creatPepInvoice(@Field("orderId") String orderId, @Field("type") String type,
                                                 @Field("userType") String userType, @Field("title")String title, @Field("content")String content,
                                                 @Field("province")String province, @Field("city")String city, @Field("area") String area,
                                                 @Field("address")String address,  @Field("money") String money
    );

    /**
     * 有机图录
     * @return
     */
    @GET("v1/organicLibrary/banners")
    Observable<ResponseBody> organicLibraryBanner();

    /**
     * 有机图录全部品牌
     * @param offset
     * @param limit
     * @return
     */
    @GET("v1/organicLibrary/products")
    Observable<ResponseBody> products(@Query("offset")String offset, @Query("limit")String limit,@Query("categoryId")String categoryId);

    /**
     * 有机商品列表
     * @param offset
     * @param limit
     * @return
     */
    @GET("v1/product/organicLibrary")
    Observable<ResponseBody> organicLibraryProduct(@Query("offset")String offset, @Query("limit")String limit);

    /**
     * 有机图录分类
     * @return
     */
    @GET("v1/organicLibrary/categories")
    Observable<ResponseBody> organicLibraryCategory();

    /**
     * 品牌精选
     * @return
     */
    @GET("v1/organicLibrary/brandSelections")
    Observable<ResponseBody> brandSelections();

    /**
     * 文章列表
     * @param offset
     * @param limit
     * @return
     */
    @GET("v1/organicLibrary/articles")
    Observable<ResponseBody> organicLibraryArticles(@Query("offset")String offset, @Query("limit")String limit);

    /**
     * 优惠券
     * @param uid
     * @param offset
     * @param limit
     * @return
     */
    @GET("v1/users/{uid}/coupons")
    Observable<ResponseBody> coupons(@Path("uid") String uid, @Query("offset") String offset, @Query("limit") String limit);

    /**
     * 新人弹窗
     * @param uid
     * @return
     */
    @GET("v1/users/{uid}/coupons/newUser")
    Observable<ResponseBody> homeDialog(@Path("uid")String uid);

    /**
     *获取华为obs相关信息
     * @param params
     * @return
     */
    @POST("v1/huawei/obs/temporary-signature")
    Observable<ResponseBody> getObsData(@Body Map<String, Object> params);

















    /****以前的分类*/
    /**
     * 分类
     *
     * @return
     */
    @GET("api/goods/cate")
    Observable<ResponseBody> cate();

    /**
     * 首页装修信息
     *
     * @return
     */
    @FormUrlEncoded
    @POST("api/Index/decor_infomation")
    Observable<ResponseBody> decorInfomation(@Field("page") String page, @Field("page_size") String page_size);

    /**
     * 品质好宅
     *
     * @param page
     * @param page_size
     * @return
     */
    @FormUrlEncoded
    @POST("api/Index/house_estate")
    Observable<ResponseBody> houseEstate(@Field("page") String page, @Field("page_size") String page_size);

    /**
     * 地区列表
     *
     * @return
     */
    @GET("api/Area/get_all_area")
    Observable<ResponseBody> getArea();

    /**
     * 地区列表三级
     *
     * @return
     */
    @GET("api/Area/get_city")
    Observable<ResponseBody> getCity();

    /**
     * 装修攻略
     *
     * @param page
     * @param page_size
     * @return
     */
    @FormUrlEncoded
    @POST("api/Index/decor_scheme")
    Observable<ResponseBody> decorScheme(@Field("page") String page, @Field("page_size") String page_size);

    /**
     * 热销商品
     *
     * @param page
     * @param page_size
     * @return
     */
    @FormUrlEncoded
    @POST("api/Index/seckill_goods")
    Observable<ResponseBody> seckillGoods(@Field("page") String page, @Field("page_size") String page_size);

    /**
     * 推荐商家
     *
     * @param page
     * @param page_size
     * @return
     */
    @FormUrlEncoded
    @POST("api/Index/recommend_shop")
    Observable<ResponseBody> recommendShop(@Field("page") String page, @Field("page_size") String page_size);

    /**
     * 楼盘详情
     *
     * @param id
     * @return
     */
    @FormUrlEncoded
    @POST("api/Index/estate_detail")
    Observable<ResponseBody> estateDetail(@Field("id") String id);

    /**
     * 预约看房
     *
     * @param estate_id
     * @param user_tel
     * @param user_name
     * @param reserve_time
     * @param remark
     * @return
     */
    @FormUrlEncoded
    @POST("api/Index/look_house")
    Observable<ResponseBody> lookHouse(@Field("estate_id") String estate_id, @Field("user_tel") String user_tel, @Field("user_name") String user_name, @Field("reserve_time") String reserve_time, @Field("remark") String remark);

    /**
     * 加入购物车
     *
     * @param sku_id      规格id
     * @param goods_num   商品数量
     * @param type
     * @return
     */
    @POST("api/cart/add")
    @FormUrlEncoded
    Observable<ResponseBody> addCart(@Field("sku_id") String sku_id, @Field("goods_num") String goods_num, @Field("type") String type);


    /**
     * 商品搜索
     *
     * @param price
     * @param title
     * @param number_sales
     * @param cate_id
     * @param comment
     * @return
     */
    @FormUrlEncoded
    @POST("api/goods/gets")
    Observable<ResponseBody> goodList(@Field("price") String price, @Field("title") String title, @Field("number_sales") String number_sales, @Field("cate_id") String cate_id, @Field("comment") String comment, @Field("sort") String sort, @Field("city") String city);

    /**
     * 首页搜索
     *
     * @param title
     * @return
     */
    @FormUrlEncoded
    @POST("api/Index/search")
    Observable<ResponseBody> search(@Field("title") String title);

    /**
     * 用户信息
     *
     * @return
     */
    @POST("api/Member/member_info")
    Observable<ResponseBody> memberInfo();

    /**
     * 购物车列表
     *
     * @return
     */
    @GET("api/cart/index")
    Observable<ResponseBody> cartInfo();

    /**
     * 获取家庭地址
     *
     * @return
     */
    @GET("api/Address/address_list")
    Observable<ResponseBody> getAddressList();

    /**
     * 新增地址
     *
     * @param name
     * @param phone
     * @param province_id
     * @param city_id
     * @param county_id
     * @param address
     * @param is_default
     * @return
     */
    @FormUrlEncoded
    @POST("api/Address/add_address")
    Observable<ResponseBody> addAddress(@Field("name") String name, @Field("phone") String phone, @Field("province") String province_id, @Field("city") String city_id, @Field("county") String county_id, @Field("address") String address, @Field("is_default") String is_default);

    /**
     * 地址详情
     *
     * @param id
     * @return
     */
    @FormUrlEncoded
    @POST("api/Address/address_detail")
    Observable<ResponseBody> detailAddress(@Field("id") String id);

    /**
     * 修改地址
     *
     * @param id
     * @param name
     * @param phone
     * @param province_id
     * @param city_id
     * @param county_id
     * @param address
     * @param is_default
     * @return
     */
    @FormUrlEncoded
    @POST("api/Address/edit_address")
    Observable<ResponseBody> editAddress(@Field("id") String id, @Field("name") String name, @Field("phone") String phone, @Field("province") String province_id, @Field("city") String city_id, @Field("county") String county_id, @Field("address") String address, @Field("is_default") String is_default);

    /**
     * 删除地址
     *
     * @param id
     * @return
     */
    @FormUrlEncoded
    @POST("api/Address/address_delete")
    Observable<ResponseBody> deleteAddress(@Field("id") String id);


    /**
     * 设为默认地址
     *
     * @param id
     * @return
     */
    @FormUrlEncoded
    @POST("api/Address/set_default")
    Observable<ResponseBody> setDefault(@Field("id") String id);

    /**
     * 优惠券列表
     *
     * @return
     */
    @POST("api/Coupon/coupon_list")
    Observable<ResponseBody> couponList();

    /**
     * 下单
     *
     * @param goods
     * @param address_id
     * @param pay
     * @param coupon_id
     * @return
     */
    @FormUrlEncoded
    @POST("api/Order/create")
    Observable<ResponseBody> createShopOrder(@Field("goods") String goods, @Field("address_id") String address_id, @Field("pay") String pay, @Field("coupon_id") String coupon_id);


    /**
     * 装修首页banner
     *
     * @return
     */
    @GET("api/Decor/banner")
    Observable<ResponseBody> decorBanner();

    /**
     * 装修分类
     *
     * @return
     */
    @GET("api/Decor/decor_cate")
    Observable<ResponseBody> decorCate();

    /**
     * 热门装修
     *
     * @param page
     * @param page_size
     * @return
     */
    @FormUrlEncoded
    @POST("api/Decor/decor_list")
    Observable<ResponseBody> decorList(@Field("cate_id") int cate_id, @Field("page") int page, @Field("page_size") int page_size);

    /**
     * 装修详情
     *
     * @param id
     * @return
     */
    @FormUrlEncoded
    @POST("api/Decor/decor_detail")
    Observable<ResponseBody> decorDetail(@Field("id") String id);

    /**
     * 订单列表
     *
     * @param page
     * @param pageSize
     * @return
     */
    @FormUrlEncoded
    @POST("api/Decor/order_list")
    Observable<ResponseBody> decorOrderList(@Field("page") int page, @Field("page_size") int pageSize);

    /**
     * 装修订单详情
     *
     * @param id
     * @return
     */
    @FormUrlEncoded
    @POST("api/Decor/order_detail")
    Observable<ResponseBody> decorOrderDetail(@Field("id") String id);

    /**
     * 获取装修签名信息
     *
     * @param order_id
     * @return
     */
    @GET("api/Decor/hx_info")
    Observable<ResponseBody> hxInfo(@Query("order_id") String order_id);

    /**
     * 提交评价
     *
     * @param order_id
     * @param content
     * @param rank
     * @param images
     * @return
     */
    @FormUrlEncoded
    @POST("api/Evaluate/submit_decor_evaluate")
    Observable<ResponseBody> submitDecorEvaluate(@Field("order_id") String order_id, @Field("content") String content, @Field("rank") String rank, @Field("images") String images);

    /**
     * 建造面积
     *
     * @return
     */
    @GET("api/Decor/house_area")
    Observable<ResponseBody> houseArea();

    /**
     * 几室几厅
     *
     * @return
     */
    @GET("api/Decor/house_type")
    Observable<ResponseBody> houseType();

    /**
     * 提交定制请求
     *
     * @param dcor_id
     * @param pay_type
     * @return
     */
    @FormUrlEncoded
    @POST("api/Decor/create_order")
    Observable<ResponseBody> createOrder(@Field("decor_id") String dcor_id, @Field("pay_type") String pay_type);

    /**
     * 获取退款详情
     *
     * @param order_no
     * @return
     */
    @GET("api/Refund/refund_info")
    Observable<ResponseBody> refundInfo(@Query("order_no") String order_no);

    /**
     * 退款原因
     *
     * @return
     */
    @GET("api/Refund/refund_reason")
    Observable<ResponseBody> refundReason();

    /**
     * 申请退款
     *
     * @param order_no
     * @param type
     * @param reason_id
     * @param amount
     * @param images
     * @param describe
     * @return
     */
    @FormUrlEncoded
    @POST("api/Refund/refund_apply")
    Observable<ResponseBody> refundApply(@Field("order_no") String order_no, @Field("type") String type, @Field("reason_id") String reason_id, @Field("amount") String amount, @Field("images") String images, @Field("describe") String describe);

    /**
     * 取消申请
     *
     * @param order_no
     * @return
     */
    @GET("api/Refund/revocation_refund")
    Observable<ResponseBody> revocationRefund(@Query("order_no") String order_no);

    /**
     * 商家资料
     *
     * @return
     */
    @GET("api/Member/business_scope")
    Observable<ResponseBody> businessScope();

    /**
     * 完善商家信息
     *
     * @param business_scope
     * @param license
     * @param production_certificate
     * @param quality_certificate
     * @param positive_card
     * @param back_card
     * @param quality_report
     * @return
     */
    @FormUrlEncoded
    @POST("api/Member/complete_business_info")
    Observable<ResponseBody> completeInfo(@Field("business_scope") String business_scope, @Field("license") String license, @Field("production_certificate") String production_certificate, @Field("quality_certificate") String quality_certificate, @Field("positive_card") String positive_card, @Field("back_card") String back_card, @Field("quality_report") String quality_report);

    /**
     * 企业认证
     *
     * @param phone
     * @param code
     * @param business_name
     * @param business_address
     * @return
     */
    @FormUrlEncoded
    @POST("api/Login/enterprise_register")
    Observable<ResponseBody> enterpriseRegister(@Field("phone") String phone, @Field("code") String code, @Field("business_name") String business_name, @Field("business_address") String business_address);

    /**
     * 预约信息
     *
     * @return
     */
    @GET("api/Apply/apply_info")
    Observable<ResponseBody> applyInfo();

    /**
     * 订单优惠券
     *
     * @param goods
     * @param address_id
     * @param type
     * @return
     */
    @FormUrlEncoded
    @POST("api/Coupon/get_coupon")
    Observable<ResponseBody> getCoupon(@Field("goods") String goods, @Field("address_id") String address_id, @Field("type") String type);

    /**
     * 编辑会员信息
     *
     * @param type
     * @param content
     * @return
     */
    @FormUrlEncoded
    @POST("api/Member/edit_member_info")
    Observable<ResponseBody> editInfo(@Field("type") String type, @Field("content") String content);

    /**
     * 金典案例
     *
     * @param house_type
     * @param house_area
     * @return
     */
    @FormUrlEncoded
    @POST("api/Decor/search_decor_list")
    Observable<ResponseBody> searchDecorList(@Field("house_type") String house_type, @Field("house_area") String house_area);
    //广场
    @GET("api/Community/index")
    Observable<ResponseBody> communityIndex();

    /**
     * Takes no parameters and returns the full forum list.
     */
    @GET("api/Community/forum_list")
    Observable<ResponseBody> forumList();

    /**
     * Paged by page and page_size sent as form Strings. A null value omits that field from the
     * body.
     */
    @FormUrlEncoded
    @POST("api/Member/my_forum_list")
    Observable<ResponseBody> dynamicList(@Field("page")String page, @Field("page_size")String page_size);

    /**
     * forum_id goes in the query; this is a GET with no body.
     */
    @GET("api/Community/forum_master")
    Observable<ResponseBody> forumMaster(@Query("forum_id")String forum_id);

    /**
     * GET with forum_id and type in the query. A null String argument drops that key from the URL
     * entirely instead of sending an empty value.
     */
    @GET("api/Community/forum_like")
    Observable<ResponseBody> forumLike(@Query("forum_id")String forum_id,@Query("type")String type);

    /**
     * GET request, so the comment text goes URL-encoded into the query string rather than a body.
     * Long content therefore lengthens the URL itself.
     */
    @GET("api/Comment/forum_comment")
    Observable<ResponseBody> forumComment(@Query("forum_id")String forum_id,@Query("content")String content);

    /**
     * page and page_size are ints here, so both are always sent. Any paging defaults must come
     * from the caller.
     */
    @GET("api/Comment/comment_list")
    Observable<ResponseBody> commentList(@Query("forum_id")String forum_id,@Query("page")int page,@Query("page_size")int page_size);

    /**
     * Paged replies under one comment, with int paging that is always sent.
     */
    @GET("api/Comment/reply_comment_list")
    Observable<ResponseBody> replyCommentList(@Query("comment_id")String comment_id,@Query("page")int page,@Query("page_size")int page_size);

    /**
     * Activities filtered by cate_id. A null cate_id drops the filter key from the query while
     * page and page_size are still sent.
     */
    @GET("api/Community/activity_list")
    Observable<ResponseBody> activityList(@Query("cate_id")String cate_id,@Query("page")int page,@Query("page_size")int page_size);

    /**
     * Looks up a single activity by id given in the query.
     */
    @GET("api/Community/activity_detail")
    Observable<ResponseBody> activityDetail(@Query("id")String id);

    /**
     * Forum detail on the Member path, unlike the Community-path forum calls. forum_id goes in the
     * query.
     */
    @GET("api/Member/forum_detail")
    Observable<ResponseBody> forumDetail(@Query("forum_id")String forum_id);

    /**
     * type is sent together with user_id; the same call serves both values the server accepts for
     * type.
     */
    @FormUrlEncoded
    @POST("api/Community/forum_attention")
    Observable<ResponseBody> forumAttention(@Field("user_id")String user_id,@Field("type")String type);

    /**
     * Paging as form Strings; a null value leaves that field out.
     */
    @FormUrlEncoded
    @POST("api/Member/attention_list")
    Observable<ResponseBody> attentionList(@Field("page") String page, @Field("page_size") String page_size);

    /**
     * Same paging form as attentionList.
     */
    @FormUrlEncoded
    @POST("api/Member/like_forum_list")
    Observable<ResponseBody> likeList(@Field("page") String page, @Field("page_size") String page_size);

    /**
     * Posts to the same issue_forum endpoint as issueForumVideo. The only difference is the "img"
     * field versus the "video" field, so the server tells the two apart by which of those keys is
     * present.
     */
    @FormUrlEncoded
    @POST("api/Community/issue_forum")
    Observable<ResponseBody> issueForumImg(@Field("title") String title, @Field("describe") String describe, @Field("img") String img);

    /**
     * Only the activity id is sent.
     */
    @FormUrlEncoded
    @POST("api/Community/apply_join")
    Observable<ResponseBody> applyJoin(@Field("activity_id") String activity_id);

    /**
     * Video counterpart of issueForumImg on the same endpoint. It sends "video" instead of "img";
     * the title and describe keys must stay the same in both.
     */
    @FormUrlEncoded
    @POST("api/Community/issue_forum")
    Observable<ResponseBody> issueForumVideo(@Field("title") String title, @Field("describe") String describe, @Field("video") String video);

    //公告
    @GET("api/Community/notice_detail")
    Observable<ResponseBody> noticeDetail(@Query("id")String id);

    //收藏
    @FormUrlEncoded
    @POST("api/Collect/add_collect")
    Observable<ResponseBody> addCollect(@Field("type") String type, @Field("id") String id);

    /**
     * Same fields as addCollect, so type and id must match what was used when adding.
     */
    @FormUrlEncoded
    @POST("api/Collect/cancel_collect")
    Observable<ResponseBody> cancelCollect(@Field("type") String type, @Field("id") String id);

    /**
     * type selects which collection is listed, and paging is sent as Strings.
     */
    @FormUrlEncoded
    @POST("api/Collect/collect_list")
    Observable<ResponseBody> collectList(@Field("type") String type, @Field("page") String page, @Field("page_size") String page_size);

    /**
     * Overloads the v1 orderList by parameter types. This one takes int status, page and
     * page_size, which Retrofit always writes into the query. Unlike the String parameters of the
     * other overload, they can never be left out by passing null.
     */
    @GET("api/Order/order_list")
    Observable<ResponseBody> orderList(@Query("status") int status, @Query("title") String title, @Query("page") int page, @Query("page_size") int page_size);

    /**
     * GET carrying order_no in the query. The action depends only on that key.
     */
    @GET("api/Order/confirm_arrival")
    Observable<ResponseBody> confirmArrival(@Query("order_no") String order_no);

    /**
     * images is a single String field, so several images must already be joined into one value by
     * the caller.
     */
    @FormUrlEncoded
    @POST("api/Evaluate/submit_goods_evaluate")
    Observable<ResponseBody> submitGoodsEvaluate(@Field("order_no") String order_no, @Field("content") String content, @Field("rank") String rank, @Field("images") String images);

    /**
     * Takes no parameters; it supplies the express ids that submitLogistics sends.
     */
    @GET("api/Refund/express_list")
    Observable<ResponseBody> expressList();

    /**
     * express_id is expected to come from expressList.
     */
    @FormUrlEncoded
    @POST("api/Refund/submit_logistics")
    Observable<ResponseBody> submitLogistics(@Field("order_no") String order_no, @Field("express_id") String express_id, @Field("send_no") String send_no);

    /**
     * images is one String field, as in submitGoodsEvaluate.
     */
    @FormUrlEncoded
    @POST("api/Member/submit_complain")
    Observable<ResponseBody> submitComplain(@Field("question") String question, @Field("images") String images, @Field("suggest") String suggest);

    /**
     * Takes no parameters.
     */
    @GET("api/News/store_news")
    Observable<ResponseBody> storeNews();

    /**
     * The code is sent with the new phone; the server checks them as a pair.
     */
    @FormUrlEncoded
    @POST("api/Member/update_phone")
    Observable<ResponseBody> updatePhone(@Field("phone") String phone, @Field("code")String code);


    /**
     * Shares the submit_apply endpoint with submitApply1 below. This variant also sends "address";
     * keep the other field names identical in both so the server sees the same form apart from
     * that one field.
     */
    @FormUrlEncoded
    @POST("api/Apply/submit_apply")
    Observable<ResponseBody> submitApply(@Field("type") String type, @Field("name") String name, @Field("phone") String phone, @Field("positive_card") String positive_card, @Field("back_card") String back_card,
                                         @Field("address") String address, @Field("license") String license,@Field("taxation") String taxation,  @Field("organiza") String organiza,
                                         @Field("authoriza") String authoriza, @Field("production_certificate") String production_certificate);

    /**
     * Same endpoint and fields as submitApply but with no "address" field. Because the parameters
     * differ only by one String, a call site with ten arguments gets this one and a call site with
     * eleven gets submitApply.
     */
    @FormUrlEncoded
    @POST("api/Apply/submit_apply")
    Observable<ResponseBody> submitApply1(@Field("type") String type, @Field("name") String name, @Field("phone") String phone, @Field("positive_card") String positive_card, @Field("back_card") String back_card,
                                          @Field("license") String license,@Field("taxation") String taxation,  @Field("organiza") String organiza,
                                          @Field("authoriza") String authoriza, @Field("production_certificate") String production_certificate);


    /**
     * images is a single String, and all values are sent as form Strings, with nulls left out.
     */
    @FormUrlEncoded
    @POST("api/Apply/submit_shop_demand")
    Observable<ResponseBody> submitDemand(@Field("budget") String budget, @Field("explain") String explain, @Field("number") String number, @Field("spec") String spec,
                                          @Field("address") String address, @Field("images") String images);
}
