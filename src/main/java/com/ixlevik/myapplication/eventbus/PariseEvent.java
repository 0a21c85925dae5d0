/*
 * Mutable holder of one primitive boolean flag, which is false until it is set.
 */
package com.ixlevik.myapplication.eventbus;

public class PariseEvent {
    private boolean isSennd;

    public boolean isSennd() {
        return isSennd;
    }

    public void setSennd(boolean sennd) {
        isSennd = sennd;
    }
}
