/*
 * Wraps a list of entries, each with a boolean status, a reduce amount as text, a name and a long
 * end time.
 */
package cn.garberio.nafushan.bean;

import java.util.List;

public class CouponListBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        /**
         * A plain boolean that defaults to false, so an entry that never had it set looks the same
         * as one set to false.
         */
        private boolean status;
        private String reduceMoney;
        private String name;
        /**
         * Stored as a raw long with no unit or conversion applied here. Turning it into a date is
         * left to callers.
         */
        private long effectiveEndTime;

        public boolean isStatus() {
            return status;
        }

        public void setStatus(boolean status) {
            this.status = status;
        }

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
}
