/*
 * Holds the relative paths of the OAuth authorize and token endpoints as constants.
 */
package com.dorridex.user.auth;

public class UserAuthorizationApi {
    /**
     * 授权请求
     */
    public static final String AUTHORIZE = "api-uaa/oauth/authorize";

    /**
     * 获取token值
     */
    public static final String TOKEN = "api-uaa/oauth/token";
}
