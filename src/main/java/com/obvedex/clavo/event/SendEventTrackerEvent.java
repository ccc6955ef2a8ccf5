/*
 * Immutable event value holding a category, an action, a label and a numeric value, all fixed in
 * the constructor, with no setters.
 */
package com.obvedex.clavo.event;

public class SendEventTrackerEvent {

    private final String category;
    private final String action;
    private final String label;
    private final long value;

    public SendEventTrackerEvent(String category, String action, String label, long value) {
        this.category = category;
        this.action = action;
        this.label = label;
        this.value = value;
    }
}
