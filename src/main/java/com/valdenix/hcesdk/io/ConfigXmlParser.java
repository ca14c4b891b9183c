/*
 * Walks the config.xml resource once with the pull parser and fills in preferences, plugin entries
 * and the launch page as tags go by. A feature's service, class and onload flag are gathered
 * across its param tags, and a PluginEntry is made only at the closing feature tag. Call parse
 * before the getters: until then they return empty preferences, no entries and the default launch
 * page. A second call to parse appends the entries again.
 */
package com.valdenix.hcesdk.io;

import android.app.Activity;
import android.content.res.XmlResourceParser;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;

import my.gov.norlenix.paybills.R;

/**
 * Reads res/xml/config.xml: &lt;feature name="Service"&gt; with &lt;param name="android-package"
 * value="plugin class"/&gt; (and optional &lt;param name="onload" value="true"/&gt;),
 * &lt;preference name value/&gt; and &lt;content src/&gt; (the launch page).
 */
public class ConfigXmlParser {
    private final ConfigPreferences preferences = new ConfigPreferences();
    private final ArrayList<PluginEntry> pluginEntries = new ArrayList<>();
    /**
     * The default launch page, kept when there is no content tag or the tag has no src.
     */
    private String launchUrl = "file:///android_asset/www/index.html";

    public void parse(Activity activity) {
        XmlResourceParser xml = activity.getResources().getXml(R.xml.config);
        try {
            String service = null;
            String pluginClass = null;
            boolean onload = false;
            // The loop starts from the current event instead of calling next first, so the
            // start-document event is also seen.
            for (int event = xml.getEventType(); event != XmlPullParser.END_DOCUMENT; event = xml.next()) {
                if (event == XmlPullParser.START_TAG) {
                    String tag = xml.getName();
                    if ("feature".equals(tag)) {
                        service = xml.getAttributeValue(null, "name");
                        // Each new feature starts clean, so a class or onload flag from the
                        // previous feature never carries over.
                        pluginClass = null;
                        onload = false;
                    } else if ("param".equals(tag) && service != null) {
                        String name = xml.getAttributeValue(null, "name");
                        String value = xml.getAttributeValue(null, "value");
                        if ("android-package".equals(name)) {
                            pluginClass = value;
                        } else if ("onload".equals(name)) {
                            // Only the exact lower-case text "true" sets onload; "TRUE" leaves it
                            // false.
                            onload = "true".equals(value);
                        }
                    } else if ("preference".equals(tag)) {
                        preferences.set(xml.getAttributeValue(null, "name"), xml.getAttributeValue(null, "value"));
                    } else if ("content".equals(tag)) {
                        String src = xml.getAttributeValue(null, "src");
                        if (src != null) {
                            launchUrl = src.contains("://") ? src : "file:///android_asset/www/" + src;
                        }
                    }
                } else if (event == XmlPullParser.END_TAG && "feature".equals(xml.getName())) {
                    // A feature with no android-package param is dropped without any error.
                    if (service != null && pluginClass != null) {
                        pluginEntries.add(new PluginEntry(service, pluginClass, onload));
                    }
                    service = null;
                }
            }
        } catch (Exception ex) {
            // Any parse or I/O failure is rethrown as an unchecked exception, so a broken config
            // stops the caller.
            throw new IllegalStateException("Bad res/xml/config.xml", ex);
        } finally {
            // The resource parser is closed on both the normal and the failing path.
            xml.close();
        }
    }

    public ConfigPreferences getPreferences() {
        return preferences;
    }

    public String getLaunchUrl() {
        return launchUrl;
    }

    /**
     * Returns the field itself, not a copy, so changes the caller makes show up here.
     */
    public ArrayList<PluginEntry> getPluginEntries() {
        return pluginEntries;
    }
}
