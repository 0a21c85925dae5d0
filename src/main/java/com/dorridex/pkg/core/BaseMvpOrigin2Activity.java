/*
 * Abstract presenter-backed activity. After super.onCreate it creates the presenter unless one is
 * set, then calls initView and initData in that order, so both can use the presenter. Loading goes
 * through WaitDialog and errors become short toasts. onDestroy runs the presenter's
 * removeDisposable and detachView, skipping them when createPresenter returned null.
 */
package com.dorridex.pkg.core;

import android.os.Bundle;

import com.dorridex.pkg.mvp.persenter.BasePresenter;
import com.dorridex.pkg.mvp.view.BaseView;
import com.dorridex.pkg.utils.ToastUtils;
import com.kongzue.dialog.v3.WaitDialog;

public abstract class BaseMvpOrigin2Activity<P extends BasePresenter> extends BaseOrigin2Activity implements BaseView {

    private static final String TAG = "BaseMvpOrigin2Activity";

    protected P presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (presenter == null) {
            presenter = createPresenter();
        }
        initView();
        initData();
    }
    /**
     * 简化Toast调用的方法
     * @param s
     */
    public void showToast(String s) {
        ToastUtils.showShortSafe(s);
    }

    @Override
    public void showLoading() {
        WaitDialog.show(this, "加载中...");
    }

    @Override
    public void hideLoading() {
        WaitDialog.dismiss();
    }

    @Override
    public void showError(String msg) {
        showToast(msg);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.removeDisposable();
            presenter.detachView();
        }
    }
    /**
     * Optional hook with an empty default; always runs before initData.
     */
    protected void initView(){}
    protected abstract void  initData();
    protected abstract P createPresenter();
}
