/*
 * Presenter contract for editing profile fields, importing BaseView from the contract package
 * rather than mvp. Each save method takes the value before the key.
 */
package com.brirafen.couriers.contract;

import com.lwb.framelibrary.avtivity.mvp.BasePresenter;
import com.lwb.framelibrary.avtivity.contract.BaseView;

public interface ProfileEditPresenter<V extends BaseView> extends BasePresenter<V> {
    void saveNickname(String value, String key);

    void saveAddress(String value, String key);

    void saveBirthday(String value, String key);

    void saveIntro(String value, String key);

    void savePhone(String value, String key);

    /**
     * Argument order differs here: field id, then key, then value.
     */
    void saveField(int fieldId, String key, String value);

    void clearDraft();

    void saveAvatarUrl(String value, String key);

    void saveRemark(String value, String key);
}
