/*
 * View contract with ten success callbacks, each taking its result untyped as Object.
 * onCommieMinSuccess and onDeletMineSuccess match VenuesView in name and signature, so one class
 * can implement both contracts.
 */
package com.ixlevik.myapplication.mvp.view;

import com.dorridex.pkg.mvp.view.BaseView;

public interface MyView extends BaseView {


    void onContestsSuccess(Object body);

    void onPraiseSuccess(Object data);

    void onGuestBookSuccess(Object data);

    void onShareSuccess(Object data);

    void onMyLikeSportListSuccess(Object data);

    void onParaGamesSuccess(Object data);

    void onSpecialOlympicsSuccess(Object data);

    void onCommieMinSuccess(Object data);


    void onDeletMineSuccess(Object data);

    void onCollectionSuccess(Object data);
}
