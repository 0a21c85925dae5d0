/*
 * Forwards connectivity-change broadcasts to the web view: on each CONNECTIVITY_ACTION it gets the
 * current network type from NetUtil and passes it to the OFWebView's onNetChangeListener, if one
 * is set.
 */
package com.dorridex.pkg.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.dorridex.pkg.utils.NetUtil;
import com.dorridex.pkg.widget.OFWebView;
import com.just.agentweb.AgentWeb;

/**
 * 广播接收类:用于监测网络变化的接受者
 */
public class NetWorkStateReceiver extends BroadcastReceiver {

    private AgentWeb agentWeb;

    public NetWorkStateReceiver() {
    }

    //构造器
    public NetWorkStateReceiver(AgentWeb agentWeb) {
        super();
        this.agentWeb = agentWeb;
    }

    @Override
    public void onReceive(final Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
            String netWorkType = NetUtil.getNetWorkType(context);
            // The cast requires the AgentWeb to hold an OFWebView; the listener field is read on
            // each broadcast, so setting or clearing it later takes effect at once.
            OFWebView webview = (OFWebView) agentWeb.getWebCreator().getWebView();
            if (webview.onNetChangeListener != null) {
                webview.onNetChangeListener.onNetChange(netWorkType);
            }
        }

    }
}
