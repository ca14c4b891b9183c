/*
 * Immutable record of one config feature. ConfigXmlParser builds it and PluginManager indexes it
 * by service; pluginClass is the fully qualified class name that is loaded by reflection.
 */
package com.valdenix.hcesdk.io;

/** One &lt;feature&gt; of config.xml: the service name pages call, its plugin class, whether it starts at load. */
public class PluginEntry {
    public final String service;
    public final String pluginClass;
    public final boolean onload;

    public PluginEntry(String service, String pluginClass, boolean onload) {
        this.service = service;
        this.pluginClass = pluginClass;
        this.onload = onload;
    }
}
