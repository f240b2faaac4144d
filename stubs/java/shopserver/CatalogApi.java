/*
 * Stand-in for the shop API server (UrlConfig.baseUrl): the catalogue. Banners, products with their
 * attributes and SKUs, partner packages and re-buy packages, categories, search, articles, the
 * organic library (生活馆) and share material. Prices are per user: whoever has bought a product
 * before sees and pays its re-buy price.
 */
package shopserver;

import com.google.gson.JsonArray;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class CatalogApi {

    private CatalogApi() {
    }

    static void register(ShopServer server, Store s) {
        server.route("GET", "v1/banners", r -> Store.obj("list", banners(r.page(s.data.banners))));
        server.route("GET", "v1/organicLibrary/banners", r -> Store.obj("list", banners(s.data.organicBanners)));
        server.route("GET", "v1/product/boutique-recommendations", r -> {
            List<Object> l = new ArrayList<>();
            for (Store.Product p : products(s)) {
                if (p.boutique) {
                    l.add(listItem(p));
                }
            }
            return Store.obj("list", r.page(l));
        });
        server.route("GET", "v1/product/packs", r -> Store.obj("list", packs(s, r.optionalUser())));
        server.route("GET", "v1/product/reBuyPacks", r -> Store.obj("list", packs(s, r.optionalUser())));
        server.route("GET", "v1/product/categories", r -> categories(s.data.categories));
        server.route("GET", "v1/organicLibrary/categories", r -> categories(s.data.organicCategories));
        server.route("GET", "v1/product/byCategory", r -> {
            String categoryId = Store.orEmpty(r.param("categoryId"));
            List<Object> l = new ArrayList<>();
            for (Store.Product p : products(s)) {
                if (categoryId.isEmpty() || categoryId.equals(p.categoryId)) {
                    l.add(listItem(p));
                }
            }
            return Store.obj("list", r.page(l));
        });
        server.route("GET", "v1/organicLibrary/products", r -> {
            String categoryId = Store.orEmpty(r.param("categoryId"));
            List<Object> l = new ArrayList<>();
            for (Store.Product p : products(s)) {
                if (p.organicCategoryId != null && (categoryId.isEmpty() || categoryId.equals(p.organicCategoryId))) {
                    l.add(listItem(p));
                }
            }
            return Store.obj("list", r.page(l));
        });
        server.route("GET", "v1/product/organicLibrary", r -> {
            List<Object> l = new ArrayList<>();
            for (Store.Product p : products(s)) {
                if (p.organicCategoryId != null) {
                    l.add(listItem(p));
                }
            }
            return Store.obj("list", r.page(l));
        });
        server.route("GET", "v1/organicLibrary/brandSelections", r -> {
            List<Object> l = new ArrayList<>();
            for (Store.Brand b : s.data.brands) {
                List<Object> ps = new ArrayList<>();
                for (String id : b.productIds) {
                    Store.Product p = s.product(id);
                    if (p != null) {
                        ps.add(listItem(p));
                    }
                }
                l.add(Store.obj("id", b.id, "name", b.name, "imgUrl", b.imgUrl, "products", ps));
            }
            return Store.obj("list", l);
        });
        server.route("GET", "v1/product/search", r -> {
            String name = Store.orEmpty(r.param("name")).trim().toLowerCase();
            List<Object> l = new ArrayList<>();
            for (Store.Product p : s.data.products) {
                if (p.name.toLowerCase().contains(name)) {
                    l.add(listItem(p));
                }
            }
            return Store.obj("list", r.page(l));
        });
        server.route("GET", "v1/product/{id}", r -> {
            Store.Product p = s.product(r.var("id"));
            if (p == null) {
                throw new ApiError(404, "商品不存在");
            }
            return detail(s, p, r.optionalUser());
        });
        server.route("GET", "v1/product/packs/{id}", r -> {
            Store.Product p = s.product(r.var("id"));
            if (p == null || p.partnerId == 0) {
                throw new ApiError(404, "套餐不存在");
            }
            return detail(s, p, r.optionalUser());
        });
        server.route("GET", "v1/articles/byCategory", r -> articles(s, r, Store.orEmpty(r.param("categoryId"))));
        server.route("GET", "v1/organicLibrary/articles", r -> articles(s, r, "5"));
        server.route("GET", "v1/articles/{id}", r -> {
            for (Store.Article a : s.data.articles) {
                if (a.id.equals(r.var("id"))) {
                    Map<String, Object> m = articleItem(a);
                    m.put("text", a.text);
                    m.put("shareUrl", s.baseUrl + "v1/html/article?id=" + a.id);
                    return m;
                }
            }
            throw new ApiError(404, "文章不存在");
        });
        server.route("GET", "v1/shares", r -> {
            List<Object> l = new ArrayList<>();
            List<Store.Share> shares = new ArrayList<>(s.data.shares);
            shares.sort(Comparator.comparingLong((Store.Share x) -> x.createAt).reversed());
            for (Store.Share sh : shares) {
                l.add(Store.obj("id", sh.id, "content", sh.content, "images", sh.images,
                        "author", "纳富山", "createAt", sh.createAt));
            }
            return Store.obj("list", r.page(l));
        });
    }

    /** Ordinary products (not partner packages). */
    private static List<Store.Product> products(Store s) {
        List<Store.Product> l = new ArrayList<>();
        for (Store.Product p : s.data.products) {
            if (p.partnerId == 0) {
                l.add(p);
            }
        }
        return l;
    }

    private static List<Object> banners(List<Store.Banner> banners) {
        List<Object> l = new ArrayList<>();
        for (Store.Banner b : banners) {
            // path is a JSON text of a list of BannerClickBean
            l.add(Store.obj("imgUrl", b.imgUrl, "path", ShopServer.GSON.toJson(b.path == null ? new JsonArray() : b.path)));
        }
        return l;
    }

    private static List<Object> categories(List<Store.Category> cats) {
        List<Object> l = new ArrayList<>();
        for (Store.Category c : cats) {
            l.add(Store.obj("id", c.id, "name", c.name, "icon", Store.orEmpty(c.icon)));
        }
        return l;
    }

    /** A row of the product lists (ClassShopBean, HighRecommendBean, BrandSelectBean products). */
    static Map<String, Object> listItem(Store.Product p) {
        return Store.obj(
                "productId", p.id,
                "name", p.name,
                "cover", p.cover,
                "price", Store.money(Store.minPrice(p)),
                "sales", p.sales,
                "partnerId", p.partnerId,
                "type", p.partnerId == 0 ? 0 : 1);
    }

    private static List<Object> packs(Store s, Store.User u) {
        List<Object> l = new ArrayList<>();
        for (Store.Product p : s.data.products) {
            if (p.partnerId != 0) {
                l.add(Store.obj(
                        "productId", p.id,
                        "partnerId", p.partnerId,
                        "name", p.name,
                        "cover", p.cover,
                        "price", Store.money(Store.minPrice(p)),
                        "reBuyPrice", Store.money(Store.minReBuyPrice(p)),
                        "reBuy", s.reBuy(u, p),
                        "sales", p.sales));
            }
        }
        return l;
    }

    /** ShopDetailBean, the same shape for products and packages. */
    private static Map<String, Object> detail(Store s, Store.Product p, Store.User u) {
        boolean reBuy = s.reBuy(u, p);
        List<Object> skus = new ArrayList<>();
        int stock = 0;
        for (Store.Sku k : p.skus) {
            stock += k.stock;
            skus.add(Store.obj(
                    "id", k.id,
                    "attrValueIds", k.attrValueIds,
                    "price", Store.money(k.price),
                    "showPrice", Store.money(k.price),
                    "reBuyPrice", Store.money(k.reBuyPrice),
                    "reBuy", reBuy,
                    "stock", k.stock));
        }
        List<Object> attrs = new ArrayList<>();
        for (Store.Attr a : p.attrs) {
            List<Object> values = new ArrayList<>();
            for (Store.AttrValue v : a.values) {
                values.add(Store.obj("id", v.id, "name", v.name, "select", false, "click", true));
            }
            attrs.add(Store.obj("id", a.id, "name", a.name, "values", values));
        }
        List<Object> tags = new ArrayList<>();
        for (Store.Tag t : p.tags) {
            tags.add(Store.obj("name", t.name, "color", t.color));
        }
        BigDecimal price = reBuy ? Store.minReBuyPrice(p) : Store.minPrice(p);
        return Store.obj(
                "id", p.id,
                "name", p.name,
                "price", Store.money(price),
                "sales", p.sales,
                "stock", stock,
                "partnerId", p.partnerId,
                "videoUrl", p.videoUrl,
                "bannerUrls", p.bannerUrls,
                "text", p.text,
                "tags", tags,
                "attrs", attrs,
                "skus", skus);
    }

    private static Map<String, Object> articleItem(Store.Article a) {
        return Store.obj(
                "id", a.id,
                "categoryId", a.categoryId,
                "title", a.title,
                "outline", a.outline,
                "type", a.type,
                "coverUrl", a.coverUrl,
                "videoUrl", a.videoUrl,
                "author", a.author,
                "createAt", a.createAt);
    }

    private static Object articles(Store s, Req r, String categoryId) {
        List<Store.Article> all = new ArrayList<>();
        for (Store.Article a : s.data.articles) {
            if (categoryId.equals(a.categoryId)) {
                all.add(a);
            }
        }
        all.sort(Comparator.comparingLong((Store.Article a) -> a.createAt).reversed());
        List<Object> l = new ArrayList<>();
        for (Store.Article a : r.page(all)) {
            l.add(articleItem(a));
        }
        return Store.obj("list", l);
    }
}
