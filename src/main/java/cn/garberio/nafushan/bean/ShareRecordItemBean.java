/*
 * Wraps a flat list of entries, each with a user id, avatar, nickname, a long creation time and a
 * BigDecimal profit. The entry shape matches ShareRecordBean's ItemListBean but is a separate
 * class, so values must be copied field by field to move between them.
 */
package cn.garberio.nafushan.bean;

import java.math.BigDecimal;
import java.util.List;

public class ShareRecordItemBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        private String userId;
        private String avatar;
        private String nickname;
        private long createAt;
        /**
         * Null until set. Summing profits with BigDecimal.add keeps exact decimal digits; for
         * example, 0.10 plus 0.20 gives 0.30.
         */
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
