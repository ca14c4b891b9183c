/*
 * Shows a KeyboardController's view in a PopupWindow across the lower part of an activity's
 * window, at full width and four elevenths of its height. Each constructor stores its arguments
 * and calls toggle at once, and toggle reads keyType from params to decide whether to show or
 * dismiss. show builds a fresh controller on every call.
 */
package com.valdenix.hcesdk.do_;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;

public class KeyboardPopup {
    /**
     * Static, so toggle on any instance can dismiss a popup opened by another.
     */
    public static PopupWindow popupWindow;
    public Activity activity;
    public TextView anchorView;
    public View keyboardView;
    public KeyboardController mKeyboardController;
    public JSONObject params;
    public String text;
    public TextView[] views;

    public KeyboardPopup(Activity activity, JSONObject params, TextView anchorView) {
        this.activity = activity;
        this.params = params;
        this.anchorView = anchorView;
        this.toggle();
    }

    /**
     * Used with keyType "1", where show passes this array to the controller; anchorView stays null
     * here, and views stays null in the other constructor.
     */
    public KeyboardPopup(Activity activity, JSONObject params, TextView[] views) {
        this.activity = activity;
        this.params = params;
        this.views = views;
        this.toggle();
    }

    /**
     * "1" and "2" always open a new popup; any other value, or a missing keyType, does nothing
     * beyond printing the exception.
     */
    public void toggle() {
        try {
            String keyType = this.params.getString("keyType");
            if ("0".equals(keyType)) {
                // keyType "0" hides the keyboard when it is already showing
                if (popupWindow != null && popupWindow.isShowing()) {
                    try {
                        popupWindow.dismiss();
                        return;
                    }
                    catch (Exception exception) {
                        return;
                    }
                }
                this.show(this.params);
                return;
            }
            if ("1".equals(keyType)) {
                this.show(this.params);
                return;
            }
            boolean bl = "2".equals(keyType);
            if (bl) {
                this.show(this.params);
            }
            return;
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates a new controller and popup on each call; the earlier popup reference is overwritten,
     * not dismissed.
     */
    @SuppressLint(value={"WrongConstant"})
    public void show(JSONObject config) {
        this.text = "";
        // Example: a 1080 by 2200 decor view gives a popup 1080 wide and 800 high (2200*4/11),
        // shown with its top at 2200*7/11+50 = 1450.
        int height = this.activity.getWindow().getDecorView().getHeight();
        int width = this.activity.getWindow().getDecorView().getWidth();
        try {
            // show is reached only after toggle has read keyType, so getString finds it here; "1"
            // hands the controller the views array and anything else the single anchor.
            if (config.getString("keyType").equals("1")) {
                this.mKeyboardController = new KeyboardController(this.activity, this.params, this.views);
            } else {
                this.mKeyboardController = new KeyboardController(this.activity, this.params, this.anchorView);
            }
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
        KeyboardController keyboardController = this.mKeyboardController;
        // The controller's listener is replaced by an anonymous ControllerListener with an empty
        // body.
        keyboardController.listener = new KeyboardController.ControllerListener() {};
        this.keyboardView = keyboardController.keyboardView;
        InputMethodManager inputMethodManager = (InputMethodManager)this.activity.getSystemService("input_method");
        // Hides the system soft keyboard for the controller view's window before the custom one
        // appears.
        inputMethodManager.hideSoftInputFromWindow(this.keyboardView.getWindowToken(), 0);
        new RelativeLayout.LayoutParams(-2, -2).addRule(13);
        popupWindow = new PopupWindow(this.keyboardView, width, height * 4 / 11);
        popupWindow.setSoftInputMode(1);
        popupWindow.setSoftInputMode(16);
        if ("1".equals(config.optString("keyType"))) {
            popupWindow.setOutsideTouchable(false);
        } else {
            popupWindow.setOutsideTouchable(true);
        }
        ColorDrawable drawable = new ColorDrawable(0);
        popupWindow.setBackgroundDrawable(drawable);
        popupWindow.setAnimationStyle(2131821360);
        popupWindow.setOutsideTouchable(true);
        // isCover "false" makes the popup non-focusable; any other value, or no isCover at all,
        // leaves it focusable.
        boolean focusable = !"false".equals(config.optString("isCover"));
        popupWindow.setFocusable(focusable);
        new RelativeLayout.LayoutParams(-2, -2).addRule(13);
        TextView parentView = new TextView(this.activity);
        parentView.getLocationOnScreen(new int[2]);
        popupWindow.showAtLocation(this.activity.getWindow().getDecorView(), 0, 0, this.activity.getWindow().getDecorView().getHeight() * 7 / 11 + 50);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener(){

            @Override
            public void onDismiss() {
            }
        });
    }

}
