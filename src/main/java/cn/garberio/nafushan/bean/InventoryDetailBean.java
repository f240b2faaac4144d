/*
 * Holds a status description and a list of item records, each with an id, a cover, a name and two
 * counts, num and remainNum. The two counts are independent ints, and nothing here keeps remainNum
 * within num.
 */
package cn.garberio.nafushan.bean;

import java.util.List;

public class InventoryDetailBean {

    private String statusDescription;
    private List<ItemsBean> items;

    public String getStatusDescription() {
        return statusDescription;
    }

    public void setStatusDescription(String statusDescription) {
        this.statusDescription = statusDescription;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    public static class ItemsBean {

        private String id;
        private String cover;
        private String name;
        private int num;
        /**
         * Not checked against num. For example, num 5 with remainNum 7 is stored as given, and a
         * caller computing num minus remainNum gets -2.
         */
        private int remainNum;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public int getRemainNum() {
            return remainNum;
        }

        public void setRemainNum(int remainNum) {
            this.remainNum = remainNum;
        }
    }
}
