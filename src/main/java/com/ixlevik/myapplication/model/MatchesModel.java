/*
 * Serializable value object for one match entry: a display name, a participant count kept as a
 * String, an int status, home and away team names, and int logo ids for the match and both teams.
 * The constructors and setters store values unchanged, and the no-argument constructor leaves
 * every int at 0 and every string null.
 */
package com.ixlevik.myapplication.model;

import java.io.Serializable;

/**
 * 赛事实体类
 */

public class MatchesModel implements Serializable {

    /**
     * The three logo fields hold int ids rather than images, and 0 is what they read when never
     * set.
     */
    private int matchesProjectLogo;//赛事显示的logo
    private String name; //赛事名字
    /**
     * Kept as a String, so it must be parsed before any arithmetic or numeric sort; "10" sorts
     * before "9" as text.
     */
    private String matchesNum;  //已经参加该赛事的用户数量
    /**
     * A raw int with no constants here naming its values, so each state number must match whatever
     * code sets it.
     */
    private int status; //赛事目前状态，例如：未开始、已开始、报名中等等
    private String matchesAway;//对战的客队
    private String matchesHome;//对战的主队
    private int matchesAwayLogo;//客队的logoid
    private int matchesHomeLogo;//主队logoid

    public MatchesModel() {
    }

    /**
     * Away comes before home for both names and logos; swapping those arguments still compiles
     * because the types match, so check the order at each call.
     */
    public MatchesModel(int matchesProjectLogo, String name, String matchesNum, int status, String matchesAway, String matchesHome, int matchesAwayLogo, int matchesHomeLogo) {
        this.matchesProjectLogo = matchesProjectLogo;
        this.name = name;
        this.matchesNum = matchesNum;
        this.status = status;
        this.matchesAway = matchesAway;
        this.matchesHome = matchesHome;
        this.matchesAwayLogo = matchesAwayLogo;
        this.matchesHomeLogo = matchesHomeLogo;
    }

    public int getMatchesProjectLogo() {
        return matchesProjectLogo;
    }

    public void setMatchesProjectLogo(int matchesProjectLogo) {
        this.matchesProjectLogo = matchesProjectLogo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMatchesNum() {
        return matchesNum;
    }

    public void setMatchesNum(String matchesNum) {
        this.matchesNum = matchesNum;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMatchesAway() {
        return matchesAway;
    }

    public void setMatchesAway(String matchesAway) {
        this.matchesAway = matchesAway;
    }

    public String getMatchesHome() {
        return matchesHome;
    }

    public void setMatchesHome(String matchesHome) {
        this.matchesHome = matchesHome;
    }

    public int getMatchesAwayLogo() {
        return matchesAwayLogo;
    }

    public void setMatchesAwayLogo(int matchesAwayLogo) {
        this.matchesAwayLogo = matchesAwayLogo;
    }

    public int getMatchesHomeLogo() {
        return matchesHomeLogo;
    }

    public void setMatchesHomeLogo(int matchesHomeLogo) {
        this.matchesHomeLogo = matchesHomeLogo;
    }
}
