/*
 * Receives the CodeResp parsed from an authorization redirect or page.
 */
package com.dorridex.user.auth;

import com.dorridex.user.auth.mvp.model.CodeResp;

public interface AuthorizationCodeCallBack {
    /**
     * 获取回调code
     * */
    void authorizationCodeCallBack(CodeResp codeResp);
}
