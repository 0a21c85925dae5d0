package com.ixlevik.myapplication.model;

/**
 * One bottom tab of app_tab_configs.tabs: its title, its icons when not selected and when
 * selected (each a remote URL or a drawable name), whether it is shown, the flag naming its page
 * (home, matches, message, mine) and the page addresses.
 */
public class NavTabModel {

    public String title;
    public String normal_icon;
    public String selected_icon;
    public boolean enable;
    public String flag;
    public String address;
    public String address1;
}
