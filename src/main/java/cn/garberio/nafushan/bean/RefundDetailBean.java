/*
 * Carries one refund's integer status, reason text and amount as a string, plus the list of items
 * it covers. Each item has a partner number, cover, name, attribute text and quantity. All fields
 * are plain mutable storage, and the amount is not derived from the items.
 */
package cn.garberio.nafushan.bean;

import java.util.List;

public class RefundDetailBean {

    /**
     * Defaults to 0 when never set, so an unset status reads the same as a status code of 0.
     */
    private int status;
    private String reason;
    private String money;
    /**
     * Null until set. The item type is nested here and is a separate class from the identically
     * shaped item type in RefundInquiryBean, so one cannot be passed where the other is expected.
     */
    private List<ItemsBean> items;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    public static class ItemsBean {

        private int partnerId;
        private String cover;
        private String name;
        private String attrs;
        private int quantity;

        public int getPartnerId() {
            return partnerId;
        }

        public void setPartnerId(int partnerId) {
            this.partnerId = partnerId;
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

        public String getAttrs() {
            return attrs;
        }

        public void setAttrs(String attrs) {
            this.attrs = attrs;
        }

        public int getQuantity() {
            return quantity;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }
    }
}
