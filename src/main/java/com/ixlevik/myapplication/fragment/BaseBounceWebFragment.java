/*
 * Adds status-bar immersion and a loading dialog on top of BounceWebFragment. onViewCreated first
 * lets the parent build the web view, then looks up an optional status-bar view and toolbar and
 * fits them under the status bar. The same fitting runs again on every configuration change.
 * showLoadingDialog creates the dialog once and reuses it, and closeLoadingDialog hides it only if
 * it is showing.
 */
package com.ixlevik.myapplication.fragment;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.dorridex.pkg.widget.RoundProgress;
import com.gyf.immersionbar.ImmersionBar;
import com.gyf.immersionbar.components.SimpleImmersionOwner;
import com.ixlevik.myapplication.R;

public class BaseBounceWebFragment extends BounceWebFragment implements SimpleImmersionOwner {

    protected View statusBarView;
    protected Toolbar toolbar;
    private RoundProgress dialog;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The parent must run first: it attaches the web view to this root view and calls initView
        // before the status-bar views are looked up here.
        super.onViewCreated(view, savedInstanceState);
        statusBarView = view.findViewById(R.id.status_bar_view);
        toolbar = view.findViewById(R.id.toolbar);
        fitsLayoutOverlap();
    }

    /**
     * 关闭加载
     */
    public void closeLoadingDialog() {
        // Does nothing if the dialog was never created or is already hidden.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * 显示加载
     */
    public void showLoadingDialog() {
        if (dialog == null) {
            // The dialog is created lazily once and reused. It is made non-cancelable on every
            // show, so only closeLoadingDialog dismisses it.
            dialog = new RoundProgress(getActivity(), R.style.CustomDialog);
        }
        dialog.setCancelable(false);
        dialog.show();
    }

    private void fitsLayoutOverlap() {
        // A dedicated status-bar view in the layout takes priority. Otherwise the toolbar is
        // adjusted as the title bar.
        if (statusBarView != null) {
            ImmersionBar.setStatusBarView(this, statusBarView);
        } else {
            ImmersionBar.setTitleBar(this, toolbar);
        }
    }

    @Override
    public void initImmersionBar() {
        // The keyboard option lets the immersive layout adjust when the soft keyboard opens.
        ImmersionBar.with(this).keyboardEnable(true).init();
    }

    @Override
    public boolean immersionBarEnabled() {
        return true;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The fitting is re-applied here because status-bar placement can change, for example on
        // rotation.
        fitsLayoutOverlap();
    }

}
