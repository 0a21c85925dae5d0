/*
 * Loading and error hooks called by BaseObserver and the presenters.
 */
package com.dorridex.pkg.mvp.view;

public interface BaseView {
    void showError(String msg);

    void showLoading();

    void hideLoading();
}
