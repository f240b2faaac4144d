/*
 * Holds a payment type number and a pay token string, with plain getters and setters and no checks
 * on either.
 */
package cn.garberio.nafushan.bean;

public class AlipayBean {

    private int payType;
    private String payToken;

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public String getPayToken() {
        return payToken;
    }

    public void setPayToken(String payToken) {
        this.payToken = payToken;
    }
}
