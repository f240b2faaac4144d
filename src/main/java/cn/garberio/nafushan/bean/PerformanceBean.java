package cn.garberio.nafushan.bean;

import java.util.List;

public class PerformanceBean {

    private List<PacksBean> packs;

    public List<PacksBean> getPacks() {
        return packs;
    }

    public void setPacks(List<PacksBean> packs) {
        this.packs = packs;
    }

    public static class PacksBean {

        private String id;
        private String name;
        private String money;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }
    }
}
