/*
 * Registers this detector for accelerometer updates at UI rate once start is called, and calls
 * listener.onShake when any axis reading passes 15 m/s², at most once a second.
 */
package com.valdenix.hcesdk.util;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/** Detects a shake of the phone from the accelerometer and tells the listener. */
public class WebShakeDetector implements SensorEventListener {
    /**
     * Compared per axis in m/s². Gravity alone gives about 9.8 on the vertical axis, so a phone
     * lying still does not reach it.
     */
    private static final float THRESHOLD = 15f;
    /**
     * Milliseconds between reported shakes. lastShake starts at 0, so the first strong reading
     * always passes.
     */
    private static final long MIN_INTERVAL = 1000L;

    public final SensorManager sensorManager;
    public OnShakeListener listener;
    private long lastShake;

    public interface OnShakeListener {
        void onShake();
    }

    public WebShakeDetector(Context context) {
        this.sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    /** Starts listening (undone by sensorManager.unregisterListener(this)). */
    public void start() {
        // With no sensor manager or no accelerometer, start does nothing and no shake is ever
        // reported.
        Sensor sensor = sensorManager == null ? null : sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (sensor != null) {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = Math.abs(event.values[0]);
        float y = Math.abs(event.values[1]);
        float z = Math.abs(event.values[2]);
        long now = System.currentTimeMillis();
        // Example: readings of 16 at t=5000 and again at t=5800 give one onShake, since 800 is not
        // above 1000. lastShake moves even when no listener is set.
        if ((x > THRESHOLD || y > THRESHOLD || z > THRESHOLD) && now - lastShake > MIN_INTERVAL) {
            lastShake = now;
            if (listener != null) listener.onShake();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
