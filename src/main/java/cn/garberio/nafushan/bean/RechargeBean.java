/*
 * Holds a single order number string, null until setOrderNum is called.
 */
package cn.garberio.nafushan.bean;

public class RechargeBean {

    private String orderNum;

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }
}
