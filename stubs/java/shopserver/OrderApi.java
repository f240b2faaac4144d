/*
 * Stand-in for the shop API server (UrlConfig.baseUrl): cart, checkout and orders. Cart lines and
 * ticks, order preparation (lines, totals, best coupon), creation (status 0 待付款), payment
 * (payType 0 wallet is settled here; 2 WeChat and 3 Alipay hand out a pay token and stay unpaid),
 * cancel, remind, confirm receipt, tracking, refunds, invoices and recharge orders.
 */
package shopserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;

final class OrderApi {

    private OrderApi() {
    }

    static void register(ShopServer server, Store s) {
        server.route("POST", "v1/users/{uid}/cart", r -> addCart(r, s));
        server.route("GET", "v1/users/{uid}/cart", r -> cartList(s, r.pathUser()));
        server.route("POST", "v1/users/{uid}/cart/check", r -> tick(r, s, true));
        server.route("POST", "v1/users/{uid}/cart/uncheck", r -> tick(r, s, false));
        server.route("POST", "v1/users/{uid}/cart/delete", r -> deleteCart(r, s));
        server.route("POST", "v1/order/prepare", r -> prepare(r, s));
        server.route("POST", "v1/order/create", r -> create(r, s));
        server.route("POST", "v1/payments/unifiedPay", r -> unifiedPay(r, s));
        server.route("GET", "v1/order", r -> orderList(r, s));
        server.route("GET", "v1/order/{id}", r -> orderJson(myOrder(r, s, r.var("id"))));
        server.route("POST", "v1/order/{id}/cancel", r -> cancel(r, s));
        server.route("POST", "v1/order/{id}/remind-delivery", r -> remind(r, s));
        server.route("POST", "v1/order/{id}/confirmOrder", r -> confirm(r, s));
        server.route("POST", "v1/order/{id}/shipment-message", r -> shipment(r, s));
        server.route("POST", "v1/refunds", r -> applyRefund(r, s));
        server.route("GET", "v1/refunds", r -> refundList(r, s));
        server.route("GET", "v1/refunds/{id}", r -> refundDetail(r, s));
        server.route("POST", "v1/invoice", r -> invoice(r, s));
        server.route("POST", "v1/order/recharge", r -> recharge(r, s));
    }

    // ---------------------------------------------------------------- cart

    private static Object addCart(Req r, Store s) throws ApiError {
        Store.User u = r.pathUser();
        Store.Product p = s.product(r.need("productId", "商品不存在"));
        if (p == null) {
            throw new ApiError(404, "商品不存在");
        }
        String skuId = Store.orEmpty(r.param("skuId")).trim();
        Store.Sku sku = null;
        if (skuId.isEmpty()) {
            if (p.skus.size() != 1) {
                throw new ApiError(400, "请选择规格");
            }
            sku = p.skus.get(0);
        } else {
            for (Store.Sku k : p.skus) {
                if (k.id.equals(skuId)) {
                    sku = k;
                }
            }
            if (sku == null) {
                throw new ApiError(400, "商品规格不存在");
            }
        }
        int num = r.intParam("num", 0);
        if (num < 1) {
            throw new ApiError(400, "购买数量有误");
        }
        Store.CartLine line = null;
        for (Store.CartLine c : s.cart) {
            if (c.uid.equals(u.id) && c.skuId.equals(sku.id)) {
                line = c;
            }
        }
        int total = num + (line == null ? 0 : line.num);
        if (total > sku.stock) {
            throw new ApiError(400, "库存不足");
        }
        if (line == null) {
            line = new Store.CartLine();
            line.id = s.nextId();
            line.uid = u.id;
            line.productId = p.id;
            line.skuId = sku.id;
            line.checked = true;
            s.cart.add(line);
        }
        line.num = total;
        return Store.obj("cartId", line.id, "num", line.num);
    }

    private static List<Object> cartList(Store s, Store.User u) {
        List<Object> l = new ArrayList<>();
        for (Store.CartLine c : s.cart) {
            if (!c.uid.equals(u.id)) {
                continue;
            }
            Store.Product p = s.product(c.productId);
            Store.Sku k = s.sku(c.skuId);
            l.add(Store.obj(
                    "cartId", c.id,
                    "productId", p.id,
                    "skuId", k.id,
                    "skuCover", p.cover,
                    "productName", p.name,
                    "skuName", Store.skuName(p, k),
                    "price", Store.money(s.priceFor(u, p, k)),
                    "num", c.num,
                    "stock", k.stock,
                    "packLevel", Store.partnerName(p.partnerId),
                    "checked", c.checked));
        }
        return l;
    }

