/*
 * Pairs an on/off flag with a numeric level, where ENABLED is (true, 1) and DISABLED is (false,
 * 0).
 */
package com.valdenix.hcesdk.model;

public final class Switch {

    public boolean enabled;
    public int level;

    public Switch(boolean enabled, int level) {
        this.enabled = enabled;
        this.level = level;
    }

    public static final Switch ENABLED = new Switch(true, 1);
    public static final Switch DISABLED = new Switch(false, 0);

}
