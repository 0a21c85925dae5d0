/*
 * Pager adapter contract that gives an icon resource id for each page index, alongside the page
 * count.
 */
package com.ixlevik.myapplication.viewpagerindicator;

public interface IconPagerAdapter {
    /**
     *
     * 获取位置{index}处的图标资源ID
     * 通常返回资源，例如<code> R.drawable.myimage </ code>
     *
     */
    int getIconResId(int index);

    int getCount();
}
