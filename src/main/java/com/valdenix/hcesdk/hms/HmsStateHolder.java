/*
 * Gives one process-wide HmsState, created the first time Holder is loaded.
 */
package com.valdenix.hcesdk.hms;

/**
 * The single shared HmsState.
 */
public final class HmsStateHolder {

    private HmsStateHolder() {
    }

    public static final class Holder {
        public static final HmsState INSTANCE = new HmsState();
    }

    public static final class InstanceHolder {
        /**
         * This is the same object as Holder.INSTANCE, so changes made through either name are seen
         * by both.
         */
        public static final HmsState INSTANCE = Holder.INSTANCE;
    }
}
