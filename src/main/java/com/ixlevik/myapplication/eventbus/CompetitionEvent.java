/*
 * Mutable holder of one Boolean flag, which stays null until setEvent is called.
 */
package com.ixlevik.myapplication.eventbus;

public class CompetitionEvent {
    private Boolean isEvent;

    public Boolean getEvent() {
        return isEvent;
    }

    public void setEvent(Boolean event) {
        isEvent = event;
    }
}
