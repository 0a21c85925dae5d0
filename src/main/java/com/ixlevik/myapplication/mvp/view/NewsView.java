/*
 * Receives news results untyped as Object; no failure callback is declared.
 */
package com.ixlevik.myapplication.mvp.view;

import com.dorridex.pkg.mvp.view.BaseView;

public interface NewsView extends BaseView {
    void onNewsSuccess(Object body);
}
