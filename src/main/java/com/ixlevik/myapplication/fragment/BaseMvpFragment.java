package com.ixlevik.myapplication.fragment;

import android.os.Bundle;

import com.dorridex.pkg.mvp.persenter.BasePresenter;
import com.dorridex.pkg.mvp.view.BaseView;
import com.dorridex.pkg.utils.ToastUtils;

/**
 * Fragment base that owns one presenter of type P, made in onCreate and released in onDestroy.
 * createPresenter may return null for a screen without requests.
 */
public abstract class BaseMvpFragment<P extends BasePresenter> extends BaseFragment implements BaseView {

    protected P presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (presenter == null) {
            presenter = createPresenter();
        }
    }

    @Override
    public void showError(String msg) {
        ToastUtils.showShortSafe(msg);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.removeDisposable();
            presenter.detachView();
        }
    }

    protected abstract P createPresenter();
}
