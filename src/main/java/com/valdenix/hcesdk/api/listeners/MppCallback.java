/*
 * Callback contract that takes a request string and returns the implementer's response.
 */
package com.valdenix.hcesdk.api.listeners;

/**
 * <p>MPP callback</p>
 */

public interface MppCallback {
  String sendToMpp(String iRequest);
}
