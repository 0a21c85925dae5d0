/*
 * Declares three callbacks: initialization finished, a page released with its direction and
 * position, and a page selected with its position and bottom flag.
 */
package com.ixlevik.myapplication.video;

public interface OnViewPagerListener {

    /**
     * 初始化
     */
    void onInitComplete();


    /**
     * 释放
     */
    void onPageRelease(boolean isNext,int position);

    /**
     * 选中
     */
    void onPageSelected(int position,boolean isBottom);

}
