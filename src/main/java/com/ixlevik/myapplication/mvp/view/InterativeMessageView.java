/*
 * Receives messages as Object and a commit result as String, and declares its own onError.
 */
package com.ixlevik.myapplication.mvp.view;

import com.dorridex.pkg.mvp.view.BaseView;

public interface InterativeMessageView extends BaseView {

    void onMessageSuccess(Object body);

    void onCommitSuccess(String body);

    void onError(String msg);
}
