/*
 * A WebView that passes scroll offset changes to an optional ScrollInterface listener. It also
 * holds two more listener slots in public fields. One is for JS calls that carry an OFModular, a
 * method name and JSON data, and the other is for network-change strings. Only the scroll listener
 * is invoked inside this class. The other two are only stored here for other code to read and
 * call.
 */
package com.dorridex.pkg.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.dorridex.pkg.core.OFModular;

public class OFWebView extends WebView {

    public ScrollInterface mScrollInterface;

    public OFWebView(Context context) {
        super(context);
    }

    public OFWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OFWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public OFWebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public OFWebView(Context context, AttributeSet attrs, int defStyleAttr, boolean privateBrowsing) {
        super(context, attrs, defStyleAttr, privateBrowsing);
    }

    /**
     * Passing null clears the listener, so later scrolls reach only the base WebView.
     */
    public void setOnCustomScroolChangeListener(ScrollInterface scrollInterface) {
        this.mScrollInterface = scrollInterface;
    }

    /**
     * super runs first so the WebView's own scroll handling finishes before the listener sees the
     * change. l and t are the new horizontal and vertical offsets, and oldl and oldt are the
     * previous ones. For example, scrolling down 40px from the top gives t=40 and oldt=0.
     */
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // When no listener is set, the scroll is handled only by super.
        if (mScrollInterface != null) {
            mScrollInterface.onSChanged(l, t, oldl, oldt);
        }
    }

    public interface ScrollInterface {
        void onSChanged(int l, int t, int oldl, int oldt);
    }

    /**
     * JS调用从而打开对应模块
     * @param ofModular -js传递过来的参数
     * @param methodName 方法名
     * @param dataJson 数据json
     * */
    public interface OnCustomJsCallListener {
        void onJsCall(OFModular ofModular, String methodName, String dataJson);
    }

    /**
     * This field is public and set by the setter below, but no method in this class calls it.
     */
    public OnCustomJsCallListener onCustomJsCallListener;

    public void setOnCustomJsCallListener(OnCustomJsCallListener onCustomJsCallListener) {
        this.onCustomJsCallListener = onCustomJsCallListener;
    }

    public interface OnNetChangeListener {
        void onNetChange(String onNetChange);
    }

    public OnNetChangeListener onNetChangeListener;

    public void setOnNetChangeListener(OnNetChangeListener onNetChangeListener) {
        this.onNetChangeListener = onNetChangeListener;
    }
}
