/*
 * One success callback per profile field, none carrying data, on top of BaseView.
 */
package cn.garberio.nafushan.mvp.view;

import cn.garberio.nafushan.base.BaseView;

/**
 * Profile edits: each field's save.
 */
public interface PeopleDataView extends BaseView {
    void updateNameSucc();
    void updateGenderSucc();
    void updateAvatarSucc();
    void updateBirthdaySucc();
}
