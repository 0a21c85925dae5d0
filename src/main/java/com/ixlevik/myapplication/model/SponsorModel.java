/*
 * Serializable sponsor group holding a string id, a title and a list of icon entries stored as
 * loosely typed string-keyed maps.
 */
package com.ixlevik.myapplication.model;

import com.google.gson.internal.LinkedTreeMap;

import java.io.Serializable;
import java.util.List;

/**
 * 主办方的赞助商实体
 */

public class SponsorModel implements Serializable{

    private String id;
    private String title;
    /**
     * Each icon is a LinkedTreeMap<String,Object>, so values must be cast by key, and nothing here
     * fixes which keys exist.
     */
    private List<LinkedTreeMap<String,Object>> sponsorIcons;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<LinkedTreeMap<String, Object>> getSponsorIcons() {
        return sponsorIcons;
    }

    public void setSponsorIcons(List<LinkedTreeMap<String, Object>> sponsorIcons) {
        this.sponsorIcons = sponsorIcons;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
