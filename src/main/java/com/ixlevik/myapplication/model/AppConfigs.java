/*
 * Holds one configuration tree: the tab bar settings, several lists of Model entries, and loosely
 * typed lists and a map whose element types are not fixed here. Only four fields have constructor
 * parameters and only some have accessors; the rest are read and written directly as public
 * fields.
 */
package com.ixlevik.myapplication.model;

import com.google.gson.internal.LinkedTreeMap;

import java.util.ArrayList;
import java.util.List;

public class AppConfigs {

    public AppTabConfigs app_tab_configs;

    public List<Model> sub_systems;

    public List<Model> sub_systems_v2;

    public List<Model> help_list;

    public List<Model> bannerList;
    /**
     * Raw ArrayList and LinkedTreeMap fields accept any elements, so each reader must cast items
     * and check their types itself.
     */
    public ArrayList sub_systems_v3;
    public ArrayList cooperationList;
    public LinkedTreeMap opHWDebuger;
    public ArrayList customColumnConfigure;

    public AppConfigs() {

    }

    /**
     * Leaves bannerList and the four untyped fields null.
     */
    public AppConfigs(AppTabConfigs app_tab_configs,
                      List<Model> sub_systems, List<Model> sub_systems_v2,
                      List<Model> help_list) {
        this.app_tab_configs = app_tab_configs;
        this.sub_systems = sub_systems;
        this.sub_systems_v2 = sub_systems_v2;
        this.help_list = help_list;
    }

    public List<Model> getHelp_list() {
        return help_list;
    }

    public void setHelp_list(List<Model> help_list) {
        this.help_list = help_list;
    }

    public AppTabConfigs getApp_tab_configs() {
        return app_tab_configs;
    }

    public void setApp_tab_configs(AppTabConfigs app_tab_configs) {
        this.app_tab_configs = app_tab_configs;
    }

    public List<Model> getSub_systems() {
        return sub_systems;
    }

    public void setSub_systems(List<Model> sub_systems) {
        this.sub_systems = sub_systems;
    }
}
