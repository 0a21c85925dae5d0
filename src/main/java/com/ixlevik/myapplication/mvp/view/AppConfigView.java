/*
 * View contract that receives app or Paralympics configuration as AppBaseModel, plus a bare
 * failure callback.
 */
package com.ixlevik.myapplication.mvp.view;

import com.dorridex.pkg.mvp.model.AppBaseModel;
import com.dorridex.pkg.mvp.view.BaseView;

public interface AppConfigView extends BaseView {
    void onAppConfigSuccess(AppBaseModel model);


    void onParalympicsConfigSuccess(AppBaseModel model);

    void onAppConfigFail();


}
