/*
 * Pairs a quantity with a store item identifier in two mutable fields; num starts at 0 and
 * storeItemId at null until set.
 */
package cn.garberio.nafushan.bean;

public class PickUpGoodBean {

    private int num;
    private String storeItemId;

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getStoreItemId() {
        return storeItemId;
    }

    public void setStoreItemId(String storeItemId) {
        this.storeItemId = storeItemId;
    }
}
