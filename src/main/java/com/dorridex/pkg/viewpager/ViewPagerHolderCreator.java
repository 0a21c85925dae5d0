/*
 * Factory contract that supplies ViewPagerHolder instances to code that builds pager pages.
 */
package com.dorridex.pkg.viewpager;

/**
 * 创建Holder的接口
 * */
public interface ViewPagerHolderCreator<VH extends ViewPagerHolder> {
    VH createViewHolder();
}
