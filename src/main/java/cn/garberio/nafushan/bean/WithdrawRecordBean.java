/*
 * Wraps a list of entries with the same shape as WalletRecordBean's entries, but with a status
 * code in place of a type code: description, money string, integer status and long creation time.
 * It is a separate class, so entries are not interchangeable between the two.
 */
package cn.garberio.nafushan.bean;

import java.util.List;

public class WithdrawRecordBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        private String des;
        private String money;
        /**
         * Defaults to 0, so an unset status cannot be told apart from a status code of 0.
         */
        private int status;
        private long createAt;

        public String getDes() {
            return des;
        }

        public void setDes(String des) {
            this.des = des;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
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