    private static List<Store.CartLine> cartLines(Req r, Store s, Store.User u) throws ApiError {
        JsonElement ids = r.body().get("cartIds");
        if (ids == null || !ids.isJsonArray() || ids.getAsJsonArray().size() == 0) {
            throw new ApiError(400, "请选择商品");
        }
        List<Store.CartLine> l = new ArrayList<>();
        for (JsonElement e : ids.getAsJsonArray()) {
            for (Store.CartLine c : s.cart) {
                if (c.uid.equals(u.id) && c.id.equals(e.getAsString())) {
                    l.add(c);
                }
            }
        }
        if (l.isEmpty()) {
            throw new ApiError(404, "购物车商品不存在");
        }
        return l;
    }

    private static Object tick(Req r, Store s, boolean checked) throws ApiError {
        Store.User u = r.pathUser();
        for (Store.CartLine c : cartLines(r, s, u)) {
            c.checked = checked;
        }
        return cartList(s, u);
    }

    private static Object deleteCart(Req r, Store s) throws ApiError {
        Store.User u = r.pathUser();
        s.cart.removeAll(cartLines(r, s, u));
        return cartList(s, u);
    }

    // ---------------------------------------------------------------- checkout

    private static final class Priced {
        List<Store.Line> lines = new ArrayList<>();
        List<String> cartIds = new ArrayList<>();
        BigDecimal total = BigDecimal.ZERO;
        int type;
    }

