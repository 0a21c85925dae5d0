// Stand-in for AgentWeb's MiddlewareWebChromeBase (com.just.agentweb), which no registry serves: a WebChromeClient placed before the given one.
package com.just.agentweb;

/** Overrides what it wants to see first and hands the rest (or super) to the next client. */
public class MiddlewareWebChromeBase extends WebChromeClient {
}
