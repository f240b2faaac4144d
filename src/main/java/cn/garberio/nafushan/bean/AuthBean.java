/*
 * Carries a name, an identity string, two image strings named for the positive and negative sides,
 * a phone and an int status. All of them pass through plain getters and setters without
 * validation.
 */
package cn.garberio.nafushan.bean;

public class AuthBean {

    private String name;
    private String identity;
    private String positiveImg;
    private String negativeImg;
    private String phone;
    /**
     * An unchecked int code that reads 0 until set, so an absent status looks the same as code 0.
     */
    private int status;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public String getPositiveImg() {
        return positiveImg;
    }

    public void setPositiveImg(String positiveImg) {
        this.positiveImg = positiveImg;
    }

    public String getNegativeImg() {
        return negativeImg;
    }

    public void setNegativeImg(String negativeImg) {
        this.negativeImg = negativeImg;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
