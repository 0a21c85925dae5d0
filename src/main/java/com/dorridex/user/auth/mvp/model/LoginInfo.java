package com.dorridex.user.auth.mvp.model;

/**
 * The tokens the account server issues on login and refresh. The server does not send the
 * username; the presenter sets it from the request before the session is stored.
 */
public class LoginInfo {
    private String access_token;
    private String refresh_token;
    private String username;

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
