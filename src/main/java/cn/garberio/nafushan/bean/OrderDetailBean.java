/*
 * Describes one order: ids, an int status, three money amounts as text, a long creation time, one
 * shipping record and a list of item records. OrderShipBean and ItemsBean are static nested types
 * whose instances are set on the order separately. Only ItemsBean is Serializable, so single items
 * can be written with Java serialization while the order and its shipping record are not
 * Serializable.
 */
package cn.garberio.nafushan.bean;

import java.io.Serializable;
import java.util.List;

public class OrderDetailBean {

    /**
     * Kept apart from orderNum. Nothing here links or derives one from the other.
     */
    private String id;
    private String orderNum;
    /**
     * An int code with no constants defined here. It reads 0 when unset, so a missing status looks
     * like code 0.
     */
    private int status;
    /**
     * This and the next two amounts are text, and no method relates them. A check such as total
     * minus discount equals real price must parse all three first, for example "100.00" minus
     * "15.00" giving 85.00.
     */
    private String realPrice;
    private String totalPrice;
    private String totalDiscount;
    /**
     * A raw long with no unit or time zone applied here. Formatting it is up to the caller.
     */
    private long createAt;
    /**
     * Null until set, so code reading shipping fields must check it before calling its getters.
     */
    private OrderShipBean orderShip;
    /**
     * Stored by reference and may be null. A null list and an empty list are different states.
     */
    private List<ItemsBean> items;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getRealPrice() {
        return realPrice;
    }

    public void setRealPrice(String realPrice) {
        this.realPrice = realPrice;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getTotalDiscount() {
        return totalDiscount;
    }

    public void setTotalDiscount(String totalDiscount) {
        this.totalDiscount = totalDiscount;
    }

    public long getCreateAt() {
        return createAt;
    }

    public void setCreateAt(long createAt) {
        this.createAt = createAt;
    }

    public OrderShipBean getOrderShip() {
        return orderShip;
    }

    public void setOrderShip(OrderShipBean orderShip) {
        this.orderShip = orderShip;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    /**
     * Holds phone and name strings, ship and express codes, four location strings and an express
     * string. All are plain Strings with no format checks.
     */
    public static class OrderShipBean {

        private String phone;
        private String shipCode;
        private String expressCode;
        private String name;
        private String province;
        private String city;
        private String area;
        /**
         * Province, city, area and address are stored separately. Nothing here joins them into one
         * string.
         */
        private String address;
        private String express;

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getShipCode() {
            return shipCode;
        }

        public void setShipCode(String shipCode) {
            this.shipCode = shipCode;
        }

        public String getExpressCode() {
            return expressCode;
        }

        public void setExpressCode(String expressCode) {
            this.expressCode = expressCode;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getExpress() {
            return express;
        }

        public void setExpress(String express) {
            this.express = express;
        }
    }

    /**
     * Serializable, so one item can be written on its own with Java serialization. As a static
     * nested class it does not pull in the enclosing order, and its fields are only Strings and
     * ints, which serialize.
     */
    public static class ItemsBean implements Serializable {

        /**
         * Kept as one string; this class does not split or interpret it.
         */
        private String attrs;
        private String cover;
        private String name;
        /**
         * An int, while the order's own ids are Strings, so comparing them needs a conversion.
         */
        private int partnerId;
        /**
         * Unit price as text, so a line amount needs parsing. For example, "8.50" times quantity 2
         * gives 17.00.
         */
        private String price;
        private int quantity;
        /**
         * An int code, 0 when unset. Its meaning is not defined in this class.
         */
        private int type;

        public String getAttrs() {
            return attrs;
        }

        public void setAttrs(String attrs) {
            this.attrs = attrs;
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

        public int getPartnerId() {
            return partnerId;
        }

        public void setPartnerId(int partnerId) {
            this.partnerId = partnerId;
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

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
