/*
 * Describes an order before it is placed: a list of line items plus totals and coupon data. Each
 * item carries cart and SKU identifiers, display fields, a unit price, a quantity, an attribute
 * string and a partner number. The fields are independent: realPrice is not computed from
 * totalPrice and couponDiscount, and item prices times quantities are not summed into totalPrice.
 * Whatever sets them must keep them consistent.
 */
package cn.garberio.nafushan.bean;

import java.util.List;

public class PrepareOrderBean {

    /**
     * Null until set and shared by reference with callers of getItems and setItems.
     */
    private List<ItemsBean> items;
    private String totalPrice;
    /**
     * Null until set. The coupon name and discount are separate fields, and nothing here ties them
     * to this identifier.
     */
    private String userCouponId;
    private String couponName;
    private String couponDiscount;
    /**
     * Stored as given. For example, a totalPrice of "100.00" and a couponDiscount of "10.00" do
     * not make this "90.00" unless a caller sets that value.
     */
    private String realPrice;

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getUserCouponId() {
        return userCouponId;
    }

    public void setUserCouponId(String userCouponId) {
        this.userCouponId = userCouponId;
    }

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public String getCouponDiscount() {
        return couponDiscount;
    }

    public void setCouponDiscount(String couponDiscount) {
        this.couponDiscount = couponDiscount;
    }

    public String getRealPrice() {
        return realPrice;
    }

    public void setRealPrice(String realPrice) {
        this.realPrice = realPrice;
    }

    public static class ItemsBean {

        private String cartId;
        private String skuId;
        private String cover;
        private String name;
        private String price;
        /**
         * Defaults to 0 if unset. No lower bound is enforced, so a zero or negative quantity is
         * stored as is.
         */
        private int quantity;
        private String attrs;
        private int partnerId;

        public String getCartId() {
            return cartId;
        }

        public void setCartId(String cartId) {
            this.cartId = cartId;
        }

        public String getSkuId() {
            return skuId;
        }

        public void setSkuId(String skuId) {
            this.skuId = skuId;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public int getQuantity() {
            return quantity;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }

        public String getAttrs() {
            return attrs;
        }

        public void setAttrs(String attrs) {
            this.attrs = attrs;
        }

        public int getPartnerId() {
            return partnerId;
        }

        public void setPartnerId(int partnerId) {
            this.partnerId = partnerId;
        }
    }
}
