/*
 * Stand-in for the shop API server (UrlConfig.baseUrl): wallet, coupons and invitations. Balance
 * and its history, recharge and withdrawal histories, withdrawals (real-name verified users only),
 * bonus figures, coupons, and the invite tree: invitees are the users who registered with this
 * user's invite code; profit is a share of their paid orders (level 1) and of their invitees'
 * (level 2), credited to the balance when such an order is received.
 */
package shopserver;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class WalletApi {

    private WalletApi() {
    }

    static void register(ShopServer server, Store s) {
        server.route("GET", "v1/users/{uid}/wallet", r -> wallet(s, r.pathUser()));
        server.route("GET", "v1/users/{uid}/wallet/bonus", r -> bonus(s, r.pathUser()));
        server.route("GET", "v1/users/{uid}/wallet/history", r -> history(r, s));
        server.route("GET", "v1/users/{uid}/wallet/recharge/history", r -> rechargeHistory(r, s));
        server.route("POST", "v1/users/{uid}/wallet/withdraw", r -> withdraw(r, s));
        server.route("GET", "v1/users/{uid}/wallet/withdraw/history", r -> withdrawHistory(r, s));
        server.route("GET", "v1/users/{uid}/coupons", r -> coupons(r, s));
        server.route("GET", "v1/users/{uid}/coupons/newUser", r -> newUserCoupon(r, s));
        server.route("GET", "v1/users/{uid}/split-simple", r -> {
            Store.User u = r.pathUser();
            return Store.obj("count", String.valueOf(s.invitees(u.id).size()), "inviteCode", u.inviteCode);
        });
        server.route("GET", "v1/users/{uid}/split-detail", r -> splitDetail(r, s));
        server.route("GET", "v1/users/{uid}/split-detail/by", r -> splitBy(r, s));
        server.route("GET", "v1/users/{uid}/performance", r -> performance(s, r.pathUser()));
    }

    // ---------------------------------------------------------------- wallet

    private static Object wallet(Store s, Store.User u) {
        BigDecimal level1 = BigDecimal.ZERO;
        BigDecimal level2 = BigDecimal.ZERO;
        BigDecimal pending = BigDecimal.ZERO;
        for (Store.User c : s.invitees(u.id)) {
            for (Store.Order o : s.ordersOf(c.id)) {
                if (Store.counts(o)) {
                    level1 = level1.add(s.profit(o, 1));
                    if (o.status != 3) {
                        pending = pending.add(s.profit(o, 1));
                    }
                }
            }
            for (Store.User g : s.invitees(c.id)) {
                for (Store.Order o : s.ordersOf(g.id)) {
                    if (Store.counts(o)) {
                        level2 = level2.add(s.profit(o, 2));
                        if (o.status != 3) {
                            pending = pending.add(s.profit(o, 2));
                        }
                    }
                }
            }
        }
        return Store.obj(
                "enableMoney", Store.money(u.balance),
                "unableMoney", Store.money(pending),
                "level1Money", Store.money(level1),
                "level2Money", Store.money(level2));
    }

    /** Lapsed rewards (失效奖励): profit lost on invitees' orders refunded after payment. */
    private static Object bonus(Store s, Store.User u) {
        BigDecimal level1 = BigDecimal.ZERO;
        BigDecimal level2 = BigDecimal.ZERO;
        for (Store.User c : s.invitees(u.id)) {
            for (Store.Order o : s.ordersOf(c.id)) {
                if (o.paid && o.status == -99) {
                    level1 = level1.add(s.profit(o, 1));
                }
            }
            for (Store.User g : s.invitees(c.id)) {
                for (Store.Order o : s.ordersOf(g.id)) {
                    if (o.paid && o.status == -99) {
                        level2 = level2.add(s.profit(o, 2));
                    }
                }
            }
        }
        return Store.obj(
                "2", Store.money(level1),
                "3", Store.money(level2),
                "4", Store.money(level1.add(level2)));
    }

    private static Object history(Req r, Store s) throws ApiError {
        Store.User u = r.pathUser();
        List<Store.WalletEntry> mine = new ArrayList<>();
        for (Store.WalletEntry w : s.data.walletHistory) {
            if (w.uid.equals(u.id)) {
                mine.add(w);
            }
        }
        mine.sort(Comparator.comparingLong((Store.WalletEntry w) -> w.createAt).reversed());
        List<Object> l = new ArrayList<>();
        for (Store.WalletEntry w : r.page(mine)) {
            String money = Store.money(w.money);
            l.add(Store.obj(
                    "id", w.id,
                    "des", w.des,
                    "money", w.money.signum() > 0 ? "+" + money : money,
                    "type", w.type,
                    "status", 1,
                    "createAt", w.createAt));
        }
        return Store.obj("list", l);
    }

    private static Object rechargeHistory(Req r, Store s) throws ApiError {
        Store.User u = r.pathUser();
        List<Store.Recharge> mine = new ArrayList<>();
        for (Store.Recharge c : s.data.recharges) {
            if (c.uid.equals(u.id)) {
                mine.add(c);
            }
        }
        mine.sort(Comparator.comparingLong((Store.Recharge c) -> c.createAt).reversed());
        List<Object> l = new ArrayList<>();
        for (Store.Recharge c : r.page(mine)) {
            l.add(Store.obj(
                    "id", c.id,
                    "orderNum", c.orderNum,
                    "des", c.payType == 2 ? "微信充值" : c.payType == 3 ? "支付宝充值" : "余额充值",
                    "money", Store.money(c.money),
                    "payType", c.payType,
                    "status", c.status,
                    "createAt", c.createAt,
                    "payAt", c.payAt));
        }
        return Store.obj("list", l);
    }

    private static Object withdraw(Req r, Store s) throws ApiError {
        Store.User u = r.pathUser();
        if (!u.verified) {
            throw new ApiError(400, "未通过实名认证");
        }
        BigDecimal money;
        try {
            money = new BigDecimal(r.need("money", "请输入提现金额").trim());
        } catch (NumberFormatException e) {
            throw new ApiError(400, "请输入正确的提现金额");
        }
        if (money.signum() <= 0 || money.scale() > 2) {
            throw new ApiError(400, "请输入正确的提现金额");
        }
        if (money.compareTo(u.balance) > 0) {
            throw new ApiError(400, "余额不足");
        }
        String holdName = r.need("holdName", "请输入持卡人姓名");
        String bankNum = r.need("bankNum", "请输入银行卡号").replace(" ", "");
        if (!bankNum.matches("\\d{12,19}")) {
            throw new ApiError(400, "银行卡号有误");
        }
        Store.Withdrawal w = new Store.Withdrawal();
        w.id = s.nextId();
        w.uid = u.id;
        w.money = money;
        w.holdName = holdName;
        w.bankNum = bankNum;
        w.status = 0;
        w.createAt = System.currentTimeMillis();
        s.data.withdrawals.add(w);
        u.balance = u.balance.subtract(money);
        s.walletEntry(u.id, withdrawDes(w), money.negate(), 2);
        return Store.obj("id", w.id, "money", Store.money(money), "status", 0, "enableMoney", Store.money(u.balance));
    }

    private static String withdrawDes(Store.Withdrawal w) {
        return "提现到银行卡（尾号" + w.bankNum.substring(w.bankNum.length() - 4) + "）";
    }

    private static Object withdrawHistory(Req r, Store s) throws ApiError {
        Store.User u = r.pathUser();
        List<Store.Withdrawal> mine = new ArrayList<>();
        for (Store.Withdrawal w : s.data.withdrawals) {
            if (w.uid.equals(u.id)) {
                mine.add(w);
            }
        }
        mine.sort(Comparator.comparingLong((Store.Withdrawal w) -> w.createAt).reversed());
        List<Object> l = new ArrayList<>();
        for (Store.Withdrawal w : r.page(mine)) {
            l.add(Store.obj(
                    "id", w.id,
                    "des", withdrawDes(w),
                    "money", Store.money(w.money),
                    "status", w.status,
                    "holdName", w.holdName,
                    "bankNum", "**** " + w.bankNum.substring(w.bankNum.length() - 4),
                    "createAt", w.createAt));
        }
        return Store.obj("list", l);
    }

    // ---------------------------------------------------------------- coupons

    static Map<String, Object> couponJson(Store.Coupon c) {
        boolean expired = c.effectiveEndTime <= System.currentTimeMillis();
        return Store.obj(
                "id", c.id,
                "name", c.name,
                "reduceMoney", Store.money(c.reduceMoney),
                "minMoney", Store.money(c.minMoney),
                "effectiveEndTime", c.effectiveEndTime,
                "status", c.used || expired,
                "used", c.used,
                "expired", expired,
                "newUser", c.newUser);
    }

    private static Object coupons(Req r, Store s) throws ApiError {
        Store.User u = r.pathUser();
        List<Store.Coupon> mine = new ArrayList<>();
        for (Store.Coupon c : s.data.coupons) {
            if (c.uid.equals(u.id)) {
                mine.add(0, c);
            }
        }
        List<Object> l = new ArrayList<>();
        for (Store.Coupon c : r.page(mine)) {
            l.add(couponJson(c));
        }
        return Store.obj("list", l);
    }

    private static Object newUserCoupon(Req r, Store s) throws ApiError {
        Store.User u = r.pathUser();
        Store.Coupon found = null;
        for (Store.Coupon c : s.data.coupons) {
            if (c.uid.equals(u.id) && c.newUser) {
                found = c;
            }
        }
        if (found == null) {
            throw new ApiError(404, "暂无新人优惠券");
        }
        return couponJson(found);
    }

    // ---------------------------------------------------------------- invitations

    private static Object splitDetail(Req r, Store s) throws ApiError {
        Store.User u = r.pathUser();
        BigDecimal level1 = BigDecimal.ZERO;
        BigDecimal level2 = BigDecimal.ZERO;
        List<Store.User> children = s.invitees(u.id);
        children.sort(Comparator.comparingLong((Store.User c) -> c.createAt).reversed());
        List<Object> rows = new ArrayList<>();
        for (Store.User c : children) {
            BigDecimal p1 = s.profitFrom(c, 1);
            level1 = level1.add(p1);
            for (Store.User g : s.invitees(c.id)) {
                level2 = level2.add(s.profitFrom(g, 2));
            }
            rows.add(Store.obj(
                    "userId", c.id,
                    "nickname", c.nickname,
                    "avatar", c.avatar,
                    "createAt", c.createAt,
                    "profit", p1,
                    "count", s.invitees(c.id).size(),
                    "show", false,
                    "list", new ArrayList<>()));
        }
        return Store.obj(
                "count", String.valueOf(children.size()),
                "level1Profit", Store.money(level1),
                "level2Profit", Store.money(level2),
                "records", Store.obj("total", rows.size(), "list", r.page(rows)));
    }

    /** One invitee's own invitees, with the level-2 profit they bring this user. */
    private static Object splitBy(Req r, Store s) throws ApiError {
        Store.User u = r.pathUser();
        Store.User child = s.user(r.param("childId"));
        if (child == null || !u.id.equals(child.inviterId)) {
            throw new ApiError(404, "邀请记录不存在");
        }
        List<Object> l = new ArrayList<>();
        for (Store.User g : s.invitees(child.id)) {
            l.add(Store.obj(
                    "userId", g.id,
                    "nickname", g.nickname,
                    "avatar", g.avatar,
                    "createAt", g.createAt,
                    "profit", s.profitFrom(g, 2)));
        }
        return Store.obj("list", l);
    }

    private static Object performance(Store s, Store.User u) {
        List<Store.User> team = new ArrayList<>();
        List<Store.User> direct = s.invitees(u.id);
        for (Store.User c : direct) {
            team.add(c);
            team.addAll(s.invitees(c.id));
        }
        BigDecimal own = BigDecimal.ZERO;
        for (Store.Order o : s.ordersOf(u.id)) {
            if (Store.counts(o)) {
                own = own.add(o.realPrice);
            }
        }
        BigDecimal teamSum = BigDecimal.ZERO;
        for (Store.User m : team) {
            for (Store.Order o : s.ordersOf(m.id)) {
                if (Store.counts(o)) {
                    teamSum = teamSum.add(o.realPrice);
                }
            }
        }
        List<Object> packs = new ArrayList<>();
        for (Store.Product p : s.data.products) {
            if (p.partnerId != 0) {
                boolean reBuy = s.reBuy(u, p);
                packs.add(Store.obj(
                        "id", p.id,
                        "name", p.name,
                        "cover", p.cover,
                        "partnerId", p.partnerId,
                        "reBuy", reBuy,
                        "money", Store.money(reBuy ? Store.minReBuyPrice(p) : Store.minPrice(p))));
            }
        }
        return Store.obj(
                "role", u.role,
                "roleName", u.role == 0 ? "普通用户" : Store.partnerName(u.role).replace("套餐", ""),
                "directCount", direct.size(),
                "teamCount", team.size(),
                "personalPerformance", Store.money(own),
                "teamPerformance", Store.money(teamSum),
                "packs", packs);
    }
}
