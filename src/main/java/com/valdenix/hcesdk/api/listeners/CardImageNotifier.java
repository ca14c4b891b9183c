/*
 * Callback contract whose one method, imageReady, hands the implementer a uid.
 */
package com.valdenix.hcesdk.api.listeners;

/**
 * <p>Card Image Notifier</p>
 */

public interface CardImageNotifier {
    public void imageReady(String uid);
}
