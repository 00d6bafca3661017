/*
 * Adapts a server app-list bean for the multi-type list adapter by adding an item type.
 * changeEntity builds a fresh entity from a bean by copying its fields through setters, and
 * callers set the item type separately.
 */
package com.syvanix.unicloudplatform.features.setting.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.MineAppsResponseEntity;

public class MainMeAppsEntity extends MineAppsResponseEntity.AppListBean implements MultiItemEntity {
    public static final int LAYOUT_NORMAL = 0;
    public static final int LAYOUT_VIEW = 1;

    /**
     * Defaults to 0, which equals LAYOUT_NORMAL, so an entity never given a type renders with the
     * normal layout.
     */
    private int itemType;

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    /**
     * Reads nothing from this instance and returns a new object; itemType is not copied and stays
     * LAYOUT_NORMAL.
     */
    public MainMeAppsEntity changeEntity(MineAppsResponseEntity.AppListBean bean) {
        MainMeAppsEntity entity = new MainMeAppsEntity();
        entity.setAppDesc(bean.getAppDesc());
        entity.setAppIconId(bean.getAppIconId());
        entity.setAppId(bean.getAppId());
        entity.setAppKey(bean.getAppKey());
        entity.setAppName(bean.getAppName());
        entity.setAppNamePinYin(bean.getAppNamePinYin());
        entity.setAppType(bean.getAppType());
        entity.setAppUrl(bean.getAppUrl());
        entity.setIsAuth(bean.getIsAuth());
        entity.setIsDefault(bean.getIsDefault());
        entity.setIsNeedLogin(bean.getIsNeedLogin());
        entity.setIsNeedPwd(bean.getIsNeedPwd());
        entity.setIsVip(bean.getIsVip());
        entity.setOrder(bean.getOrder());
        entity.setSortId(bean.getSortId());
        entity.setValueDesc(bean.getValueDesc());
        return entity;
    }

}
