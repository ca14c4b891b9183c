/*
 * Holds one web page's activity, WebView and starting URL, plus a JS bridge created once at
 * construction, and routes page requests to whichever of those handles them: exit finishes the
 * activity, title and back-button changes go to an optional title listener, and back gestures,
 * resume and release go to the bridge. Title and back-button calls are dropped while no listener
 * is set. Back handling depends on a session id that must be set through setSessionId, and
 * onResume reads a pop parameter from WebContainerKit's shared data.
 */
package com.drabelio.webcontainer.web;

import android.app.Activity;
import android.text.TextUtils;
import android.webkit.WebView;

import com.drabelio.webcontainer.IWebTitleChange;
import com.drabelio.webcontainer.WConstants;
import com.drabelio.webcontainer.WebCActivity;
import com.drabelio.webcontainer.WebContainerKit;
import com.drabelio.webcontainer.bridge.IDrabelioJSBridge;
import com.drabelio.webcontainer.bridge.impl.DrabelioJSBridgeImpl;

public class H5PageImpl implements H5Page {

  private final Activity mActivity;
  private IDrabelioJSBridge mBridge;
  private String         mUrl;
  /**
   * Counts only the onBack calls made while a session id is set; nothing shown resets it.
   */
  private int backCount = 0;

  private String              sessionId;
  private IWebTitleChange     titleListener;
  private WebView             webView;
  public H5PageImpl(WebCActivity activity, WebView webView, String url) {
    this.mActivity = activity;
    this.webView = webView;
    this.mUrl = url;
    init();
  }

  private void init() {
    // The bridge is built once per page, so getBridge, onBack, onResume and release all work on
    // this same instance.
    mBridge = new DrabelioJSBridgeImpl();
  }

  @Override
  public void exit() {
    getActivity().finish();
  }

  @Override
  public Activity getActivity() {
    return mActivity;
  }

  @Override
  public IDrabelioJSBridge getBridge() {
    return mBridge;
  }

  @Override
  public String getSessionId() {
    return sessionId;
  }

  public IWebTitleChange getTitleListener() {
    return titleListener;
  }

  @Override
  public String getUrl() {
    return mUrl;
  }

  @Override
  public WebView getWebView() {
    return webView;
  }

  @Override
  public void hideBack() {
    if (titleListener != null) {
      //隐藏返回按钮
      titleListener.onBackChange(false);
    }
  }

  @Override
  public boolean onBack() {
    // With no session id (null or empty) this returns false so the caller handles back itself, and
    // backCount is not touched.
    if (TextUtils.isEmpty(sessionId)) {
      return false;
    }
    backCount++;
    // Trace with a session id: first press makes backCount 1, runs the JS gesture and returns
    // true; second press makes it 2 and returns false; a third press makes it 3 and runs the
    // gesture again, since only the value 2 is checked.
    if (backCount == 2) {
      //直接close
      return false;
    }
    //调用JS手势
    mBridge.callBackGesture(this);
    return true;
  }

  public void onResume() {
    // The shared value is cast to String, so it must be stored as a String or null under that key.
    String popParam = (String) WebContainerKit.getInstance().getData().get(
        WConstants.H5_SESSION_POP_PARAM);
    if (popParam != null) {
      // The bridge is told about the resume only when a pop parameter is present.
      mBridge.onResume(this, popParam);
    }
  }

  @Override
  public void release() {
    mBridge.release();
  }

  public void setSessionId(String sessionId) {
    this.sessionId = sessionId;
  }

  @Override
  public void setTitle(String title) {
    if (titleListener != null) {
      titleListener.onTitleChange(title);
    }
  }

  public void setTitleListener(
      IWebTitleChange titleListener) {
    this.titleListener = titleListener;
  }

  @Override
  public void showBack() {
    if (titleListener != null) {
      //显示返回按钮
      titleListener.onBackChange(true);
    }
  }
}
