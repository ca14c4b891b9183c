/*
 * Extends WebChromeClient to log most WebView callbacks, inject a bridge script once loading
 * reaches 100 percent, ask the user before granting geolocation, and turn bridge messages that the
 * page prints to the console into native calls. A console message with the bridge header is parsed
 * as JSON and packed into BridgeData, with the page as target and its activity attached. That data
 * goes into a BridgeEvent, together with a BridgeCallbackImpl wrapping the page's bridge, and is
 * passed to callNative. After onRelease clears the page reference, console messages are ignored
 * and geolocation is denied without a dialog.
 */
package com.drabelio.webcontainer.web;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONObject;
import com.drabelio.webcontainer.H5Log;
import com.drabelio.webcontainer.R;
import com.drabelio.webcontainer.ResourceUtil;
import com.drabelio.webcontainer.bridge.impl.BridgeCallbackImpl;
import com.drabelio.webcontainer.dto.BridgeData;
import com.drabelio.webcontainer.event.BridgeEvent;
import com.drabelio.webcontainer.util.H5Utils;

public class H5WebChromeClient extends WebChromeClient {

  public static final  String TAG               = "H5WebChromeClient";
  /**
   * Console messages must start with this exact text, trailing space included, to be treated as
   * bridge calls.
   */
  private static final String BRIDGE_MSG_HEADER = "h5container.message: ";
  private H5Page h5Page;

  public H5WebChromeClient(H5Page h5Page) {
    this.h5Page = h5Page;
  }

  private void loadBridgeJS(WebView webView) {
    // The script comes from the raw resource bridge_single and is evaluated with no result
    // callback, so its return value is discarded.
    String result = ResourceUtil.loadAsset(webView.getContext(), R.raw.bridge_single);
    webView.evaluateJavascript(result, null);
  }

  @Override
  public View getVideoLoadingProgressView() {
    H5Log.d(TAG, "getVideoLoadingProgressView");
    return super.getVideoLoadingProgressView();
  }

  @Override
  public void getVisitedHistory(ValueCallback<String[]> callback) {
    super.getVisitedHistory(callback);
  }

  @Override
  public void onCloseWindow(WebView window) {
    super.onCloseWindow(window);
  }

