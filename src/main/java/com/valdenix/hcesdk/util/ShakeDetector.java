/*
 * Turns accelerometer samples into shake callbacks: start registers this object with the system
 * sensor service, and each sample's total g-force is checked against the threshold and the time of
 * the last shake. listener may be set, replaced or null at any time. Only the caller ever
 * unregisters this object.
 */
package com.valdenix.hcesdk.util;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Tells listener when the phone is shaken: the acceleration passes 2.5 g, at most once a second.
 * start (or register) begins listening to the accelerometer; the screen unregisters this from
 * sensorManager when it pauses.
 */
public class ShakeDetector implements SensorEventListener {
    public static final float SHAKE_THRESHOLD_GRAVITY = 2.5f;
    public static final long SHAKE_INTERVAL_MS = 1000;

    public final SensorManager sensorManager;
    public OnShakeListener listener;
    private long lastShakeTime;

    public ShakeDetector(Context context) {
        this.sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    public void start() {
        // Without a sensor service or an accelerometer, nothing is registered and the listener
        // never fires.
        if (sensorManager != null) {
            Sensor accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            if (accelerometer != null) {
                sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_UI);
            }
        }
    }

    public void register() {
        start();
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Dividing by standard gravity expresses each axis in g, so a phone lying still reads
        // about 1 g in total.
        float gX = event.values[0] / SensorManager.GRAVITY_EARTH;
        float gY = event.values[1] / SensorManager.GRAVITY_EARTH;
        float gZ = event.values[2] / SensorManager.GRAVITY_EARTH;
        double gForce = Math.sqrt(gX * gX + gY * gY + gZ * gZ);
        long now = System.currentTimeMillis();
        // Example: axes of 20, 15 and 9.8 m/s² give about 2.7 g, which is over 2.5, so a shake
        // fires when more than 1000 ms have passed since the last one.
        if (gForce > SHAKE_THRESHOLD_GRAVITY && now - lastShakeTime > SHAKE_INTERVAL_MS) {
            // The time is recorded even when listener is null, so that shake still starts the
            // one-second pause.
            lastShakeTime = now;
            if (listener != null) {
                listener.onShake();
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public interface OnShakeListener {
        void onShake();
    }

    public interface ShakeListener extends OnShakeListener {
    }
}
