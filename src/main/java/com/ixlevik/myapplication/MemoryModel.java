package com.ixlevik.myapplication;

/**
 * One entry of the memory timelines (assets memory.json, Canyun.json, Theo.json): the article
 * id, its date, title and place.
 */
public class MemoryModel {

    private String id;
    private String time;
    private String title;
    private String place;

    public String getId() {
        return id;
    }

    public String getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public String getPlace() {
        return place;
    }
}
