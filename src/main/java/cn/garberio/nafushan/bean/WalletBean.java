/*
 * Holds four money amounts as strings: an enabled amount, an unabled amount and two level amounts.
 * They are stored exactly as set, so no rounding happens and no total is derived from them.
 * Callers must parse each one to do arithmetic.
 */
package cn.garberio.nafushan.bean;

public class WalletBean {

    private String enableMoney;
    private String unableMoney;
    private String level1Money;
    private String level2Money;

    public String getEnableMoney() {
        return enableMoney;
    }

    public void setEnableMoney(String enableMoney) {
        this.enableMoney = enableMoney;
    }

    public String getUnableMoney() {
        return unableMoney;
    }

    public void setUnableMoney(String unableMoney) {
        this.unableMoney = unableMoney;
    }

    public String getLevel1Money() {
        return level1Money;
    }

    public void setLevel1Money(String level1Money) {
        this.level1Money = level1Money;
    }

    public String getLevel2Money() {
        return level2Money;
    }

    public void setLevel2Money(String level2Money) {
        this.level2Money = level2Money;
    }
}