  @Override
  public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
    H5Log.d(TAG, "onConsoleMessage " + consoleMessage.message());
    return super.onConsoleMessage(consoleMessage);
  }

  @Override
  public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture,
      Message resultMsg) {
    return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
  }

  @Override
  public void onGeolocationPermissionsShowPrompt(String origin,
      GeolocationPermissions.Callback callback) {
    if (h5Page == null || h5Page.getActivity() == null) {
      // With no page or activity there is nothing to host a dialog, so the origin is denied, and
      // the last argument false means the choice is not remembered.
      callback.invoke(origin, false, false);
      return;
    }
    // Final copies so the anonymous listeners below can capture them.
    final String requestOrigin = origin;
    final GeolocationPermissions.Callback permissionCallback = callback;
    // Every way out of the dialog (OK, Cancel, or dismissing it) answers the callback exactly
    // once; only OK grants access, and none of them make WebView remember the answer.
    new AlertDialog.Builder(h5Page.getActivity())
        .setMessage(requestOrigin + " wants to use your location.")
        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            permissionCallback.invoke(requestOrigin, true, false);
          }
        })
        .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            permissionCallback.invoke(requestOrigin, false, false);
          }
        })
        .setOnCancelListener(new DialogInterface.OnCancelListener() {
          @Override
          public void onCancel(DialogInterface dialog) {
            permissionCallback.invoke(requestOrigin, false, false);
          }
        })
        .show();
  }

  @Override
  public void onHideCustomView() {
    H5Log.d(TAG, "onShowCustomView [SDK Version] " + Build.VERSION.SDK_INT);

    super.onHideCustomView();
  }

  @Override
  public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
    H5Log.d(TAG, "onJsBeforeUnload [url] " + url + " [message] " + message);
    return super.onJsBeforeUnload(view, url, message, result);
  }

  @Override
  public boolean onJsPrompt(WebView view, String url, String message, String defaultValue,
      JsPromptResult result) {
    H5Log.d(TAG, "onJsPrompt [message] " + message + " [url] " + url);
    return super.onJsPrompt(view, url, message, defaultValue, result);
  }

  @Override
  public boolean onJsTimeout() {
    H5Log.d(TAG, "onJsTimeout");
    return super.onJsTimeout();
  }

  @Override
  public void onProgressChanged(WebView view, int newProgress) {
    super.onProgressChanged(view, newProgress);
    H5Log.d(TAG, "onProgressChanged [progress] " + newProgress);

    // Each report of 100 injects the script again; nothing here tracks whether it was already
    // injected for the current page.
    if (newProgress == 100) {
      //加载完网页，注入js
      loadBridgeJS(view);
    }
  }

  @Override
  public void onReceivedIcon(WebView view, Bitmap icon) {
    H5Log.d(TAG, "onReceivedIcon");
    super.onReceivedIcon(view, icon);
  }

  @Override
  public void onReceivedTitle(WebView view, String title) {
    super.onReceivedTitle(view, title);
    H5Log.d(TAG, "onReceivedTitle [title] " + title);
  }

  @Override
  public void onReceivedTouchIconUrl(WebView view, String url, boolean precomposed) {
    H5Log.d(TAG, "onReceivedTouchIconUrl. [url] " + url + " [precomposed] " + precomposed);
    super.onReceivedTouchIconUrl(view, url, precomposed);
  }

  public void onRelease() {
    // Clearing the page makes the later null checks in onConsoleMessage and
    // onGeolocationPermissionsShowPrompt take their early exits.
    h5Page = null;
  }

  @Override
  public void onShowCustomView(View view, CustomViewCallback callback) {
    H5Log.d(TAG, "onShowCustomView [SDK Version] " + Build.VERSION.SDK_INT);
    super.onShowCustomView(view, callback);
  }

  /**
   * This older console overload is where bridge messages are parsed; super is called first, so
   * logging happens even for messages that are then ignored.
   */
  @Override
  public void onConsoleMessage(String message, int lineNumber, String sourceID) {
    super.onConsoleMessage(message, lineNumber, sourceID);

    H5Log.d(TAG,
        "onConsoleMessage [message] " + message + " [lineNumber] " + lineNumber + " [sourceID] "
            + sourceID);
    if (TextUtils.isEmpty(message)) {
      return;
    }

    if (h5Page == null) {
      return;
    }

    String jsonStr = null;
    // Example: "h5container.message: {\"clientId\":\"7\",\"func\":\"a\"}" leaves jsonStr as the
    // JSON object text; a message without the prefix leaves jsonStr null and returns below.
    if (message.startsWith(BRIDGE_MSG_HEADER)) {
      jsonStr = message.replaceFirst(BRIDGE_MSG_HEADER, "");
    }
    if (TextUtils.isEmpty(jsonStr)) {
      return;
    }

    JSONObject jsonObj = H5Utils.parseObject(jsonStr);
    // Text that does not parse, or parses to an empty object, ends processing silently.
    if (jsonObj == null || jsonObj.isEmpty()) {
      return;
    }

    String clientId = H5Utils.getString(jsonObj, "clientId");
    String name = H5Utils.getString(jsonObj, "func");
    String msgType = H5Utils.getString(jsonObj, "msgType");
    // A missing keepCallback counts as false.
    boolean keepCallback =
        H5Utils.getBoolean(jsonObj, "keepCallback", false);

    // Only clientId is required; func and msgType may be missing and pass on as whatever
    // H5Utils.getString returns for absent keys.
    if (TextUtils.isEmpty(clientId)) {
      H5Log.w(TAG, "invalid client id!");
      return;
    }

    H5Log.d(TAG,
        "[name] " + name + " [msgType] " + msgType + " [clientId] " + clientId);

    // A missing param key leaves the action's parameter null.
    JSONObject data = H5Utils.getJSONObject(jsonObj, "param", null);
    BridgeData bridgeData = new BridgeData();
    bridgeData.setAction(name);
    bridgeData.setParam(data);
    bridgeData.setTarget(h5Page);
    bridgeData.setType(msgType);
    bridgeData.setClientId(clientId);
    bridgeData.setKeep(keepCallback);
    bridgeData.setActivity(h5Page.getActivity());

    BridgeEvent event = new BridgeEvent();
    event.data = bridgeData;
    // A new callback wrapper is made per message, all over the page's single bridge instance.
    event.bridge = new BridgeCallbackImpl(h5Page.getBridge());

    //bridge handler
    h5Page.getBridge().callNative(event);
  }
}
