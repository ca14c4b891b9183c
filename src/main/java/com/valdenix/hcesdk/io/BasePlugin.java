/*
 * Base class for native plugins that web pages reach through the bridge. PluginManager creates a
 * subclass by reflection, fills in serviceName and webView, then calls initialize. The string
 * entry point parses the JSON argument text and wraps the bridge callback before passing both to
 * the overridable execute. Activity results and permission answers are requested through
 * BaseWVActivity with serviceName, so serviceName must be set before either request method runs,
 * and activity must really be a BaseWVActivity or the cast fails.
 */
package com.valdenix.hcesdk.io;

import android.app.Activity;
import android.content.Intent;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.valdenix.hcesdk.callback.PluginCallback;

import my.gov.norlenix.paybills.base.BaseWVActivity;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Base of the native plugins the web pages call through the bridge (listed in res/xml/config.xml,
 * made by PluginManager). A page call names the plugin's service and an action; the
 * arguments arrive as a JSON array.
 */
public class BasePlugin {
    /**
     * Sent with every activity or permission request so the answer comes back to this plugin;
     * PluginManager sets it before initialize.
     */
    public String serviceName;
    public Activity activity;
    public BridgeWebView webView;

    /** Called once, right after the plugin is made. */
    public void initialize(Activity activity) {
        this.activity = activity;
    }

    /** Entry from the bridge: rawArgs is the page's JSON array text. */
    public boolean execute(String action, String rawArgs, CallBackFunction function, String callbackId) throws JSONException {
        // Text that is not a JSON array makes the JSONArray constructor throw JSONException, so
        // the subclass's execute never runs.
        return execute(action, new JSONArray(rawArgs), new PluginCallback(function), callbackId);
    }

    /** Runs action; false when the plugin has no such action. */
    public boolean execute(String action, JSONArray args, PluginCallback callbackContext, String callbackId) throws JSONException {
        // Subclasses override this. The base returns false for every action, so a plugin that
        // overrides nothing reports each action as unknown.
        return false;
    }

    /** Starts an activity whose result comes back to this plugin's onActivityResult. */
    public void startActivityForResult(Intent intent, int requestCode) {
        ((BaseWVActivity) activity).startActivityForResult(serviceName, intent, requestCode);
    }

    /** Asks for permissions; the answer comes back to this plugin's onRequestPermissionResult. */
    public void requestPermissions(int requestCode, String[] permissions) {
        ((BaseWVActivity) activity).requestPermissions(serviceName, permissions, requestCode);
    }

    /** Asks for one permission, as requestPermissions. */
    public void requestPermission(int requestCode, String permission) {
        requestPermissions(requestCode, new String[]{permission});
    }

    /**
     * These hooks are empty so a subclass overrides only the ones it needs; PluginManager forwards
     * onPause and onDestroy to every plugin it has made.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
    }

    public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) throws JSONException {
    }

    public void onPause(boolean multitasking) {
    }

    public void onResume(boolean multitasking) {
    }

    public void onDestroy() {
    }
}
