/*
 * Marker subtype of Runnable that declares no members of its own.
 */
package com.valdenix.hcesdk.privacy;

public interface RunnableTask extends Runnable {
}
