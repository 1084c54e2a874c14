/*
 * Presenter contract (it extends IBasePresenter) over view type V for announcements: refreshing,
 * title, indexed items with content and date, empty, error and hidden loading.
 */
package com.brirafen.couriers.contract;

import com.lwb.framelibrary.avtivity.mvp.IBasePresenter;
import com.lwb.framelibrary.avtivity.mvp.IBaseView;

public interface AnnouncementView<V extends IBaseView> extends IBasePresenter<V> {
    void setAnnouncementRefreshing(boolean refreshing);

    void showAnnouncementTitle(String title);

    void showAnnouncementItem(int index, String content, String date);

    void showAnnouncementEmpty();

    void showAnnouncementError(String message);

    void hideAnnouncementLoading();
}
