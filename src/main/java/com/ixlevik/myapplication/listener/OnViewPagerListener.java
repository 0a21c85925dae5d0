package com.ixlevik.myapplication.listener;

/**
 * 上下滑动的RecyclerView动画播放监听器
 */
public interface OnViewPagerListener {
    /**
     * 初始化完成
     */
    void onInitComplete();

    /**
     * 释放布局
     *
     * @param position 当前位置
     * @param isNext   是否是下一页
     */
    void onPageRelease(boolean isNext, int position);

    /**
     * 选中布局
     *
     * @param position 当前位置
     * @param isBottom 是否滚到底部
     */
    void onPageSelected(int position, boolean isBottom);
}
