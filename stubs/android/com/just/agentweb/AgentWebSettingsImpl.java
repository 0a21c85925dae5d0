// Stand-in for AgentWeb's AgentWebSettingsImpl (com.just.agentweb), which no registry serves: the default settings, one shared instance.
package com.just.agentweb;

public class AgentWebSettingsImpl extends AbsAgentWebSettings {
    private static final AgentWebSettingsImpl INSTANCE = new AgentWebSettingsImpl();

    /** Shared: its getWebSettings() are those of the WebView it was last applied to. */
    public static AgentWebSettingsImpl getInstance() {
        return INSTANCE;
    }

    @Override
    protected void bindAgentWebSupport(AgentWeb agentWeb) {
    }
}
