/*
 * Reports a permission outcome through one of two no-argument callbacks.
 */
package com.ixlevik.myapplication.listener;

/**
 * 权限管理的结果接口
 */

public interface PermissionsResultListener {
    void onPermissionGranted();

    void onPermissionDenied();
}
