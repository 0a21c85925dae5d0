package com.dorridex.user.auth.listener;

/**
 * Told the title of each page the authorization WebView loads.
 */
public interface OnReceivedTitleListener {
    void onReceivedTitle(String title);
}
