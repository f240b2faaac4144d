/*
 * Holds a reduce amount string, a name and a long end time. CouponListBean.ListBean has the same
 * three fields, plus its status flag.
 */
package cn.garberio.nafushan.bean;

public class HomeDialogBean {

    private String reduceMoney;
    private String name;
    /**
     * A raw long with no unit applied here. It reads 0 if unset.
     */
    private long effectiveEndTime;

    public String getReduceMoney() {
        return reduceMoney;
    }

    public void setReduceMoney(String reduceMoney) {
        this.reduceMoney = reduceMoney;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getEffectiveEndTime() {
        return effectiveEndTime;
    }

    public void setEffectiveEndTime(long effectiveEndTime) {
        this.effectiveEndTime = effectiveEndTime;
    }
}
