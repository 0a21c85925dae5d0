// Stand-in for AgentWeb's PermissionInterceptor (com.just.agentweb), which no registry serves: lets the app refuse what a page asks for.
package com.just.agentweb;

public interface PermissionInterceptor {

    /** True refuses the permissions the page at url asks for (action names the use, e.g. "Location"). */
    boolean intercept(String url, String[] permissions, String action);
}
