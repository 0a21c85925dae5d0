/*
 * View that receives a successful version check result from OriginalMainPresenter.
 */
package com.dorridex.pkg.mvp.view;

import com.dorridex.pkg.mvp.model.AppBaseModel;

public interface OriginalMainView extends BaseView {


    void checkVersion(AppBaseModel appBaseModel);
}
