/*
 * User info arrives typed as UserInfo, a failure carries the full AppBaseModel, and the app
 * results arrive untyped.
 */
package com.ixlevik.myapplication.mvp.view;

import com.dorridex.pkg.mvp.model.AppBaseModel;
import com.dorridex.pkg.mvp.view.BaseView;
import com.dorridex.user.auth.mvp.model.UserInfo;

public interface MineView extends BaseView {
    void onUserInfoSuccess(UserInfo userInfo);

    void onUserInfoFail(AppBaseModel model);

    void onGeAllAppSuccess(Object body);

    void onGeBindAppSuccess(Object body);
}
