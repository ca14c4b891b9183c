/*
 * A mutable singleton whose setters return the instance, so callers can chain
 * setSoundRes(...).setDuration(...).
 */
package com.valdenix.hcesdk.util;

/**
 * Settings of the feedback for a scanned code: the sound in res/raw and the vibration length in
 * milliseconds.
 */
public class ScanFeedback {
    private static final ScanFeedback INSTANCE = new ScanFeedback();
    /**
     * Both fields stay 0 until a setter runs.
     */
    public int soundRes;
    public int duration;

    public static ScanFeedback getInstance() {
        return INSTANCE;
    }

    public ScanFeedback setSoundRes(int soundRes) {
        this.soundRes = soundRes;
        return this;
    }

    public ScanFeedback setDuration(int duration) {
        this.duration = duration;
        return this;
    }
}
