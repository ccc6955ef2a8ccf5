/*
 * Immutable event carrying one view label string, set at construction and read through a getter.
 */
package com.obvedex.clavo.event;

public class SendViewTrackerEvent {

    private final String appViewLabel;


    public SendViewTrackerEvent(String label) {
        this.appViewLabel = label;
    }

    public String getAppViewLabel() {
        return appViewLabel;
    }
}
