package com.ixlevik.myapplication.eventbus;

/**
 * Posted (sticky) when the login state changes: islogin tells whether a user is now logged in,
 * delete that a liked item was removed and the "my likes" lists must reload.
 */
public class LoginEvent {

    private boolean islogin;
    private boolean delete;

    public boolean isIslogin() {
        return islogin;
    }

    public void setIslogin(boolean islogin) {
        this.islogin = islogin;
    }

    public boolean isDelete() {
        return delete;
    }

    public void setDelete(boolean delete) {
        this.delete = delete;
    }
}
