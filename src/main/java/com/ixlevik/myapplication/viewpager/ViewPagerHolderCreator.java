/*
 * Factory interface that supplies page holders of the holder type VH.
 */
package com.ixlevik.myapplication.viewpager;

/**
 * @Describe ：生成holder
 */

public interface ViewPagerHolderCreator<VH extends ViewPagerHolder> {
    public VH createViewHolder();
}
