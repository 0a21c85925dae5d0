/*
 * Abstract base activity that ties a presenter to the BaseView callbacks. onCreate creates the
 * presenter through createPresenter unless one is already set, then hands over to initData.
 * Loading uses one lazily built, non-cancelable RoundProgress, and errors are shown as long
 * toasts. onDestroy closes the dialog, then runs the presenter's removeDisposable and detachView.
 * The nested listener interfaces and their setters only store callbacks in protected fields for
 * subclasses.
 */
package com.dorridex.pkg.core;

import android.content.Intent;
import android.os.Bundle;

import com.dorridex.pkg.R;
import com.dorridex.pkg.mvp.persenter.BasePresenter;
import com.dorridex.pkg.mvp.view.BaseView;
import com.dorridex.pkg.utils.ToastUtils;
import com.dorridex.pkg.widget.RoundProgress;

public abstract class BaseMvpActivity<P extends BasePresenter> extends BaseAgentWebActivity implements BaseView {

    private static final String TAG = "BaseWebActivity";

    protected RoundProgress dialog;

    protected P presenter;

    protected OnUsualActivityResultListener listener;

    protected OnActivityCycleListener cycleListener;

    protected OnNetRequestListener netRequestListener;

    protected OnUsualActivityNewIntentListener newIntentListener;

    public void setListener(OnUsualActivityResultListener listener) {
        this.listener = listener;
    }

    public void setCycleListener(
            OnActivityCycleListener cycleListener) {
        this.cycleListener = cycleListener;
    }

    public OnActivityCycleListener getCycleListener() {
        return cycleListener;
    }

    public void setNetRequestListener(
            OnNetRequestListener netRequestListener) {
        this.netRequestListener = netRequestListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter exists before initData runs, so initData may use it; a presenter assigned
        // earlier is kept rather than replaced.
        if (presenter == null) {
            presenter = createPresenter();
        }
        initData();
    }

    /**
     * Does nothing when no dialog was ever built or it is already hidden, so hideLoading may be
     * called at any time.
     */
    private void closeLoadingDialog() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

    /**
     * The same RoundProgress is reused for the activity's lifetime. setCancelable(false) means a
     * back press cannot close it; only hideLoading or onDestroy does. The isShowing check keeps
     * repeated showLoading calls from showing it twice.
     */
    private void showLoadingDialog() {
        if (dialog == null) {
            dialog = new RoundProgress(this, R.style.customDialog);
        }
        if (!dialog.isShowing()) {
            dialog.setCancelable(false);
            dialog.show();
        }
    }

    /**
     * 简化Toast调用的方法
     *
     * @param s 提示内容
     */
    public void showToast(String s) {
        ToastUtils.showLong(s);
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void hideLoading() {
        closeLoadingDialog();
    }

    @Override
    public void showError(String msg) {
        showToast(msg);
    }
    
    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy so the dialog is not left on the window of a finishing
        // activity; presenter cleanup is skipped if createPresenter returned null.
        closeLoadingDialog();
        super.onDestroy();
        if (presenter != null) {
            presenter.removeDisposable();
            presenter.detachView();
        }
    }

    protected abstract P createPresenter();

    protected abstract void initData();

    public interface OnUsualActivityResultListener {
        void onActivityResult(int requestCode, int resultCode, Intent data);
    }

    public interface OnActivityCycleListener {
        void onActivityCreate(Bundle savedInstanceState);

        void onActivityPause();

        void onActivityStop();

        void onActivityResume();

        void onActivityDestroy();

        void onActivitySaveInstanceState(Bundle outState);

        void onActivityKeyBack();

        void onActivityKeyMenu();
    }

    public interface OnUsualActivityNewIntentListener {
        void onNewIntent(Intent intent);
    }

    public interface OnNetRequestListener {
        void onSuccess(Object t);

        void onFail(Object t);
    }

}
