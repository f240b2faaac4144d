/*
 * Holds a list of entries, each carrying display data (cover, name, price), a repurchase price
 * with a flag, a partner number and a product identifier. The outer object only wraps the list.
 * All state lives in mutable fields set through the setters, and no method checks or derives
 * anything.
 */
package cn.garberio.nafushan.bean;

import java.util.List;

public class PartnerBean {

    /**
     * Null until setList is called. The getter hands back the same list reference, so changes made
     * through it show in this object.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        private String cover;
        private String name;
        /**
         * Prices are kept as strings exactly as set, so no rounding or number parsing happens
         * here. Callers comparing prices must parse them first.
         */
        private String price;
        private String reBuyPrice;
        private int partnerId;
        /**
         * Defaults to false and is independent of reBuyPrice, so a repurchase price can be set
         * while this flag stays false.
         */
        private boolean reBuy;
        private String productId;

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

        public String getReBuyPrice() {
            return reBuyPrice;
        }

        public void setReBuyPrice(String reBuyPrice) {
            this.reBuyPrice = reBuyPrice;
        }

        public int getPartnerId() {
            return partnerId;
        }

        public void setPartnerId(int partnerId) {
            this.partnerId = partnerId;
        }

        public boolean isReBuy() {
            return reBuy;
        }

        public void setReBuy(boolean reBuy) {
            this.reBuy = reBuy;
        }

        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }
    }
}
