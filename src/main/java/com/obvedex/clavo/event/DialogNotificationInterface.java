/*
 * Declares a callback with one method that receives an action string.
 */
package com.obvedex.clavo.event;

public interface DialogNotificationInterface {
  void executeNow(String action);
}
