/*
 * Pairs a name string with a type string, both passed through plain getters and setters and null
 * until set.
 */
package cn.garberio.nafushan.bean;

public class ObsBean {

    private String name;
    private String type;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
