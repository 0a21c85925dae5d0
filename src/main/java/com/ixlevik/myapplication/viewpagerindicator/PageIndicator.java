package com.ixlevik.myapplication.viewpagerindicator;

import androidx.viewpager.widget.ViewPager;

/**
 * 页面指示器的接口定义
 */
public interface PageIndicator extends ViewPager.OnPageChangeListener {
    /**
     *
     * 绑定指示器到一个ViewPager
     *
     * @code :view pager
     */
    void setViewPager(ViewPager viewPager);

    /**
     * 绑定指示器到一个ViewPager
     *
     * @code :view pager
     *
     * @param initialPosition :Scroll时使用的初始位置，以便绑定<p />
     *                        此指示器 
     */
    void setViewPager(ViewPager viewPager, int initialPosition);

    /**
     * <p>设置当前显示的页面。包含在
     * {@link androidx.viewpager.widget.ViewPager.OnPageChangeListener}</p>
     *
     * <p> <strong> 注意：</ strong>此方法通常由设置的{@link ViewPager} </ p>
     *
     * @param item : Item to set
     */
    void setCurrentItem(int item);

    /**
     * <p>设置页面更改监听器。这是另一种方式
     * 对于通常用于与{@ link ViewPager}的{@link ViewPager.OnPageChangeListener}功能。
     * 相同OnPageChangeListener功能。</ p>
     *
     * @param listener : Listener to set
     */
    void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);

    /**
     * <p>通知指示器数据集已更改。<代码> <em> DO NOT </ <p>
     * 在看到{@link ViewPager}使用了{@link androidx.viewpager.widget.PagerAdapter } </ code>
     * 自动为您处理。
     */
    void notifyDataSetChanged();
}
