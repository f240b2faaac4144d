/*
 * Stand-in for the shop API server (UrlConfig.baseUrl): delivery addresses. List, add, edit, delete
 * and the default one (one default per user; the first address becomes it, and deleting it passes
 * it on). No default answers 200 with an empty body, as the app expects.
 */
package shopserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class AddressApi {

    private AddressApi() {
    }

    static void register(ShopServer server, Store s) {
        server.route("GET", "v1/users/{uid}/addresses", r -> {
            Store.User u = r.pathUser();
            List<Object> l = new ArrayList<>();
            for (Store.Address a : mine(s, u)) {
                l.add(json(a));
            }
            return l;
        });
        server.route("GET", "v1/users/{uid}/addresses/default", r -> {
            Store.User u = r.pathUser();
            for (Store.Address a : mine(s, u)) {
                if (a.defaultIn) {
                    return json(a);
                }
            }
            return ShopServer.EMPTY;
        });
        server.route("POST", "v1/users/{uid}/addresses", r -> {
            Store.User u = r.pathUser();
            Store.Address a = new Store.Address();
            a.uid = u.id;
            fill(r, a);
            a.id = s.nextId();
            s.data.addresses.add(a);
            settleDefault(s, u, a);
            return json(a);
        });
        server.route("POST", "v1/users/{uid}/addresses/{addressid}", r -> {
            Store.User u = r.pathUser();
            Store.Address a = find(s, u, r.var("addressid"));
            Store.Address changed = new Store.Address();
            fill(r, changed);
            a.name = changed.name;
            a.phone = changed.phone;
            a.province = changed.province;
            a.city = changed.city;
            a.area = changed.area;
            a.address = changed.address;
            a.tag = changed.tag;
            a.defaultIn = changed.defaultIn;
            settleDefault(s, u, a);
            return json(a);
        });
        server.route("DELETE", "v1/users/{uid}/addresses/{addressid}", r -> {
            Store.User u = r.pathUser();
            Store.Address a = find(s, u, r.var("addressid"));
            s.data.addresses.remove(a);
            List<Store.Address> rest = mine(s, u);
            if (a.defaultIn && !rest.isEmpty()) {
                rest.get(0).defaultIn = true;
            }
            return Store.obj("id", a.id);
        });
    }

    private static List<Store.Address> mine(Store s, Store.User u) {
        List<Store.Address> l = new ArrayList<>();
        for (Store.Address a : s.data.addresses) {
            if (a.uid.equals(u.id)) {
                l.add(a);
            }
        }
        return l;
    }

    private static Store.Address find(Store s, Store.User u, String id) throws ApiError {
        Store.Address a = s.address(u.id, id);
        if (a == null) {
            throw new ApiError(404, "地址不存在");
        }
        return a;
    }

    private static void fill(Req r, Store.Address a) throws ApiError {
        a.name = r.need("name", "请输入姓名");
        a.phone = r.need("phone", "请输入手机号");
        a.province = r.need("province", "请选择所在地区");
        a.city = r.need("city", "请选择所在地区");
        a.area = r.need("area", "请选择所在地区");
        a.address = r.need("address", "请填写详细地址");
        a.tag = Store.orEmpty(r.param("tag"));
        a.defaultIn = "true".equalsIgnoreCase(Store.orEmpty(r.param("defaultIn")).trim())
                || "1".equals(Store.orEmpty(r.param("defaultIn")).trim());
    }

    /** A new default clears the others; a user's only address is the default. */
    private static void settleDefault(Store s, Store.User u, Store.Address changed) {
        List<Store.Address> l = mine(s, u);
        if (l.size() == 1) {
            changed.defaultIn = true;
        }
        if (changed.defaultIn) {
            for (Store.Address a : l) {
                a.defaultIn = a == changed;
            }
        }
    }

    static Map<String, Object> json(Store.Address a) {
        return Store.obj(
                "id", a.id,
                "name", a.name,
                "phone", a.phone,
                "province", a.province,
                "city", a.city,
                "area", a.area,
                "address", a.address,
                "tag", Store.orEmpty(a.tag),
                "defaultIn", a.defaultIn);
    }
}
