/*
 * Creates plugins on first use by service name, from the entries parsed out of config.xml, and
 * caches each instance for the life of the screen. getPlugin is the only place a plugin is
 * instantiated by reflection, given its service name and web view, and initialised. Lifecycle
 * calls then go out to every cached plugin. startupPlugins creates the onload plugins early and
 * then clears isInitializing.
 */
package com.valdenix.hcesdk.io;

import android.app.Activity;

import com.github.lzyzsd.jsbridge.BridgeWebView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Makes and keeps the plugins of one web screen, one per service name. */
public class PluginManager {
    /** Plugins made so far, by service name. */
    public final Map<String, BasePlugin> pluginMap = new HashMap<>();
    /** True while the manager is (re)initialising. */
    public boolean isInitializing;

    private final Activity activity;
    private final BridgeWebView webView;
    /**
     * Entries keyed by service; if two entries share a service, the later one replaces the
     * earlier.
     */
    private final Map<String, PluginEntry> entries = new HashMap<>();

    public PluginManager(Activity activity, BridgeWebView webView, List<PluginEntry> pluginEntries) {
        this.activity = activity;
        this.webView = webView;
        for (PluginEntry entry : pluginEntries) {
            entries.put(entry.service, entry);
        }
    }

    /** The plugin of the service, made on first use; null when no plugin has that name. */
    public BasePlugin getPlugin(String service) {
        BasePlugin plugin = pluginMap.get(service);
        if (plugin == null) {
            PluginEntry entry = entries.get(service);
            if (entry == null) {
                return null;
            }
            try {
                // The class needs a public no-argument constructor. A missing class, a constructor
                // that throws, or a class that is not a BasePlugin (the cast is inside the try)
                // all end in the IllegalStateException below.
                plugin = (BasePlugin) Class.forName(entry.pluginClass).getDeclaredConstructor().newInstance();
            } catch (Exception ex) {
                throw new IllegalStateException("Cannot make plugin " + entry.pluginClass, ex);
            }
            // The fields are set before initialize so a subclass can already use serviceName and
            // webView there. The plugin is cached only after initialize returns, so if initialize
            // throws, nothing is cached and the next call tries again.
            plugin.serviceName = service;
            plugin.webView = webView;
            plugin.initialize(activity);
            pluginMap.put(service, plugin);
        }
        return plugin;
    }

    /** Tells every plugin the screen pauses. */
    public void onPause(boolean multitasking) {
        for (BasePlugin plugin : pluginMap.values()) {
            plugin.onPause(multitasking);
        }
    }

    /** Tells every plugin the screen goes away. */
    public void onDestroy() {
        for (BasePlugin plugin : pluginMap.values()) {
            plugin.onDestroy();
        }
    }

    /** Makes the plugins marked onload, then ends initialisation. */
    public void startupPlugins() {
        // Iterates in HashMap order, so onload plugins start in no fixed order.
        for (PluginEntry entry : entries.values()) {
            if (entry.onload) {
                getPlugin(entry.service);
            }
        }
        // Cleared after every onload plugin has been made, and also when there are none.
        isInitializing = false;
    }
}
