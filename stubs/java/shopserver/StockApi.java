/*
 * Stand-in for the shop API server (UrlConfig.baseUrl): cloud stocks (库存) and pick-ups. A paid
 * partner package puts its goods into a stock; a pick-up takes some out (lowering remainNum) and
 * becomes a stock-out order of type 1 whose receipt is confirmed with confirmPickUp.
 */
package shopserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class StockApi {

    private StockApi() {
    }

    static void register(ShopServer server, Store s) {
        server.route("GET", "v1/stores", r -> list(r, s));
        server.route("GET", "v1/stores/{storeId}", r -> detail(s, mine(r, s, r.var("storeId"))));
        server.route("POST", "v1/stores/pick-up", r -> pickUp(r, s));
        server.route("POST", "v1/stores/{id}/confirmPickUp", r -> confirmPickUp(r, s));
    }

    private static Store.Stock mine(Req r, Store s, String id) throws ApiError {
        Store.User u = r.user();
        Store.Stock st = s.stock(id);
        if (st == null || !st.uid.equals(u.id)) {
            throw new ApiError(404, "库存不存在");
        }
        return st;
    }

    private static int remaining(Store.Stock st) {
        int n = 0;
        for (Store.StockItem it : st.items) {
            n += it.remainNum;
        }
        return n;
    }

    private static String status(Store.Stock st) {
        return remaining(st) > 0 ? "待提货" : "已提完";
    }

    private static String orderNum(Store s, Store.Stock st) {
        Store.Order o = s.order(st.orderId);
        return o == null ? "" : o.orderNum;
    }

    private static Object list(Req r, Store s) throws ApiError {
        Store.User u = r.user();
        List<Store.Stock> mine = new ArrayList<>();
        for (Store.Stock st : s.data.stocks) {
            if (st.uid.equals(u.id)) {
                mine.add(st);
            }
        }
        mine.sort(Comparator.comparingLong((Store.Stock st) -> st.createAt).reversed());
        List<Object> l = new ArrayList<>();
        for (Store.Stock st : r.page(mine)) {
            List<Object> items = new ArrayList<>();
            for (Store.StockItem it : st.items) {
                items.add(Store.obj("id", it.id, "cover", it.cover, "name", it.name, "stock", it.remainNum));
            }
            l.add(Store.obj("storeId", st.id, "orderId", st.orderId, "orderNum", orderNum(s, st),
                    "statusDescription", status(st), "createAt", st.createAt, "items", items));
        }
        return Store.obj("list", l);
    }

    private static Map<String, Object> detail(Store s, Store.Stock st) {
        List<Object> items = new ArrayList<>();
        for (Store.StockItem it : st.items) {
            items.add(Store.obj("id", it.id, "cover", it.cover, "name", it.name, "num", 0,
                    "remainNum", it.remainNum, "totalNum", it.totalNum));
        }
        return Store.obj("storeId", st.id, "orderId", st.orderId, "orderNum", orderNum(s, st),
                "statusDescription", status(st), "createAt", st.createAt, "items", items);
    }

    private static Object pickUp(Req r, Store s) throws ApiError {
        Store.User u = r.user();
        JsonObject body = r.body();
        String userId = str(body, "userId");
        if (!userId.isEmpty() && !userId.equals(u.id)) {
            throw new ApiError(401, "token 无效");
        }
        Store.Stock st = mine(r, s, str(body, "storeId"));
        Store.Address a = s.address(u.id, str(body, "addressId"));
        if (a == null) {
            throw new ApiError(400, "请选择地址");
        }
        Map<Store.StockItem, Integer> wanted = new LinkedHashMap<>();
        JsonElement items = body.get("items");
        if (items != null && items.isJsonArray()) {
            for (JsonElement e : items.getAsJsonArray()) {
                JsonObject it = e.getAsJsonObject();
                int num;
                try {
                    num = Integer.parseInt(str(it, "num"));
                } catch (NumberFormatException ex) {
                    throw new ApiError(400, "提货数量有误");
                }
                if (num <= 0) {
                    continue;
                }
                Store.StockItem found = null;
                for (Store.StockItem si : st.items) {
                    if (si.id.equals(str(it, "storeItemId"))) {
                        found = si;
                    }
                }
                if (found == null) {
                    throw new ApiError(404, "库存商品不存在");
                }
                int total = num + (wanted.containsKey(found) ? wanted.get(found) : 0);
                if (total > found.remainNum) {
                    throw new ApiError(400, "库存不足");
                }
                wanted.put(found, total);
            }
        }
        if (wanted.isEmpty()) {
            throw new ApiError(400, "提货数量不能为0");
        }
        Store.Order o = new Store.Order();
        o.id = s.nextId();
        o.uid = u.id;
        o.type = 1;
        o.status = 1;
        o.paid = true;
        o.payType = 0;
        o.createAt = System.currentTimeMillis();
        o.payAt = o.createAt;
        o.orderNum = "TH" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(o.createAt)) + o.id;
        o.storeId = st.id;
        o.pickUpId = "PU" + o.id;
        o.addressId = a.id;
        o.ship = Store.shipOf(a);
        o.items = new ArrayList<>();
        for (Map.Entry<Store.StockItem, Integer> e : wanted.entrySet()) {
            Store.StockItem si = e.getKey();
            si.remainNum -= e.getValue();
            Store.Product p = s.product(si.productId);
            Store.Line l = s.line(p, p.skus.get(0), e.getValue(), java.math.BigDecimal.ZERO);
            l.attrs = "";
            l.partnerId = 0;
            l.type = 1;
            o.items.add(l);
        }
        o.totalPrice = java.math.BigDecimal.ZERO;
        o.totalDiscount = java.math.BigDecimal.ZERO;
        o.realPrice = java.math.BigDecimal.ZERO;
        s.data.orders.add(o);
        Map<String, Object> answer = detail(s, st);
        answer.put("pickUpId", o.pickUpId);
        answer.put("pickUpOrderId", o.id);
        return answer;
    }

    private static Object confirmPickUp(Req r, Store s) throws ApiError {
        Store.Stock st = mine(r, s, r.var("id"));
        String pickUpId = r.need("pickUpId", "提货单不存在");
        for (Store.Order o : s.data.orders) {
            if (o.uid.equals(st.uid) && st.id.equals(o.storeId) && pickUpId.equals(o.pickUpId)) {
                if (o.status != 2) {
                    throw new ApiError(400, "提货单当前状态不能确认收货");
                }
                OrderApi.finish(s, o);
                return OrderApi.orderJson(o);
            }
        }
        throw new ApiError(404, "提货单不存在");
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
