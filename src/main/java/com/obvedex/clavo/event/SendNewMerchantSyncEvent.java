/*
 * Empty marker class; its type alone signals the event and it carries no data.
 */
package com.obvedex.clavo.event;

public class SendNewMerchantSyncEvent {
}
