/*
 * Carries a cart id, a quantity and a SKU id, all as strings. It is Serializable and holds only
 * String fields, so the whole object can be written with Java serialization.
 */
package cn.garberio.nafushan.bean;

import java.io.Serializable;

public class CreatOrderBean implements Serializable {

    private String cartId;
    /**
     * Text rather than a number, so it must be parsed before any arithmetic.
     */
    private String quantity;
    private String skuId;

    public String getCartId() {
        return cartId;
    }

    public void setCartId(String cartId) {
        this.cartId = cartId;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }
}
