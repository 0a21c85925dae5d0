/*
 * Holds the account profile as read from the server, with getters for every field and setters only
 * for the editable profile fields and the picture.
 */
package com.dorridex.user.auth.mvp.model;

/**
 * The account profile (api-user/userinfo/user/{accountName}). The tng* codes are strings:
 * tngUserSex 1 man, 2 woman, other unknown; tngIdType 1 ID card, 2 officer card, 3 passport;
 * tngUserPhone is Base64 encoded.
 */
public class UserInfo {
    /**
     * id and username have no setters, so they are set only when the fields are filled directly,
     * as a JSON reader does.
     */
    private long id;
    private String username;
    private String tngUserName;
    private String tngIdType;
    private String tngUserMail;
    private String tngUserCredentials;
    private String tngUserSex;
    private String tngUserPhone;
    private String img;

    public long getId() {
        return id;
    }

    /**
     * Narrows the id to int by a plain cast: ids above Integer.MAX_VALUE wrap, for example
     * 2147483648 becomes -2147483648.
     */
    public int getIntId() {
        return (int) id;
    }

    public String getUsername() {
        return username;
    }

    public String getTngUserName() {
        return tngUserName;
    }

    public void setTngUserName(String tngUserName) {
        this.tngUserName = tngUserName;
    }

    public String getTngIdType() {
        return tngIdType;
    }

    public void setTngIdType(String tngIdType) {
        this.tngIdType = tngIdType;
    }

    public String getTngUserMail() {
        return tngUserMail;
    }

    public void setTngUserMail(String tngUserMail) {
        this.tngUserMail = tngUserMail;
    }

    public String getTngUserCredentials() {
        return tngUserCredentials;
    }

    public void setTngUserCredentials(String tngUserCredentials) {
        this.tngUserCredentials = tngUserCredentials;
    }

    public String getTngUserSex() {
        return tngUserSex;
    }

    public void setTngUserSex(String tngUserSex) {
        this.tngUserSex = tngUserSex;
    }

    /**
     * Returns the stored text unchanged, so the value is still in the encoded form the class
     * comment describes.
     */
    public String getTngUserPhone() {
        return tngUserPhone;
    }

    /**
     * The picture has a setter but no getter in this class.
     */
    public void setImg(String img) {
        this.img = img;
    }
}
