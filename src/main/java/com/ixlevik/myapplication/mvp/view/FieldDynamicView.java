/*
 * View contract with one success callback per sport group, each taking its data untyped as Object.
 * It declares no failure callback, so errors must arrive through what BaseView declares.
 */
package com.ixlevik.myapplication.mvp.view;

import com.dorridex.pkg.mvp.view.BaseView;

/**
 * Describe: 比赛项目相关页面
 */

public interface FieldDynamicView extends BaseView {
    void onAthleticsSuccess(Object data);

    void onBallGamesSuccess(Object data);

    void onGymnasticsSuccess(Object data);

    void onHeavySportsSuccess(Object data);

    void onKarateSuccess(Object data);

    void onOtherProjecesSuccess(Object data);

    void onRugbySuccess(Object data);

    void onShootArcherySuccess(Object data);

    void onWaterSportsSuccess(Object data);

    void onWushuSuccess(Object data);
}
