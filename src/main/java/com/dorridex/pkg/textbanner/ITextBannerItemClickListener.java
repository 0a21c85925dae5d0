/*
 * Click callback given the item's string data and its position.
 */
package com.dorridex.pkg.textbanner;

/**
 * 文字轮播 接口类。
 */
public interface ITextBannerItemClickListener {

    void onItemClick(String data, int position);

}
