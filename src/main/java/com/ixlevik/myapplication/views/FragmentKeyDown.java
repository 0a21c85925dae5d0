package com.ixlevik.myapplication.views;

import android.view.KeyEvent;

/**
 * 提供 fragment 处理 back 键的方式
 * webview 是否后退
 */
public interface FragmentKeyDown {
    /**
     * Fragment处理返回键keyDown事件
     *
     * @return true 如果 fragment 处理了事件并且没有提供父类处理事件
     */
    boolean onFragmentKeyDown(int keyCode, KeyEvent event);
}
