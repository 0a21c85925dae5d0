package com.ixlevik.myapplication.mvp.view;

import com.dorridex.pkg.mvp.view.BaseView;

/**
 * View contract whose athlete list, search, detail, praise and report results each arrive untyped
 * as Object, with no failure callback.
 */
public interface MyFavoriteAthleteView extends BaseView {
    void onPariseArhleteListSuccess(Object body);

    void onSearAthleteSuccess(Object body);

    void onAthletedetailsSuccess(Object body);

    void onPariseArhleteSuccess(Object body);

    void onReportsListSuccess(Object body);
}
