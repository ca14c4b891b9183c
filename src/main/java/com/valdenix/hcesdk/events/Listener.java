package com.valdenix.hcesdk.events;

/**
 * A listener an UploadServiceHolder keeps in its set.
 */
public interface Listener {
}
