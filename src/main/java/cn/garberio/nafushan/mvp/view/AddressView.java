/*
 * Single callback that hands the implementing view a list of AddressBean entries.
 */
package cn.garberio.nafushan.mvp.view;

import cn.garberio.nafushan.base.BaseView;
import cn.garberio.nafushan.bean.AddressBean;

import java.util.List;

public interface AddressView extends BaseView {

    void getAddress(List<AddressBean> list);
}
