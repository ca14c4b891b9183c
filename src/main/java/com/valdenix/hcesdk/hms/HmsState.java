/*
 * Holds shared flags and hooks for the HMS face-module flow. Each default is a no-op, so an
 * unconfigured state never prompts and never reports a ready module.
 */
package com.valdenix.hcesdk.hms;

/**
 * Shared HMS face-module availability state: whether the module is usable, whether the user was
 * already asked to update, and the pending resolution request.
 */
public class HmsState {
    public boolean available;
    public boolean ready;
    public boolean prompted;
    public Options options = new Options();
    /**
     * By default the updater reports that no prompt was shown, so flows that depend on an update
     * prompt end as unavailable.
     */
    public Updater updater = moduleInfo -> false;
    /**
     * By default nothing is notified when a module becomes ready; replace this callback to react.
     */
    public ModuleCallback callback = moduleInfo -> { };
    public final ResolutionRequest resolutionRequest = new ResolutionRequest();

    public static class Options {
        /** Whether an update prompt may be shown when the module is missing. */
        public boolean allowPrompt;
    }

    public interface Updater {
        /** Asks for the given module to be installed or updated; true if a prompt was shown. */
        boolean requestUpdate(String moduleInfo);
    }

    public interface ModuleCallback {
        void onModuleReady(String moduleInfo);
    }
}
