/*
 * Groups a role name, a team count, personal and team performance figures held as strings, and a
 * list of packs, each with an id, name, money amount and partner number. Setters store values and
 * getters return them unchanged. Nothing sums the pack amounts into the performance figures, so
 * the two are independent fields.
 */
package cn.garberio.nafushan.bean;

import java.util.List;

public class PerformanceBean {

    private String roleName;
    /**
     * An int, so it defaults to 0 when never set, which reads the same as an actual count of zero.
     */
    private int teamCount;
    private String personalPerformance;
    private String teamPerformance;
    /**
     * Null until set. getPacks returns the stored reference rather than a copy.
     */
    private List<PacksBean> packs;

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public int getTeamCount() {
        return teamCount;
    }

    public void setTeamCount(int teamCount) {
        this.teamCount = teamCount;
    }

    public String getPersonalPerformance() {
        return personalPerformance;
    }

    public void setPersonalPerformance(String personalPerformance) {
        this.personalPerformance = personalPerformance;
    }

    public String getTeamPerformance() {
        return teamPerformance;
    }

    public void setTeamPerformance(String teamPerformance) {
        this.teamPerformance = teamPerformance;
    }

    public List<PacksBean> getPacks() {
        return packs;
    }

    public void setPacks(List<PacksBean> packs) {
        this.packs = packs;
    }

    public static class PacksBean {

        private String id;
        private String name;
        /**
         * Kept as a string, so summing pack amounts needs parsing by the caller.
         */
        private String money;
        private int partnerId;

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

        public int getPartnerId() {
            return partnerId;
        }

        public void setPartnerId(int partnerId) {
            this.partnerId = partnerId;
        }
    }
}
