package cn.garberio.nafushan.bean;

import java.util.List;

/**
 * One province, city or district of the address picker; districts holds the next level down.
 * toString gives the name, which is the text a picker shows for an item.
 */
public class CityEntity {

    private String name;
    /**
     * A missing districts key leaves this null, so check it before reading the next level.
     */
    private List<CityEntity> districts;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<CityEntity> getDistricts() {
        return districts;
    }

    public void setDistricts(List<CityEntity> districts) {
        this.districts = districts;
    }

    /**
     * Pickers show this text, so changing it changes every item's label.
     */
    @Override
    public String toString() {
        return name;
    }
}
