/*
 * View callback that receives a successful advert lookup from AdPresenter.
 */
package com.dorridex.pkg.mvp.view;

import com.dorridex.pkg.mvp.model.AppBaseModel;

public interface AdView extends BaseView {

    void findAdverView(AppBaseModel appBaseModel);
}
