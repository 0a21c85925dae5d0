package com.ixlevik.myapplication.mvp.view;

import com.dorridex.pkg.mvp.view.BaseView;

/**
 * Receives its single result untyped as Object, with no failure callback.
 */
public interface NationalGamesVenesView extends BaseView {
    void onNationalGamesVenesSuccess(Object data);

}
