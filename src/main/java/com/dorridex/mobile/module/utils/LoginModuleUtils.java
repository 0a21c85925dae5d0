/*
 * Exposes a client ID and a client secret as shared string constants.
 */
package com.dorridex.mobile.module.utils;

public class LoginModuleUtils {

    public static final String CLIENTID = "YOUR_CLIENT_ID";
    public static final String CLIENTSECRET = "YOUR_CLIENT_SECRET";
}
