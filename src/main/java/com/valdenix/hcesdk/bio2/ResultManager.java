/*
 * Lazily created singleton holding one ResultCallback; getInstance is synchronized so concurrent
 * first calls create just one instance.
 */
package com.valdenix.hcesdk.bio2;

public class ResultManager {
    public ResultCallback callback;
    public static ResultManager instance;

    public static synchronized  ResultManager getInstance(){
        if (instance == null) {
            instance = new ResultManager();
        }
        return instance;
    }
}
