/*
 * Abstract presenter-backed activity whose setup runs in setContentLayout. Each overload lets the
 * superclass add the content, creates the presenter unless one exists, then calls initView and
 * initData, so a subclass must call setContentLayout for any of that to happen. hideLoading and
 * showError both dismiss WaitDialog, so a wait dialog opened elsewhere also closes on an error.
 * onDestroy runs the presenter's removeDisposable and detachView.
 */
package com.dorridex.pkg.core;

import android.os.Bundle;
import android.view.View;

import com.dorridex.pkg.mvp.persenter.BasePresenter;
import com.dorridex.pkg.mvp.view.BaseView;
import com.dorridex.pkg.utils.ToastUtils;
import com.kongzue.dialog.v3.WaitDialog;

public abstract class BaseMvpOriginNewActivity<P extends BasePresenter> extends BaseOriginNewActivity implements BaseView {

    private static final String TAG = "BaseMvpOriginActivity";

    protected P presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
    public void setContentLayout(int resId) {
        super.setContentLayout(resId);
        if (presenter == null) {
            presenter = createPresenter();
        }
        initView();
        initData();
    }

    /**
     * Calling either overload more than once adds more content and reruns initView and initData;
     * the presenter is created only once.
     */
    public void setContentLayout(View view) {
        super.setContentLayout(view);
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

    }

    @Override
    public void hideLoading() {
        WaitDialog.dismiss();
    }

    @Override
    public void showError(String msg) {
        showToast(msg);
        WaitDialog.dismiss();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.removeDisposable();
            presenter.detachView();
        }
    }
    protected void initView(){}
    protected abstract void  initData();
    protected abstract P createPresenter();
}
