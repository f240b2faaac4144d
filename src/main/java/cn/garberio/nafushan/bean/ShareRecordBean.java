/*
 * Models a two-level record tree. At the top are totals (a count and two level profits as strings)
 * plus a RecordsBean that wraps a list of entries. Each entry has user data, a creation time, a
 * BigDecimal profit, a show flag and a list of sub-entries; sub-entries have the same user fields
 * and profit but no flag or further list. Profits in the tree use BigDecimal while the totals are
 * strings, and nothing here sums entry profits into level1Profit or level2Profit.
 */
package cn.garberio.nafushan.bean;

import java.math.BigDecimal;
import java.util.List;

public class ShareRecordBean {

    /**
     * A string rather than a number, so it is not checked against the size of the records list.
     */
    private String count;
    private String level1Profit;
    private String level2Profit;
    /**
     * Adds one wrapper level, so reaching the entries takes getRecords().getList(). Either call
     * returns null if the matching setter was never used.
     */
    private RecordsBean records;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getLevel1Profit() {
        return level1Profit;
    }

    public void setLevel1Profit(String level1Profit) {
        this.level1Profit = level1Profit;
    }

    public String getLevel2Profit() {
        return level2Profit;
    }

    public void setLevel2Profit(String level2Profit) {
        this.level2Profit = level2Profit;
    }

    public RecordsBean getRecords() {
        return records;
    }

    public void setRecords(RecordsBean records) {
        this.records = records;
    }

    public static class RecordsBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Shares the simple name ListBean with other beans' nested types but is a distinct class.
         * The ItemListBean inside it is also distinct from ShareRecordItemBean.ListBean despite
         * having the same fields.
         */
        public static class ListBean {

            private String userId;
            private String avatar;
            private String nickname;
            private long createAt;
            /**
             * BigDecimal keeps the exact decimal value. Compare with compareTo rather than equals,
             * since equals treats 1.0 and 1.00 as different.
             */
            private BigDecimal profit;
            /**
             * Defaults to false and is independent of the list below, so an entry can be marked
             * shown while its list is empty or null.
             */
            private boolean show;
            /**
             * Holds the entry's children. Both this class and RecordsBean expose a getList method,
             * but they return lists of different element types.
             */
            private List<ItemListBean> list;

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public long getCreateAt() {
                return createAt;
            }

            public void setCreateAt(long createAt) {
                this.createAt = createAt;
            }

            public BigDecimal getProfit() {
                return profit;
            }

            public void setProfit(BigDecimal profit) {
                this.profit = profit;
            }

            public boolean isShow() {
                return show;
            }

            public void setShow(boolean show) {
                this.show = show;
            }

            public List<ItemListBean> getList() {
                return list;
            }

            public void setList(List<ItemListBean> list) {
                this.list = list;
            }

            public static class ItemListBean {

                private String userId;
                private String avatar;
                private String nickname;
                private long createAt;
                private BigDecimal profit;

                public String getUserId() {
                    return userId;
                }

                public void setUserId(String userId) {
                    this.userId = userId;
                }

                public String getAvatar() {
                    return avatar;
                }

                public void setAvatar(String avatar) {
                    this.avatar = avatar;
                }

                public String getNickname() {
                    return nickname;
                }

                public void setNickname(String nickname) {
                    this.nickname = nickname;
                }

                public long getCreateAt() {
                    return createAt;
                }

                public void setCreateAt(long createAt) {
                    this.createAt = createAt;
                }

                public BigDecimal getProfit() {
                    return profit;
                }

                public void setProfit(BigDecimal profit) {
                    this.profit = profit;
                }
            }
        }
    }
}
