/*
 * View contract with seventeen success callbacks, each taking its data untyped as Object. Several
 * of them, such as onNewsHeadlinesSuccess, onCountDownSuccess and onGetSponsorSuccess, match
 * HomePageView in name and signature. No failure callback is declared.
 */
package com.ixlevik.myapplication.mvp.view;

import com.dorridex.pkg.mvp.view.BaseView;

/**
 * Describe: 残奥会首页相关接口
 */

public interface ParalymicView extends BaseView {
    void onGreatVideoSuccess(Object data);

    void onParaGamesSuccess(Object data);

    void onSpecialOlympicsSuccess(Object data);

    void onNewsHeadlinesSuccess(Object body);

    void onCountDownSuccess(Object body);

    void onTomorrowsGameSuccess(Object body);

    void onTodayEventSuccess(Object body);

    void onAnnouncementSuccess(Object body);

    void onGetSponsorSuccess(Object body);

    void onUserByTokenSuccess(Object body);

    void onNewsSuccess(Object body);

    void onNoticeSuccess(Object body);

    void onGetWeatherInfoSuccess(Object data);


    void onCanYunSuccess(Object data);

    void onParalymicDynamicSuccess(Object data);

    void onGrideVideoSuccess(Object data);

    void onTheoSuccess(Object data);
}
