/*
 * View contract whose five success callbacks each receive one feed untyped as Object; no failure
 * callback is declared.
 */
package com.ixlevik.myapplication.mvp.view;

import com.dorridex.pkg.mvp.view.BaseView;

/**
 * Describe: 资讯中心
 */

public interface InformationView extends BaseView {
    void onNewsHeadlinesSuccess(Object body);

    void onCanyunDynamicSuccess(Object body);

    void onTheoDynamicSuccess(Object data);

    void onParalympicVideoSuccess(Object data);

    void onParalympicNewsSuccess(Object data);
}
