// Stand-in for AgentWeb's MiddlewareWebClientBase (com.just.agentweb), which no registry serves: a WebViewClient placed before the given one.
package com.just.agentweb;

/** Overrides what it wants to see first and hands the rest (or super) to the next client. */
public class MiddlewareWebClientBase extends WebViewClient {
}
