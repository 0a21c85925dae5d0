/*
 * Mutable holder of one primitive boolean flag, which is false until it is set.
 */
package com.ixlevik.myapplication.eventbus;

public class GuestBookEvent {
    private boolean isCommit;

    public boolean isCommit() {
        return isCommit;
    }

    public void setCommit(boolean commit) {
        isCommit = commit;
    }
}
