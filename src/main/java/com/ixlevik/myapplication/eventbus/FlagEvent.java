/*
 * Mutable holder of one primitive boolean flag, which is false until it is set.
 */
package com.ixlevik.myapplication.eventbus;

public class FlagEvent {
    private boolean isClick;

    public boolean isClick() {
        return isClick;
    }

    public void setClick(boolean click) {
        isClick = click;
    }
}
