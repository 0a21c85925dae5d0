package com.ixlevik.myapplication.model;

import java.io.Serializable;

/**
 * One subsystem entry of the app config (sub_systems lists): its name, page address, help page,
 * icon (a remote URL or a drawable name), whether it is shown and its place in the grid. Built-in
 * entries with a drawable icon use imageRes instead of image.
 */
public class Model implements Serializable {

    public String name;
    public String address;
    public String help;
    public String image;
    public int imageRes;
    public boolean enable;
    public int position;

    public Model() {
    }

    /**
     * Built-in entries are always shown.
     */
    public Model(String name, String address, String image) {
        this.name = name;
        this.address = address;
        this.image = image;
        this.enable = true;
    }

    public Model(String name, int imageRes) {
        this.name = name;
        this.imageRes = imageRes;
        this.enable = true;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
