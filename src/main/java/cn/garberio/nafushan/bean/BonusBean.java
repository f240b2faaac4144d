/*
 * Holds three strings stored under the JSON keys "2", "3" and "4". Gson's @SerializedName maps
 * these numeric keys, which are not legal Java field names, onto the fields below.
 */
package cn.garberio.nafushan.bean;

import com.google.gson.annotations.SerializedName;

public class BonusBean {

    /**
     * Changing the annotation value changes which key fills the field, while renaming the field
     * alone does not.
     */
    @SerializedName("2")
    private String _$2;
    @SerializedName("3")
    private String _$3;
    @SerializedName("4")
    private String _$4;

    public String get_$2() {
        return _$2;
    }

    public void set_$2(String _$2) {
        this._$2 = _$2;
    }

    public String get_$3() {
        return _$3;
    }

    public void set_$3(String _$3) {
        this._$3 = _$3;
    }

    public String get_$4() {
        return _$4;
    }

    public void set_$4(String _$4) {
        this._$4 = _$4;
    }
}
