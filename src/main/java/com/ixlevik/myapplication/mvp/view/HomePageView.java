package com.ixlevik.myapplication.mvp.view;

import com.dorridex.pkg.mvp.model.AppBaseModel;
import com.dorridex.pkg.mvp.view.BaseView;

/**
 * View contract for the home page. Most success callbacks each take one content block untyped as
 * Object. The config callbacks and checkVersion take an AppBaseModel. onAppConfigFail is the only
 * failure callback declared.
 */
public interface HomePageView extends BaseView {
    void onBannerSuccess(Object body);

    void onNewsHeadlinesSuccess(Object body);

    void onCountDownSuccess(Object body);

    void onTomorrowsGameSuccess(Object body);

    void onVideoSuccess(Object body);

    void onUserByTokenSuccess(Object body);

    void onNewsSuccess(Object body);

    void onNoticeSuccess(Object body);

    void onTodayEventSuccess(Object body);

    void onGetWeatherInfoSuccess(Object body);

    void onGetSponsorSuccess(Object body);

    void onHotActivitySuccess(Object body);

    void onGreatViedeoSuccess(Object body);

    void onContestsSuccess(Object body);

    void onFieldDynamicSuccess(Object body);

    void onAppConfigSuccess(AppBaseModel model);

    void onAppConfigFail();

    void checkVersion(AppBaseModel model);
}
