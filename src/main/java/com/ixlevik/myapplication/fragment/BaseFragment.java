package com.ixlevik.myapplication.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.gyf.immersionbar.ImmersionBar;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Base of the app's fragments. The view is inflated from setLayoutId() and handed to initView.
 * onLazyLoad runs once for each view, when the fragment is first shown: resumed, not hidden, its
 * pager page selected and every parent fragment shown. onFragmentResume and visibleToUser run
 * each time it comes to the front again (tab switch, page switch, return from another screen).
 */
public abstract class BaseFragment extends Fragment implements EasyPermissions.PermissionCallbacks {

    /**
     * onLazyLoad has run for the current view.
     */
    private boolean isLoaded;

    /**
     * The state last dispatched, so a fragment is not reported shown twice in a row.
     */
    private boolean isShown;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(setLayoutId(), container, false);
        initView(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        dispatchShown();
    }

    @Override
    public void onPause() {
        super.onPause();
        dispatchShown();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        dispatchShown();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        dispatchShown();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A new view (a pager page created again) loads its data again.
        isLoaded = false;
        isShown = false;
    }

    private boolean isShownToUser() {
        if (!isResumed() || isHidden() || !getUserVisibleHint() || getView() == null) {
            return false;
        }
        Fragment parent = getParentFragment();
        while (parent != null) {
            if (parent.isHidden() || !parent.getUserVisibleHint()) {
                return false;
            }
            parent = parent.getParentFragment();
        }
        return true;
    }

    private void dispatchShown() {
        boolean shown = isShownToUser();
        if (shown == isShown) {
            return;
        }
        isShown = shown;
        if (shown) {
            initImmersionBar();
            if (!isLoaded) {
                isLoaded = true;
                onLazyLoad();
            }
            onFragmentResume();
            visibleToUser();
        }
        // Pages inside this fragment follow it: they are shown or hidden with it.
        if (isAdded()) {
            for (Fragment child : getChildFragmentManager().getFragments()) {
                if (child instanceof BaseFragment) {
                    ((BaseFragment) child).dispatchShown();
                }
            }
        }
    }

    public void initImmersionBar() {
        ImmersionBar.with(this).keyboardEnable(true).init();
    }

    /**
     * Called each time the fragment comes to the front, after onFragmentResume.
     */
    protected void visibleToUser() {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
    }

    protected abstract int setLayoutId();

    protected abstract void initView(View view);

    protected abstract void onLazyLoad();

    protected abstract void onFragmentResume();
}
