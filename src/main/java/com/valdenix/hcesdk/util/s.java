package com.valdenix.hcesdk.util;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/** Detects a shake of the phone from the accelerometer and tells the listener b. */
public class s implements SensorEventListener {
    private static final float THRESHOLD = 15f;
    private static final long MIN_INTERVAL = 1000L;

    public final SensorManager a;
    public a b;
    private long lastShake;

    public interface a {
        void onShake();
    }

    public s(Context context) {
        this.a = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    /** Starts listening (undone by a.unregisterListener(this)). */
    public void a() {
        Sensor sensor = a == null ? null : a.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (sensor != null) {
            a.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = Math.abs(event.values[0]);
        float y = Math.abs(event.values[1]);
        float z = Math.abs(event.values[2]);
        long now = System.currentTimeMillis();
        if ((x > THRESHOLD || y > THRESHOLD || z > THRESHOLD) && now - lastShake > MIN_INTERVAL) {
            lastShake = now;
            if (b != null) b.onShake();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
