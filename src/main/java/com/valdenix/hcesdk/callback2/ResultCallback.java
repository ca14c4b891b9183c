package com.valdenix.hcesdk.callback2;

public interface ResultCallback {
}
