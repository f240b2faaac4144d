/*
 * Stand-in for the shop API server (UrlConfig.baseUrl), which cannot be had: the in-memory state it
 * answers from (users, sessions, SMS codes, catalogue, cart, orders, wallet, stocks...), seeded from
 * /shopserver/seed.json, and the computations several areas share (per-user prices, invite profit,
 * order snapshots and money formatting).
 */
package shopserver;

import com.google.gson.JsonArray;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Store {

    static final long DAY = 24L * 60 * 60 * 1000;
    static final long HOUR = 60L * 60 * 1000;

    // ---------------------------------------------------------------- model (field names = seed keys)

    static final class AppVersion {
        int versionCode;
        int versionMinCode;
        String versionName;
        String changeLog;
        String downloadUrl;
    }

    static final class Rates {
        BigDecimal level1Rate;
        BigDecimal level2Rate;
    }

    static final class CouponTemplate {
        String name;
        BigDecimal reduceMoney;
        BigDecimal minMoney;
        int days;
    }

    static final class User {
        String id, phone, password, nickname, birthday, avatar, inviteCode, inviterId;
        int gender, role;
        boolean verified;
        String realName, identity, positiveImg, negativeImg, authPhone;
        long verifiedAt;
        BigDecimal balance;
        double daysAgo;
        long createAt;
    }

    static final class Address {
        String id, uid, name, phone, province, city, area, address, tag;
        boolean defaultIn;
    }

    static final class Category {
        String id, name, icon;
    }

    static final class Tag {
        String name, color;
    }

    static final class AttrValue {
        String id, name;
    }

    static final class Attr {
        String id, name;
        List<AttrValue> values;
    }

    static final class Sku {
        String id, attrValueIds;
        BigDecimal price, reBuyPrice;
        int stock;
    }

    static final class Content {
        String productId;
        int num;
    }

    static final class Product {
        String id, name, categoryId, organicCategoryId, cover, text, videoUrl;
        int partnerId, sales;
        boolean boutique;
        List<String> bannerUrls;
        List<Tag> tags;
        List<Attr> attrs;
        List<Sku> skus;
        List<Content> contents;
    }

    static final class Banner {
        String imgUrl;
        JsonArray path;
    }

    static final class Article {
        String id, categoryId, title, outline, text, coverUrl, videoUrl, author;
        int type;
        double daysAgo;
        long createAt;
    }

    static final class Brand {
        String id, name, imgUrl;
        List<String> productIds;
    }

    static final class Share {
        String id, content;
        List<String> images;
        double daysAgo;
        long createAt;
    }

    static final class Coupon {
        String id, uid, name, orderId;
        BigDecimal reduceMoney, minMoney;
        int days;
        boolean used, newUser;
        long effectiveEndTime;
    }

    static final class SeedLine {
        String skuId;
        int quantity;
        int type;
    }

    static final class Line {
        String productId, skuId, name, cover, attrs;
        BigDecimal price;
        int quantity, partnerId, type;
    }

    static final class Ship {
        String name = "", phone = "", province = "", city = "", area = "", address = "";
    }

    static final class Order {
        String id, orderNum, uid, comment = "", userCouponId = "", storeId = "", pickUpId = "";
        String addressId, express = "", shipCode = "", expressCode = "";
        int type, status, payType = -1, remindCount;
        boolean paid;
        List<SeedLine> lines;
        List<Line> items;
        BigDecimal totalPrice, totalDiscount, realPrice;
        Ship ship;
        double daysAgo;
        long createAt, payAt, shipAt, finishAt, remindAt;
    }

    static final class StockItem {
        String id, productId, name, cover;
        int totalNum, remainNum;
    }

    static final class Stock {
        String id, uid, orderId;
        List<StockItem> items;
        long createAt;
    }

    static final class Refund {
        String id, uid, orderId, reason;
        int status;
        BigDecimal money;
        List<Line> items;
        double daysAgo;
        long createAt;
    }

    static final class WalletEntry {
        String id, uid, des;
        BigDecimal money;
        int type;
        double daysAgo;
        long createAt;
    }

    static final class Withdrawal {
        String id, uid, holdName, bankNum;
        BigDecimal money;
        int status;
        double daysAgo;
        long createAt;
    }

    static final class Recharge {
        String id, uid, orderNum;
        BigDecimal money;
        int status, payType = -1;
        double daysAgo;
        long createAt, payAt;
    }

    static final class CartLine {
        String id, uid, productId, skuId;
        int num;
        boolean checked;
    }

    static final class Invoice {
        String id, uid, orderId, type, userType, title, content, province, city, area, address;
        String taxNumber, bank, bankAccount, registerAddress, registerPhone;
        BigDecimal money;
        long createAt;
    }

    static final class Feedback {
        String id, uid, content;
        long createAt;
    }

    static final class SmsCode {
        String code;
        long sentAt;
    }

    static final class Upload {
        byte[] bytes;
        String contentType;
    }

    /** Everything seed.json holds; the lists are what the server then changes. */
    static final class Data {
        AppVersion appVersion;
        Rates split;
        CouponTemplate newUserCoupon;
        List<User> users;
        List<Address> addresses;
        List<Category> categories, organicCategories;
        List<Product> products;
        List<Banner> banners, organicBanners;
        List<Article> articles;
        List<Brand> brands;
        List<Share> shares;
        List<Coupon> coupons;
        List<Order> orders;
        List<Stock> stocks;
        List<Refund> refunds;
        List<WalletEntry> walletHistory;
        List<Withdrawal> withdrawals;
        List<Recharge> recharges;
    }

    // ---------------------------------------------------------------- state

    final String baseUrl;
    final String uploadHost;
    final SecureRandom random = new SecureRandom();

    Data data;
    List<CartLine> cart;
    List<Invoice> invoices;
    List<Feedback> feedbacks;
    Map<String, String> sessions;          // token -> uid
    Map<String, SmsCode> smsCodes;         // phone|smsType -> code
    Map<String, String> lastSms;           // phone -> latest code
    Map<String, Upload> uploads;           // OBS key -> file
    long seq;

    Store(String baseUrl, String uploadHost) {
        this.baseUrl = baseUrl;
        this.uploadHost = uploadHost;
        reset();
    }

    void reset() {
        String text = readSeed().replace("{base}", baseUrl);
        data = ShopServer.GSON.fromJson(text, Data.class);
        cart = new ArrayList<>();
        invoices = new ArrayList<>();
        feedbacks = new ArrayList<>();
        sessions = new HashMap<>();
        smsCodes = new HashMap<>();
        lastSms = new HashMap<>();
        uploads = new HashMap<>();
        seq = 1000;
        prepareSeed();
    }

    private static String readSeed() {
        try (InputStream in = Store.class.getResourceAsStream("/shopserver/seed.json")) {
            if (in == null) {
                throw new IllegalStateException("/shopserver/seed.json not on the classpath");
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static <T> List<T> list(List<T> l) {
        return l == null ? new ArrayList<T>() : l;
    }

    /** Fills what the seed leaves to computation: times, snapshots, totals, roles, coupon dates. */
    private void prepareSeed() {
        long now = System.currentTimeMillis();
        data.users = list(data.users);
        data.addresses = list(data.addresses);
        data.categories = list(data.categories);
        data.organicCategories = list(data.organicCategories);
        data.products = list(data.products);
        data.banners = list(data.banners);
        data.organicBanners = list(data.organicBanners);
        data.articles = list(data.articles);
        data.brands = list(data.brands);
        data.shares = list(data.shares);
        data.coupons = list(data.coupons);
        data.orders = list(data.orders);
        data.stocks = list(data.stocks);
        data.refunds = list(data.refunds);
        data.walletHistory = list(data.walletHistory);
        data.withdrawals = list(data.withdrawals);
        data.recharges = list(data.recharges);
        for (User u : data.users) {
            u.createAt = now - (long) (u.daysAgo * DAY);
            if (u.balance == null) {
                u.balance = BigDecimal.ZERO;
            }
            u.nickname = orEmpty(u.nickname);
            u.birthday = orEmpty(u.birthday);
            u.avatar = orEmpty(u.avatar);
            u.inviterId = orEmpty(u.inviterId);
            if (u.verified) {
                u.verifiedAt = u.createAt;
                u.authPhone = u.phone;
                u.positiveImg = baseUrl + "img/id-front.png";
                u.negativeImg = baseUrl + "img/id-back.png";
            }
        }
        for (Product p : data.products) {
            p.tags = list(p.tags);
            p.attrs = list(p.attrs);
            p.skus = list(p.skus);
            p.contents = list(p.contents);
            p.videoUrl = orEmpty(p.videoUrl);
            if (p.bannerUrls == null || p.bannerUrls.isEmpty()) {
                p.bannerUrls = new ArrayList<>();
                p.bannerUrls.add(p.cover);
            }
            if (p.text == null) {
                p.text = "<p>" + p.name + "</p><img src=\"" + p.cover + "\"/>";
            }
        }
        for (Article a : data.articles) {
            a.createAt = now - (long) (a.daysAgo * DAY);
            a.coverUrl = orEmpty(a.coverUrl);
            a.videoUrl = orEmpty(a.videoUrl);
            if (a.author == null) {
                a.author = "纳富山";
            }
        }
        for (Share s : data.shares) {
            s.createAt = now - (long) (s.daysAgo * DAY);
            s.images = list(s.images);
        }
        for (Coupon c : data.coupons) {
            c.effectiveEndTime = now + c.days * DAY;
            c.orderId = orEmpty(c.orderId);
        }
        for (Order o : data.orders) {
            o.createAt = now - (long) (o.daysAgo * DAY);
            Address a = o.addressId == null ? null : address(o.uid, o.addressId);
            o.ship = shipOf(a);
            o.items = new ArrayList<>();
            for (SeedLine sl : list(o.lines)) {
                Sku sku = sku(sl.skuId);
                Product p = productOfSku(sl.skuId);
                Line line = line(p, sku, sl.quantity, sku.price);
                line.type = sl.type;
                if (sl.type == 1) {
                    line.price = BigDecimal.ZERO;
                }
                o.items.add(line);
            }
            o.lines = null;
            o.totalPrice = BigDecimal.ZERO;
            for (Line l : o.items) {
                o.totalPrice = o.totalPrice.add(l.price.multiply(BigDecimal.valueOf(l.quantity)));
            }
            o.totalDiscount = BigDecimal.ZERO;
            o.realPrice = o.totalPrice;
            o.orderNum = "NFS" + new SimpleDateFormat("yyyyMMdd").format(new Date(o.createAt)) + pad(o.id);
            o.storeId = orEmpty(o.storeId);
            o.pickUpId = orEmpty(o.pickUpId);
            if (o.status > 0 || o.paid) {
                o.paid = true;
                o.payType = 0;
                o.payAt = Math.min(now, o.createAt + 10 * 60 * 1000);
            }
            if (o.status >= 2 && a != null) {
                o.shipAt = Math.min(now, o.createAt + DAY);
                o.express = "顺丰速运";
                o.shipCode = "SF";
                o.expressCode = "SF" + pad(o.id) + "000" + o.uid;
            }
            if (o.status == 3) {
                o.finishAt = Math.min(now, o.createAt + 3 * DAY);
            }
        }
        for (User u : data.users) {
            u.role = roleOf(u);
        }
        for (Stock s : data.stocks) {
            s.items = list(s.items);
            Order o = order(s.orderId);
            s.createAt = o == null ? now : o.payAt;
            for (StockItem it : s.items) {
                Product p = product(it.productId);
                it.name = p.name;
                it.cover = p.cover;
            }
        }
        for (Refund r : data.refunds) {
            r.createAt = now - (long) (r.daysAgo * DAY);
            Order o = order(r.orderId);
            r.money = o.realPrice;
            r.items = o.items;
        }
        for (WalletEntry w : data.walletHistory) {
            w.createAt = now - (long) (w.daysAgo * DAY);
            w.id = nextId();
        }
        for (Withdrawal w : data.withdrawals) {
            w.createAt = now - (long) (w.daysAgo * DAY);
        }
        for (Recharge r : data.recharges) {
            r.createAt = now - (long) (r.daysAgo * DAY);
            r.orderNum = "RC" + new SimpleDateFormat("yyyyMMdd").format(new Date(r.createAt)) + pad(r.id);
            if (r.status == 1) {
                r.payAt = r.createAt + 60 * 1000;
            }
        }
    }

    // ---------------------------------------------------------------- helpers

    String nextId() {
        return String.valueOf(++seq);
    }

    static String pad(String id) {
        StringBuilder sb = new StringBuilder(id);
        while (sb.length() < 4) {
            sb.insert(0, '0');
        }
        return sb.toString();
    }

    static String orEmpty(String s) {
        return s == null ? "" : s;
    }

    static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** Money as the app shows it: "12.50". */
    static String money(BigDecimal v) {
        return (v == null ? BigDecimal.ZERO : v).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    String newToken() {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    // ---------------------------------------------------------------- look-ups

    User user(String id) {
        for (User u : data.users) {
            if (u.id.equals(id)) {
                return u;
            }
        }
        return null;
    }

    User userByPhone(String phone) {
        for (User u : data.users) {
            if (u.phone.equals(phone)) {
                return u;
            }
        }
        return null;
    }

    User userByInviteCode(String code) {
        for (User u : data.users) {
            if (u.inviteCode.equalsIgnoreCase(code.trim())) {
                return u;
            }
        }
        return null;
    }

    Address address(String uid, String id) {
        for (Address a : data.addresses) {
            if (a.uid.equals(uid) && a.id.equals(id)) {
                return a;
            }
        }
        return null;
    }

    Product product(String id) {
        for (Product p : data.products) {
            if (p.id.equals(id)) {
                return p;
            }
        }
        return null;
    }

    Sku sku(String id) {
        for (Product p : data.products) {
            for (Sku s : p.skus) {
                if (s.id.equals(id)) {
                    return s;
                }
            }
        }
        return null;
    }

    Product productOfSku(String skuId) {
        for (Product p : data.products) {
            for (Sku s : p.skus) {
                if (s.id.equals(skuId)) {
                    return p;
                }
            }
        }
        return null;
    }

    Order order(String id) {
        for (Order o : data.orders) {
            if (o.id.equals(id)) {
                return o;
            }
        }
        return null;
    }

    Stock stock(String id) {
        for (Stock s : data.stocks) {
            if (s.id.equals(id)) {
                return s;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- shared computations

    /** "5kg 礼盒装": the names of the attribute values a SKU is made of, in attribute order. */
    static String skuName(Product p, Sku sku) {
        StringBuilder sb = new StringBuilder();
        List<String> ids = java.util.Arrays.asList(sku.attrValueIds.split(","));
        for (Attr a : p.attrs) {
            for (AttrValue v : a.values) {
                if (ids.contains(v.id)) {
                    if (sb.length() > 0) {
                        sb.append(' ');
                    }
                    sb.append(v.name);
                }
            }
        }
        return sb.toString();
    }

    static String partnerName(int partnerId) {
        switch (partnerId) {
            case 1:
                return "纳吉合伙人套餐";
            case 2:
                return "纳祥合伙人套餐";
            case 3:
                return "纳福合伙人套餐";
            default:
                return "";
        }
    }

    Line line(Product p, Sku sku, int quantity, BigDecimal price) {
        Line l = new Line();
        l.productId = p.id;
        l.skuId = sku.id;
        l.name = p.name;
        l.cover = p.cover;
        l.attrs = skuName(p, sku);
        l.price = price;
        l.quantity = quantity;
        l.partnerId = p.partnerId;
        return l;
    }

    static Ship shipOf(Address a) {
        Ship s = new Ship();
        if (a != null) {
            s.name = a.name;
            s.phone = a.phone;
            s.province = a.province;
            s.city = a.city;
            s.area = a.area;
            s.address = a.address;
        }
        return s;
    }

    /** Paid and neither cancelled nor refunded: counts for sales, re-buy prices and invite profit. */
    static boolean counts(Order o) {
        return o.paid && o.status >= 1;
    }

    /** A user who has bought a product before pays its re-buy price. */
    boolean reBuy(User u, Product p) {
        if (u == null) {
            return false;
        }
        for (Order o : data.orders) {
            if (o.uid.equals(u.id) && counts(o)) {
                for (Line l : o.items) {
                    if (l.type == 0 && l.productId.equals(p.id)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    BigDecimal priceFor(User u, Product p, Sku sku) {
        return reBuy(u, p) ? sku.reBuyPrice : sku.price;
    }

    /** Lowest SKU price: what lists show. */
    static BigDecimal minPrice(Product p) {
        BigDecimal min = null;
        for (Sku s : p.skus) {
            if (min == null || s.price.compareTo(min) < 0) {
                min = s.price;
            }
        }
        return min == null ? BigDecimal.ZERO : min;
    }

    static BigDecimal minReBuyPrice(Product p) {
        BigDecimal min = null;
        for (Sku s : p.skus) {
            if (min == null || s.reBuyPrice.compareTo(min) < 0) {
                min = s.reBuyPrice;
            }
        }
        return min == null ? BigDecimal.ZERO : min;
    }

    /** Partner level: the highest package the user has paid for (0 = ordinary user). */
    int roleOf(User u) {
        int role = 0;
        for (Order o : data.orders) {
            if (o.uid.equals(u.id) && counts(o)) {
                for (Line l : o.items) {
                    if (l.type == 0) {
                        role = Math.max(role, l.partnerId);
                    }
                }
            }
        }
        return role;
    }

    List<User> invitees(String uid) {
        List<User> l = new ArrayList<>();
        for (User u : data.users) {
            if (uid.equals(u.inviterId)) {
                l.add(u);
            }
        }
        return l;
    }

    List<Order> ordersOf(String uid) {
        List<Order> l = new ArrayList<>();
        for (Order o : data.orders) {
            if (o.uid.equals(uid)) {
                l.add(o);
            }
        }
        return l;
    }

    BigDecimal profit(Order o, int level) {
        BigDecimal rate = level == 1 ? data.split.level1Rate : data.split.level2Rate;
        return o.realPrice.multiply(rate).setScale(2, RoundingMode.HALF_UP);
    }

    /** Profit the inviter earns at the given level from one invitee's counted orders. */
    BigDecimal profitFrom(User invitee, int level) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Order o : ordersOf(invitee.id)) {
            if (counts(o)) {
                sum = sum.add(profit(o, level));
            }
        }
        return sum;
    }

    WalletEntry walletEntry(String uid, String des, BigDecimal signedMoney, int type) {
        WalletEntry w = new WalletEntry();
        w.id = nextId();
        w.uid = uid;
        w.des = des;
        w.money = signedMoney;
        w.type = type;
        w.createAt = System.currentTimeMillis();
        data.walletHistory.add(w);
        return w;
    }

    // ---------------------------------------------------------------- SMS

    String sendSms(String phone, String smsType) {
        String code = String.format("%06d", random.nextInt(1000000));
        SmsCode c = new SmsCode();
        c.code = code;
        c.sentAt = System.currentTimeMillis();
        smsCodes.put(phone + "|" + smsType, c);
        lastSms.put(phone, code);
        System.out.println("[shopserver SMS] to " + phone + " (smsType " + smsType + "): 验证码 " + code);
        return code;
    }

    /** Checks and uses up the latest code sent to this phone for this purpose (valid 10 minutes). */
    void checkSms(String phone, String smsType, String code) throws ApiError {
        if (empty(code)) {
            throw new ApiError(400, "请输入验证码");
        }
        SmsCode c = smsCodes.get(phone + "|" + smsType);
        if (c == null || !c.code.equals(code.trim())) {
            throw new ApiError(400, "验证码错误");
        }
        if (System.currentTimeMillis() - c.sentAt > 10 * 60 * 1000) {
            throw new ApiError(400, "验证码已过期");
        }
        smsCodes.remove(phone + "|" + smsType);
    }
}
