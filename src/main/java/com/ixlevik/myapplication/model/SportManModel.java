package com.ixlevik.myapplication.model;

/**
 * An athlete of an event: name, team and the ";"-separated tags shown under the name.
 */
public class SportManModel {

    private String name;
    private String teamName;
    private String tags;

    public SportManModel(String name, String teamName, String tags) {
        this.name = name;
        this.teamName = teamName;
        this.tags = tags;
    }

    public String getName() {
        return name;
    }

    public String getTeamName() {
        return teamName;
    }

    public String getTags() {
        return tags;
    }
}
