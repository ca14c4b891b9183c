package com.valdenix.hcesdk.location;

/** A request kept by RequestCacheManager's cache, logged by its transaction id. */
public class BaseRequest {
    public String tid;
}
