/*
 * View contract that receives the feedback submission result as a String body.
 */
package com.ixlevik.myapplication.mvp.view;

import com.dorridex.pkg.mvp.view.BaseView;

public interface FeedBackView extends BaseView {
    void onFeedBackSuccess(String body);
}