    /** The lines of a prepare/create body, priced for this user; checks SKUs, quantities and stock. */
    private static Priced price(Store s, Store.User u, JsonObject body) throws ApiError {
        JsonElement items = body.get("items");
        if (items == null || !items.isJsonArray() || items.getAsJsonArray().size() == 0) {
            throw new ApiError(400, "请选择商品");
        }
        Priced pr = new Priced();
        int packs = 0;
        for (JsonElement e : items.getAsJsonArray()) {
            JsonObject it = e.getAsJsonObject();
            String cartId = str(it, "cartId");
            String skuId = str(it, "skuId");
            int quantity;
            try {
                quantity = Integer.parseInt(str(it, "quantity").trim());
            } catch (NumberFormatException ex) {
                quantity = 0;
            }
            if (!cartId.isEmpty()) {
                Store.CartLine line = null;
                for (Store.CartLine c : s.cart) {
                    if (c.uid.equals(u.id) && c.id.equals(cartId)) {
                        line = c;
                    }
                }
                if (line == null) {
                    throw new ApiError(404, "购物车商品不存在");
                }
                if (skuId.isEmpty()) {
                    skuId = line.skuId;
                }
                if (quantity < 1) {
                    quantity = line.num;
                }
                pr.cartIds.add(cartId);
            }
            Store.Sku k = s.sku(skuId);
            if (k == null) {
                throw new ApiError(404, "商品不存在");
            }
            if (quantity < 1) {
                throw new ApiError(400, "购买数量有误");
            }
            if (quantity > k.stock) {
                throw new ApiError(400, "库存不足");
            }
            Store.Product p = s.productOfSku(skuId);
            Store.Line line = s.line(p, k, quantity, s.priceFor(u, p, k));
            pr.lines.add(line);
            pr.total = pr.total.add(line.price.multiply(BigDecimal.valueOf(quantity)));
            if (p.partnerId != 0) {
                packs++;
            }
        }
        if (packs > 0 && packs < pr.lines.size()) {
            throw new ApiError(400, "合伙人套餐请单独下单");
        }
        pr.type = packs > 0 ? 1 : 0;
        return pr;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static boolean usable(Store.Coupon c, Store.User u, BigDecimal total) {
        return c.uid.equals(u.id) && !c.used && c.effectiveEndTime > System.currentTimeMillis()
                && total.compareTo(c.minMoney) >= 0;
    }

    private static Store.Coupon coupon(Store s, Store.User u, String id, BigDecimal total) throws ApiError {
        for (Store.Coupon c : s.data.coupons) {
            if (c.id.equals(id) && c.uid.equals(u.id)) {
                if (!usable(c, u, total)) {
                    throw new ApiError(400, "优惠券不可用");
                }
                return c;
            }
        }
        throw new ApiError(404, "优惠券不存在");
    }

    private static Object prepare(Req r, Store s) throws ApiError {
        Store.User u = r.user();
        JsonObject body = r.body();
        Priced pr = price(s, u, body);
        List<Object> coupons = new ArrayList<>();
        Store.Coupon best = null;
        for (Store.Coupon c : s.data.coupons) {
            if (usable(c, u, pr.total)) {
                coupons.add(WalletApi.couponJson(c));
                if (best == null || c.reduceMoney.compareTo(best.reduceMoney) > 0) {
                    best = c;
                }
            }
        }
        String wanted = str(body, "userCouponId");
        if (!wanted.isEmpty()) {
            best = coupon(s, u, wanted, pr.total);
        }
        BigDecimal discount = best == null ? BigDecimal.ZERO : best.reduceMoney.min(pr.total);
        List<Object> items = new ArrayList<>();
        for (int i = 0; i < pr.lines.size(); i++) {
            Store.Line l = pr.lines.get(i);
            JsonObject it = body.getAsJsonArray("items").get(i).getAsJsonObject();
            items.add(Store.obj(
                    "cartId", str(it, "cartId"),
                    "skuId", l.skuId,
                    "productId", l.productId,
                    "name", l.name,
                    "cover", l.cover,
                    "attrs", l.attrs,
                    "price", Store.money(l.price),
                    "quantity", l.quantity,
                    "partnerId", l.partnerId,
                    "stock", s.sku(l.skuId).stock));
        }
        return Store.obj(
                "type", pr.type,
                "needAddress", pr.type == 0,
                "items", items,
                "totalPrice", Store.money(pr.total),
                "freight", "0.00",
                "couponDiscount", Store.money(discount),
                "totalDiscount", Store.money(discount),
                "realPrice", Store.money(pr.total.subtract(discount)),
                "userCouponId", best == null ? "" : best.id,
                "couponName", best == null ? "" : best.name,
                "coupons", coupons);
    }

    private static Object create(Req r, Store s) throws ApiError {
        Store.User u = r.user();
        JsonObject body = r.body();
        Priced pr = price(s, u, body);
        String addressId = str(body, "addressId");
        Store.Address a = null;
        if (!addressId.isEmpty()) {
            a = s.address(u.id, addressId);
            if (a == null) {
                throw new ApiError(404, "收货地址不存在");
            }
        } else if (pr.type == 0) {
            throw new ApiError(400, "请选择收货地址");
        }
        Store.Coupon c = null;
        String couponId = str(body, "userCouponId");
        if (!couponId.isEmpty()) {
            c = coupon(s, u, couponId, pr.total);
        }
        Store.Order o = new Store.Order();
        o.id = s.nextId();
        o.uid = u.id;
        o.type = pr.type;
        o.status = 0;
        o.createAt = System.currentTimeMillis();
        o.orderNum = "NFS" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(o.createAt)) + o.id;
        o.items = pr.lines;
        o.totalPrice = pr.total;
        o.totalDiscount = c == null ? BigDecimal.ZERO : c.reduceMoney.min(pr.total);
        o.realPrice = pr.total.subtract(o.totalDiscount);
        o.comment = str(body, "comment");
        o.addressId = addressId;
        o.ship = Store.shipOf(a);
        if (c != null) {
            c.used = true;
            c.orderId = o.id;
            o.userCouponId = c.id;
        }
        for (Store.Line l : o.items) {
            s.sku(l.skuId).stock -= l.quantity;
        }
        s.cart.removeIf(line -> line.uid.equals(u.id) && pr.cartIds.contains(line.id));
        s.data.orders.add(o);
        return Store.obj(
                "orderId", o.id,
                "orderNum", o.orderNum,
                "type", o.type,
                "status", o.status,
                "totalPrice", Store.money(o.totalPrice),
                "totalDiscount", Store.money(o.totalDiscount),
                "realPrice", Store.money(o.realPrice),
                "createAt", o.createAt);
    }

    // ---------------------------------------------------------------- payment

