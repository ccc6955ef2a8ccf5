/*
 * Immutable event that carries one message string, set at construction.
 */
package com.obvedex.clavo.event;

public class SendItemSyncEvent {

    private final String message;

    public SendItemSyncEvent(String message) {
        this.message = message;
    }
}
