package com.valdenix.hcesdk.online;

/**
 * Process-wide marker that online transaction processing has been set up; HceApiService creates
 * the single instance on first use.
 */
public class OnlineTransactionManager {
    public static OnlineTransactionManager instance;
}
