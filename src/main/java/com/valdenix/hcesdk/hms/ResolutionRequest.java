/*
 * Tracks one availability-resolution attempt: its request code, and whether it is running or
 * finished.
 */
package com.valdenix.hcesdk.hms;

/**
 * State of the HMS "resolve availability" flow started from an activity.
 */
public class ResolutionRequest {
    /** Request code passed to startResolution. */
    public int requestCode = 10001;
    /**
     * Meant to be checked before a new resolution is started, so the same flow is not launched
     * twice.
     */
    public boolean inProgress;
    public boolean resolved;
}