    private static Object unifiedPay(Req r, Store s) throws ApiError {
        Store.User u = r.user();
        String orderNum = r.need("orderNum", "订单不存在");
        String payType = r.need("payType", "请选择支付方式");
        if (!payType.matches("[023]")) {
            throw new ApiError(400, "不支持的支付方式");
        }
        Store.Order order = null;
        for (Store.Order o : s.data.orders) {
            if (o.orderNum.equals(orderNum) && o.uid.equals(u.id)) {
                order = o;
            }
        }
        Store.Recharge recharge = null;
        for (Store.Recharge c : s.data.recharges) {
            if (c.orderNum.equals(orderNum) && c.uid.equals(u.id)) {
                recharge = c;
            }
        }
        if (order == null && recharge == null) {
            throw new ApiError(404, "订单不存在");
        }
        BigDecimal amount;
        String subject;
        if (order != null) {
            if (order.status == -99) {
                throw new ApiError(400, "订单已取消");
            }
            if (order.status != 0) {
                throw new ApiError(400, "订单已支付");
            }
            amount = order.realPrice;
            subject = order.items.get(0).name;
        } else {
            if (recharge.status != 0) {
                throw new ApiError(400, "订单已支付");
            }
            if ("0".equals(payType)) {
                throw new ApiError(400, "充值不支持余额支付");
            }
            amount = recharge.money;
            subject = "余额充值";
        }
        int type = Integer.parseInt(payType);
        if (type == 0) {
            if (u.balance.compareTo(amount) < 0) {
                throw new ApiError(400, "余额不足");
            }
            u.balance = u.balance.subtract(amount);
            s.walletEntry(u.id, "订单支付 " + orderNum, amount.negate(), 2);
            settle(s, u, order, 0);
            return Store.obj("payType", 0, "payToken", "", "orderNum", orderNum, "status", order.status,
                    "balance", Store.money(u.balance));
        }
        if (order != null) {
            order.payType = type;
        } else {
            recharge.payType = type;
        }
        String token = type == 2 ? wxPayToken(s, orderNum, amount) : alipayToken(orderNum, amount, subject);
        return Store.obj("payType", type, "payToken", token, "orderNum", orderNum, "status", 0);
    }

    /** A paid order: 待发货, the buyer's partner level, package goods into a cloud stock, sales. */
    private static void settle(Store s, Store.User u, Store.Order o, int payType) {
        o.paid = true;
        o.payType = payType;
        o.status = 1;
        o.payAt = System.currentTimeMillis();
        for (Store.Line l : o.items) {
            Store.Product p = s.product(l.productId);
            p.sales += l.quantity;
            if (p.partnerId != 0 && !p.contents.isEmpty()) {
                Store.Stock stock = new Store.Stock();
                stock.id = s.nextId();
                stock.uid = u.id;
                stock.orderId = o.id;
                stock.createAt = o.payAt;
                stock.items = new ArrayList<>();
                for (Store.Content c : p.contents) {
                    Store.Product cp = s.product(c.productId);
                    Store.StockItem it = new Store.StockItem();
                    it.id = s.nextId();
                    it.productId = cp.id;
                    it.name = cp.name;
                    it.cover = cp.cover;
                    it.totalNum = c.num * l.quantity;
                    it.remainNum = it.totalNum;
                    stock.items.add(it);
                }
                s.data.stocks.add(stock);
            }
        }
        u.role = s.roleOf(u);
    }

