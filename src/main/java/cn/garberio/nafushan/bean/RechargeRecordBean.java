/*
 * Wraps a list of recharge entries, each with an amount kept as a string, integer codes for pay
 * type and status, and a creation time as a long. The codes are stored without any mapping to
 * meanings.
 */
package cn.garberio.nafushan.bean;

import java.util.List;

public class RechargeRecordBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        private String money;
        private int payType;
        private int status;
        /**
         * A long with no unit conversion applied; it defaults to 0 when unset.
         */
        private long createAt;

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public int getPayType() {
            return payType;
        }

        public void setPayType(int payType) {
            this.payType = payType;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public long getCreateAt() {
            return createAt;
        }

        public void setCreateAt(long createAt) {
            this.createAt = createAt;
        }
    }
}
