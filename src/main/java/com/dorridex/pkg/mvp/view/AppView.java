/*
 * View for AppPresenter: raw data, rejected BaseModel results and version check results.
 */
package com.dorridex.pkg.mvp.view;

import com.dorridex.pkg.mvp.model.AppBaseModel;

public interface AppView extends BaseView {

    void getHttpData(Object data);


    void onRequestError(Object error);


    void checkVersion(AppBaseModel appBaseModel);
}
