/*
 * View contract for a paged icon list. It exposes the page index and size, and receives icons
 * tagged with an index plus a ServerMsgsBean.
 */
package com.brirafen.couriers.contract;

import com.brirafen.couriers.bean.IconBean;
import com.brirafen.couriers.bean.ServerMsgsBean;
import com.lwb.framelibrary.avtivity.mvp.IBaseView;

import java.util.List;

/**
 * 图标列表抽象（包含图标与 serverMsgs）
 */
public interface IconView extends IBaseView {
    int getIconPageIndex();

    int getIconPageSize();

    void showIconLoading();

    void hideIconLoading();

    void showIcons(int index, List<IconBean> icons);

    void showServerMsgs(ServerMsgsBean msgs);
}
