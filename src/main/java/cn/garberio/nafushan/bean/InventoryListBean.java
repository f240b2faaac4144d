/*
 * Each outer entry pairs a store id string with its own list of items. Each item holds a cover, a
 * name and an int stock.
 */
package cn.garberio.nafushan.bean;

import java.util.List;

public class InventoryListBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        /**
         * Nothing enforces distinct store ids, so two entries may share one.
         */
        private String storeId;
        private List<ItemsBean> items;

        public String getStoreId() {
            return storeId;
        }

        public void setStoreId(String storeId) {
            this.storeId = storeId;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        public static class ItemsBean {

            private String cover;
            private String name;
            /**
             * A plain int with no floor, so zero and negative values pass through. It reads 0 if
             * unset.
             */
            private int stock;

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

            public int getStock() {
                return stock;
            }

            public void setStock(int stock) {
                this.stock = stock;
            }
        }
    }
}
