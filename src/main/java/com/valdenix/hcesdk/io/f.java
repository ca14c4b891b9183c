package com.valdenix.hcesdk.io;

import android.app.Activity;

import com.github.lzyzsd.jsbridge.BridgeWebView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Makes and keeps the plugins of one web screen, one per service name. */
public class f {
    /** Plugins made so far, by service name. */
    public final Map<String, BasePlugin> a = new HashMap<>();
    /** True while the manager is (re)initialising. */
    public boolean c;

    private final Activity activity;
    private final BridgeWebView webView;
    private final Map<String, PluginEntry> entries = new HashMap<>();

    public f(Activity activity, BridgeWebView webView, List<PluginEntry> pluginEntries) {
        this.activity = activity;
        this.webView = webView;
        for (PluginEntry entry : pluginEntries) {
            entries.put(entry.service, entry);
        }
    }

    /** The plugin of the service, made on first use; null when no plugin has that name. */
    public BasePlugin a(String service) {
        BasePlugin plugin = a.get(service);
        if (plugin == null) {
            PluginEntry entry = entries.get(service);
            if (entry == null) {
                return null;
            }
            try {
                plugin = (BasePlugin) Class.forName(entry.pluginClass).getDeclaredConstructor().newInstance();
            } catch (Exception ex) {
                throw new IllegalStateException("Cannot make plugin " + entry.pluginClass, ex);
            }
            plugin.serviceName = service;
            plugin.webView = webView;
            plugin.initialize(activity);
            a.put(service, plugin);
        }
        return plugin;
    }

    /** Tells every plugin the screen pauses. */
    public void c(boolean multitasking) {
        for (BasePlugin plugin : a.values()) {
            plugin.onPause(multitasking);
        }
    }

    /** Tells every plugin the screen goes away. */
    public void b() {
        for (BasePlugin plugin : a.values()) {
            plugin.onDestroy();
        }
    }

    /** Makes the plugins marked onload, then ends initialisation. */
    public void d() {
        for (PluginEntry entry : entries.values()) {
            if (entry.onload) {
                a(entry.service);
            }
        }
        c = false;
    }
}
