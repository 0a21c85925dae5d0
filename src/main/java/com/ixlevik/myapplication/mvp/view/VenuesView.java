/*
 * Fed by VenuesPresenter: details and delete deliver the response body, while commit and status
 * deliver its data.
 */
package com.ixlevik.myapplication.mvp.view;

import com.dorridex.pkg.mvp.view.BaseView;

public interface VenuesView extends BaseView {
    void onVenuesDetailsSuccess(Object model);

    void onCommieMinSuccess(Object data);

    void onMineStatusSuccess(Object data);

    void onDeletMineSuccess(Object data);
}