    /**
     * In this stub the prepayId is built from the order number and the sign is an unkeyed SHA-256
     * of these fields plus the total. WeChat Pay instead issues the prepay id from its own
     * unified-order call, and signs with the merchant's API key.
     */
    private static String wxPayToken(Store s, String orderNum, BigDecimal amount) {
        Map<String, Object> m = Store.obj(
                "appId", "wxshopserverstub",
                "partnerId", "1900000109",
                "prepayId", "wx" + orderNum,
                "packageValue", "Sign=WXPay",
                "nonceStr", s.newToken(),
                "timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
        StringBuilder plain = new StringBuilder();
        for (Map.Entry<String, Object> e : m.entrySet()) {
            plain.append(e.getKey()).append('=').append(e.getValue()).append('&');
        }
        plain.append("total=").append(Store.money(amount));
        m.put("sign", digest(plain.toString()).toUpperCase());
        return ShopServer.GSON.toJson(m);
    }

    private static String alipayToken(String orderNum, BigDecimal amount, String subject) {
        String biz = ShopServer.GSON.toJson(Store.obj("out_trade_no", orderNum, "total_amount", Store.money(amount),
                "subject", subject, "product_code", "QUICK_MSECURITY_PAY"));
        String params = "app_id=2021000000000000&biz_content=" + enc(biz) + "&charset=utf-8"
                + "&method=alipay.trade.app.pay&sign_type=RSA2&timestamp="
                + enc(Store.time(System.currentTimeMillis())) + "&version=1.0";
        // The sign here is a plain SHA-256 hex digest of the encoded parameter string, even though
        // sign_type says RSA2. Alipay's RSA2 sign is a Base64 SHA256withRSA signature made with
        // the app's private key.
        return params + "&sign=" + digest(params);
    }

    private static String enc(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    static String digest(String s) {
        try {
            byte[] h = MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : h) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---------------------------------------------------------------- orders

    static Map<String, Object> orderJson(Store.Order o) {
        List<Object> items = new ArrayList<>();
        for (Store.Line l : o.items) {
            items.add(lineJson(l));
        }
        return Store.obj(
                "id", o.id,
                "orderId", o.id,
                "orderNum", o.orderNum,
                "type", o.type,
                "status", o.status,
                "storeId", o.storeId,
                "pickUpId", o.pickUpId,
                "totalPrice", Store.money(o.totalPrice),
                "totalDiscount", Store.money(o.totalDiscount),
                "realPrice", Store.money(o.realPrice),
                "comment", o.comment,
                "payType", o.payType,
                "createAt", o.createAt,
                "payAt", o.payAt,
                "shipAt", o.shipAt,
                "finishAt", o.finishAt,
                "items", items,
                "orderShip", Store.obj(
                        "name", o.ship.name,
                        "phone", o.ship.phone,
                        "province", o.ship.province,
                        "city", o.ship.city,
                        "area", o.ship.area,
                        "address", o.ship.address,
                        "express", o.express,
                        "shipCode", o.shipCode,
                        "expressCode", o.expressCode));
    }

    static Map<String, Object> lineJson(Store.Line l) {
        return Store.obj(
                "productId", l.productId,
                "skuId", l.skuId,
                "name", l.name,
                "cover", l.cover,
                "attrs", l.attrs,
                "price", Store.money(l.price),
                "quantity", l.quantity,
                "partnerId", l.partnerId,
                "type", l.type);
    }

    /** The user's order by id, or by pick-up id (the order list hands pick-up ids to tracking). */
    private static Store.Order myOrder(Req r, Store s, String id) throws ApiError {
        Store.User u = r.user();
        for (Store.Order o : s.data.orders) {
            if (o.uid.equals(u.id) && (o.id.equals(id) || o.pickUpId.equals(id))) {
                return o;
            }
        }
        throw new ApiError(404, "订单不存在");
    }

    private static Object orderList(Req r, Store s) throws ApiError {
        Store.User u = r.user();
        int status = r.intParam("type", -1);
        List<Store.Order> l = new ArrayList<>();
        for (Store.Order o : s.ordersOf(u.id)) {
            if (status == -1 || o.status == status) {
                l.add(o);
            }
        }
        l.sort(Comparator.comparingLong((Store.Order o) -> o.createAt).reversed());
        List<Object> out = new ArrayList<>();
        for (Store.Order o : r.page(l)) {
            out.add(orderJson(o));
        }
        return Store.obj("list", out);
    }

    private static Object cancel(Req r, Store s) throws ApiError {
        Store.Order o = myOrder(r, s, r.var("id"));
        if (o.status != 0) {
            throw new ApiError(400, "只能取消待付款的订单");
        }
        o.status = -99;
        for (Store.Line l : o.items) {
            s.sku(l.skuId).stock += l.quantity;
        }
        for (Store.Coupon c : s.data.coupons) {
            if (c.id.equals(o.userCouponId)) {
                c.used = false;
                c.orderId = "";
            }
        }
        return orderJson(o);
    }

    private static Object remind(Req r, Store s) throws ApiError {
        Store.Order o = myOrder(r, s, r.var("id"));
        if (o.status != 1) {
            throw new ApiError(400, "该订单不能提醒发货");
        }
        o.remindCount++;
        o.remindAt = System.currentTimeMillis();
        return Store.obj("orderId", o.id, "remindCount", o.remindCount);
    }

    private static Object confirm(Req r, Store s) throws ApiError {
        Store.Order o = myOrder(r, s, r.var("id"));
        if (o.status != 2) {
            throw new ApiError(400, "该订单不能确认收货");
        }
        finish(s, o);
        return orderJson(o);
    }

    /** Received: 已完成, and the inviters' profit from it moves into their balances. */
    static void finish(Store s, Store.Order o) {
        o.status = 3;
        o.finishAt = System.currentTimeMillis();
        Store.User buyer = s.user(o.uid);
        Store.User level1 = s.user(buyer.inviterId);
        if (level1 != null && o.realPrice.signum() > 0) {
            BigDecimal p1 = s.profit(o, 1);
            level1.balance = level1.balance.add(p1);
            s.walletEntry(level1.id, "邀请收益（" + buyer.nickname + "）", p1, 1);
            Store.User level2 = s.user(level1.inviterId);
            if (level2 != null) {
                BigDecimal p2 = s.profit(o, 2);
                level2.balance = level2.balance.add(p2);
                s.walletEntry(level2.id, "二级邀请收益（" + buyer.nickname + "）", p2, 1);
            }
        }
    }

    /** Tracking computed from the order's own history; the waybill data sent must match it. */
    private static Object shipment(Req r, Store s) throws ApiError {
        Store.Order o = myOrder(r, s, r.var("id"));
        String expressCode = Store.orEmpty(r.param("expressCode")).trim();
        String customer = Store.orEmpty(r.param("customerName")).trim();
        String phone = o.ship.phone;
        String reason = "";
        if (!expressCode.isEmpty() && !expressCode.equals(o.expressCode)) {
            reason = "运单号不匹配";
        } else if (!customer.isEmpty() && (phone.length() < 4 || !phone.endsWith(customer))) {
            reason = "收件人手机号后四位不匹配";
        }
        List<Object> traces = new ArrayList<>();
        if (reason.isEmpty()) {
            long now = System.currentTimeMillis();
            if (o.finishAt > 0) {
                traces.add(trace(o.finishAt, "已签收，签收人：" + o.ship.name));
            }
            if (o.shipAt > 0) {
                long moving = o.shipAt + 6 * Store.HOUR;
                if (moving <= now && (o.finishAt == 0 || moving < o.finishAt)) {
                    traces.add(trace(moving, "快件运输中，正发往" + o.ship.city));
                }
                traces.add(trace(o.shipAt, "【" + o.express + "】已揽收，运单号 " + o.expressCode));
            }
            if (o.paid) {
                boolean pickUp = o.type == 1 && !o.items.isEmpty() && o.items.get(0).type == 1;
                traces.add(trace(o.payAt, pickUp ? "提货申请已提交，仓库处理中" : "订单已支付，仓库备货中"));
            }
        }
        return Store.obj(
                "orderId", o.id,
                "orderNum", o.orderNum,
                "express", o.express,
                "shipCode", o.shipCode,
                "expressCode", o.expressCode,
                "success", reason.isEmpty(),
                "reason", reason,
                "state", o.status == 3 ? 3 : o.shipAt > 0 ? 2 : 0,
                "traces", traces);
    }

    private static Object trace(long time, String station) {
        return Store.obj("acceptTime", Store.time(time), "acceptStation", station);
    }

    // ---------------------------------------------------------------- refunds

    private static Map<String, Object> refundJson(Store s, Store.Refund f) {
        List<Object> items = new ArrayList<>();
        for (Store.Line l : f.items) {
            items.add(lineJson(l));
        }
        Store.Order o = s.order(f.orderId);
        return Store.obj(
                "id", f.id,
                "orderId", f.orderId,
                "orderNum", o.orderNum,
                "status", f.status,
                "statusName", f.status == 5 ? "退款成功" : f.status == 100 ? "退款失败" : "待商家审核",
                "reason", f.reason,
                "money", Store.money(f.money),
                "createAt", f.createAt,
                "items", items);
    }

    private static Object applyRefund(Req r, Store s) throws ApiError {
        Store.Order o = myOrder(r, s, r.need("orderId", "订单不存在"));
        String reason = r.need("reason", "请选择退款原因");
        boolean pickUp = o.type == 1 && !o.items.isEmpty() && o.items.get(0).type == 1;
        if (o.status != 1 || pickUp) {
            throw new ApiError(400, "该订单不能申请退款");
        }
        for (Store.Refund f : s.data.refunds) {
            if (f.orderId.equals(o.id) && f.status != 100) {
                throw new ApiError(400, "该订单已申请退款");
            }
        }
        Store.Refund f = new Store.Refund();
        f.id = s.nextId();
        f.uid = o.uid;
        f.orderId = o.id;
        f.reason = reason;
        f.status = 0;
        f.money = o.realPrice;
        f.items = o.items;
        f.createAt = System.currentTimeMillis();
        s.data.refunds.add(f);
        return refundJson(s, f);
    }

    private static Object refundList(Req r, Store s) throws ApiError {
        Store.User u = r.user();
        List<Store.Refund> mine = new ArrayList<>();
        for (Store.Refund f : s.data.refunds) {
            if (f.uid.equals(u.id)) {
                mine.add(f);
            }
        }
        mine.sort(Comparator.comparingLong((Store.Refund f) -> f.createAt).reversed());
        List<Object> l = new ArrayList<>();
        for (Store.Refund f : r.page(mine)) {
            l.add(refundJson(s, f));
        }
        return Store.obj("list", l);
    }

    private static Object refundDetail(Req r, Store s) throws ApiError {
        Store.User u = r.user();
        for (Store.Refund f : s.data.refunds) {
            if (f.uid.equals(u.id) && f.id.equals(r.var("id"))) {
                return refundJson(s, f);
            }
        }
        throw new ApiError(404, "退款记录不存在");
    }

    // ---------------------------------------------------------------- invoice, recharge

    private static Object invoice(Req r, Store s) throws ApiError {
        Store.Order o = myOrder(r, s, r.need("orderId", "订单不存在"));
        if (o.status != 3) {
            throw new ApiError(400, "订单未完成，暂不能开票");
        }
        for (Store.Invoice i : s.invoices) {
            if (i.orderId.equals(o.id)) {
                throw new ApiError(400, "该订单已开具发票");
            }
        }
        Store.Invoice i = new Store.Invoice();
        i.type = r.need("type", "请选择发票类型");
        i.userType = r.need("userType", "请选择抬头类型");
        if (!i.type.matches("[01]") || !i.userType.matches("[01]")) {
            throw new ApiError(400, "发票类型有误");
        }
        i.title = r.need("title", "请填写发票抬头");
        i.content = Store.orEmpty(r.param("content"));
        i.province = r.need("province", "请选择地址");
        i.city = r.need("city", "请选择地址");
        i.area = r.need("area", "请选择地址");
        i.address = r.need("address", "请选择地址");
        if ("1".equals(i.userType)) {
            i.taxNumber = r.need("taxNumber", "请填写税号");
            i.bank = Store.orEmpty(r.param("bank"));
            i.bankAccount = Store.orEmpty(r.param("bankAccount"));
            i.registerAddress = Store.orEmpty(r.param("registerAddress"));
            i.registerPhone = Store.orEmpty(r.param("registerPhone"));
        }
        i.id = s.nextId();
        i.uid = o.uid;
        i.orderId = o.id;
        i.money = o.realPrice;
        i.createAt = System.currentTimeMillis();
        s.invoices.add(i);
        return Store.obj("id", i.id, "orderId", i.orderId, "orderNum", o.orderNum, "type", Integer.parseInt(i.type),
                "userType", Integer.parseInt(i.userType), "title", i.title, "money", Store.money(i.money),
                "status", 0, "createAt", i.createAt);
    }

    private static Object recharge(Req r, Store s) throws ApiError {
        Store.User u = r.user();
        BigDecimal money;
        try {
            money = new BigDecimal(r.need("money", "充值金额不能为空"));
        } catch (NumberFormatException e) {
            throw new ApiError(400, "请输入正确的充值金额");
        }
        if (money.signum() <= 0 || money.scale() > 2 || money.compareTo(new BigDecimal("50000")) > 0) {
            throw new ApiError(400, "请输入正确的充值金额");
        }
        Store.Recharge c = new Store.Recharge();
        c.id = s.nextId();
        c.uid = u.id;
        c.money = money;
        c.status = 0;
        c.createAt = System.currentTimeMillis();
        c.orderNum = "RC" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(c.createAt)) + c.id;
        s.data.recharges.add(c);
        return Store.obj("orderNum", c.orderNum, "money", Store.money(c.money), "createAt", c.createAt);
    }
}
