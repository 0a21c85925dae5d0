/*
 * Holds bottom tab bar settings: two colour strings, an int text size, a default index and the
 * list of NavTabModel tabs, each field public and also reachable through a plain getter and
 * setter.
 */
package com.ixlevik.myapplication.model;

import java.util.List;

public class AppTabConfigs {

    // 文字默认颜色
    public String text_normal_color;
    // 文字选中颜色
    public String text_selected_color;
    // 文字大小
    public int text_size;


    /**
     * Nothing here bounds default_index against tabs, so any use of it as an index into tabs needs
     * its own range check against tabs.size().
     */
    public int default_index;

    // 底部tab列表
    public List<NavTabModel> tabs;

    /**
     * Leaves text_size and default_index at 0 and the strings and tabs null until set.
     */
    public AppTabConfigs() {

    }

    /**
     * Stores the arguments as given with no parsing or validation, so the colour strings stay in
     * whatever format the caller supplied.
     */
    public AppTabConfigs(String text_normal_color,
                         String text_selected_color, int text_size, int default_index,
                         List<NavTabModel> tabs) {
        this.text_normal_color = text_normal_color;
        this.text_selected_color = text_selected_color;
        this.text_size = text_size;
        this.default_index = default_index;
        this.tabs = tabs;
    }

    public String getText_normal_color() {
        return text_normal_color;
    }

    public void setText_normal_color(String text_normal_color) {
        this.text_normal_color = text_normal_color;
    }

    public String getText_selected_color() {
        return text_selected_color;
    }

    public void setText_selected_color(String text_selected_color) {
        this.text_selected_color = text_selected_color;
    }

    public int getText_size() {
        return text_size;
    }

    public void setText_size(int text_size) {
        this.text_size = text_size;
    }

    public List<NavTabModel> getTabs() {
        return tabs;
    }

    public void setTabs(List<NavTabModel> tabs) {
        this.tabs = tabs;
    }

    public int getDefault_index() {
        return default_index;
    }

    public void setDefault_index(int default_index) {
        this.default_index = default_index;
    }

}
