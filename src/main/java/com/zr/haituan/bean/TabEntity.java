package com.zr.haituan.bean;

import com.agility.widget.tab.listener.CustomTabEntity;

/**
 * 底部导航: one tab of the main screen with its title and its selected and normal icons.
 */
public class TabEntity implements CustomTabEntity {
    private String title;//标题
    private int selectedIcon;//选中图标
    private int unSelectedIcon;//未选中图标

    public TabEntity(String title, int selectedIcon, int unSelectedIcon) {
        this.title = title;
        this.selectedIcon = selectedIcon;
        this.unSelectedIcon = unSelectedIcon;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        return selectedIcon;
    }

    @Override
    public int getTabUnselectedIcon() {
        return unSelectedIcon;
    }
}
