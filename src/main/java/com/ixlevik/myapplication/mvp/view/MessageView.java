/*
 * View contract whose five success callbacks each receive one feed untyped as Object; no failure
 * callback is declared here.
 */
package com.ixlevik.myapplication.mvp.view;

import com.dorridex.pkg.mvp.view.BaseView;

/**
 * Describe: 我的消息页面
 */

public interface MessageView extends BaseView {

    void onMessageSuccess(Object body);

    void onNewsHeadlinesSuccess(Object body);

    void onMediaFocusSuccess(Object body);

    void onMyLikeEventsSuccess(Object body);

    void onPreparationSuccess(Object body);
}
