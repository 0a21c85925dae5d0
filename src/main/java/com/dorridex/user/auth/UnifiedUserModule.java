package com.dorridex.user.auth;

import android.content.Intent;

import com.dorridex.pkg.core.OFModular;

public class UnifiedUserModule extends OFModular {
    /**
     * 用户授权
     */
    public void publicmethod_async_userAuthorization(OFModular modular) {
        Intent intent = new Intent(modular.context, UserAuthActivity.class);
        // the page names the address to authorize for in its params
        if (modular.paramsMap != null) {
            intent.putExtra("address", (String) modular.paramsMap.get("address"));
        }
        modular.context.startActivity(intent);
    }
}
