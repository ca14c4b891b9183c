/*
 * Receives the race lookup outcome: a failure message or an array of race names.
 */
package com.valdenix.hcesdk.perinfo;

public interface RaceView {
    void raceFail(String msg);

    void raceSuccess(String[] raceArr);
}
