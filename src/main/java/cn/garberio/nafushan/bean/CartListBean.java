/*
 * One cart line: cart and SKU ids, a cover, product and SKU names, a text price, an int quantity,
 * a pack level and a checked flag. All state is held in plain fields with unchecked setters.
 */
package cn.garberio.nafushan.bean;

public class CartListBean {

    private String cartId;
    private String skuId;
    private String skuCover;
    private String productName;
    private String skuName;
    /**
     * A String, so a line total needs parsing first. For example, price "12.50" with num 3 gives
     * 37.50 only after conversion.
     */
    private String price;
    /**
     * Not bounded here, so zero or negative counts are stored as given.
     */
    private int num;
    private String packLevel;
    /**
     * Starts false and changes only through setChecked, so the selection state lives on this
     * object.
     */
    private boolean checked;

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

    public String getSkuCover() {
        return skuCover;
    }

    public void setSkuCover(String skuCover) {
        this.skuCover = skuCover;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getSkuName() {
        return skuName;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getPackLevel() {
        return packLevel;
    }

    public void setPackLevel(String packLevel) {
        this.packLevel = packLevel;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
