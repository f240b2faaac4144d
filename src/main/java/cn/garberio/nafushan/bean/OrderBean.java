/*
 * Holds a single order number string, null until set, through a plain getter and setter.
 */
package cn.garberio.nafushan.bean;

public class OrderBean {

    private String orderNum;

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }
}
