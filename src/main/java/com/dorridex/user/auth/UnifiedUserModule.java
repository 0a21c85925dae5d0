package com.dorridex.user.auth;

import android.content.Intent;

import com.dorridex.pkg.core.OFModular;

public class UnifiedUserModule extends OFModular {
    /**
     * 用户授权
     */
    public void publicmethod_async_userAuthorization(OFModular modular) {
        modular.context.startActivity(new Intent(modular.context, UserAuthActivity.class));
    }
}
