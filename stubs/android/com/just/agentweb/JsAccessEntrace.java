// Stand-in for AgentWeb's JsAccessEntrace (com.just.agentweb), which no registry serves: calls a function of the page.
package com.just.agentweb;

import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsAccessEntrace {
    private final WebView webView;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    JsAccessEntrace(WebView webView) {
        this.webView = webView;
    }

    /**
     * Evaluates {@code method(param, ...)} in the page, on the main thread. A param that is JSON
     * text of an object or array reaches the function as that object or array; any other param
     * as a string.
     */
    public void quickCallJs(String method, String... params) {
        StringBuilder js = new StringBuilder(method).append('(');
        for (int i = 0; params != null && i < params.length; i++) {
            if (i > 0) {
                js.append(',');
            }
            js.append(toJs(params[i]));
        }
        final String script = js.append(");").toString();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            webView.evaluateJavascript(script, null);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    webView.evaluateJavascript(script, null);
                }
            });
        }
    }

    private static String toJs(String param) {
        if (param == null) {
            return "null";
        }
        String text = param.trim();
        try {
            if (text.startsWith("{") && text.endsWith("}")) {
                return new JSONObject(text).toString();
            }
            if (text.startsWith("[") && text.endsWith("]")) {
                return new JSONArray(text).toString();
            }
        } catch (JSONException notJson) {
            // Passed as a string below.
        }
        StringBuilder s = new StringBuilder("'");
        for (int i = 0; i < param.length(); i++) {
            char c = param.charAt(i);
            switch (c) {
                case '\'': s.append("\\'"); break;
                case '\\': s.append("\\\\"); break;
                case '\n': s.append("\\n"); break;
                case '\r': s.append("\\r"); break;
                case '\u2028': s.append("\\u2028"); break;
                case '\u2029': s.append("\\u2029"); break;
                default: s.append(c);
            }
        }
        return s.append('\'').toString();
    }
}
