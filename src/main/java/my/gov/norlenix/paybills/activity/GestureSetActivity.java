/*
 * Screen where a gesture pattern is set, updated or confirmed for cancelling, depending on the
 * "type" extra. Drawing is handled by GesturePatternListener, and the back and skip taps by their
 * own listeners. Each listener receives this activity and its fields are public, so the prompt
 * views, pending pattern, verification and update flags, attempt counter and shake animation are
 * state they can read and change. onAttachedToWindow sizes the status bar spacer to the top notch
 * once the window exists.
 */
package my.gov.norlenix.paybills.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.DisplayCutout;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvatia.xmarketing.R;
import com.gyf.immersionbar.ImmersionBar;
import com.valdenix.hcesdk.listeners.GesturePatternListener;
import com.valdenix.hcesdk.listeners.GestureSetBackClickListener;
import com.valdenix.hcesdk.listeners.GestureSkipClickListener;

import my.gov.cn.rrtx.view.Lock9View;
import my.gov.cn.rrtx.view.LockIndicator;

/**

 Setting up gesture password

 */

public class GestureSetActivity extends MyBaseActivity {
    public boolean isVerified = false;
    public Lock9View patternView;
    public LockIndicator patternIndicator;
    /**
     * -1 means no notch height was found; only a positive value resizes the spacer.
     */
    public int notchHeight = -1;
    public TextView tipText;
    public TextView skipText;
    public String pendingPattern;
    public boolean isUpdating = false;
    public boolean isEnabled = true;
    public TranslateAnimation shakeAnimation;
    public int remainingAttempts = 4;

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // On API 30 and later, the display cutout's top safe inset is used directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {

            DisplayCutout displayCutout = getWindow().getDecorView().getRootWindowInsets().getDisplayCutout();
            if (displayCutout != null) {
                this.notchHeight = displayCutout.getSafeInsetTop();

            }
        } else {
            // On API 28 and 29 the inset is read only when a utility class loaded by reflection
            // reports a notch. A missing class or any failed call is swallowed and leaves z false,
            // so nothing is measured. hasNotchInScreen is called as a static method, so the
            // receiver passed to invoke is ignored.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                Class cls;
                Context baseContext = getBaseContext();
                boolean z = false;
                try {
                    cls = baseContext.getClassLoader().loadClass("com.huawei.android.util.HwNotchSizeUtil");
                    z = ((Boolean) cls.getMethod("hasNotchInScreen", new Class[0]).invoke(cls, new Object[0])).booleanValue();
                } catch (Exception e) {
                }
                if (z) {
                    // Huawei notch devices report the inset through the display cutout
                    DisplayCutout displayCutout = getWindow().getDecorView().getRootWindowInsets().getDisplayCutout();
                    if (displayCutout != null) {
                        this.notchHeight = displayCutout.getSafeInsetTop();
                    }
                }
            }
            // On API 26 and 27 no measurement is made and the height is set to a fixed 44 pixels.
            if (Build.VERSION.SDK_INT == 26 || Build.VERSION.SDK_INT == 27) {
                this.notchHeight = 44;
            }
        }
        // Zero or the -1 default leaves status_bar_view at its layout height.
        int i = this.notchHeight;
        if (i > 0) {
            TextView textView = findViewById(R.id.status_bar_view);
            ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
            layoutParams.height = i;
            textView.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_gesture_set);

        // The inherited ImmersionBar is given the spacer view before init.
        ImmersionBar mImmersionBar = this.mImmersionBar;
        mImmersionBar.statusBarView(findViewById(R.id.status_bar_view));
        mImmersionBar.init();

        ImageView backImg = findViewById(R.id.back_img);
        this.skipText = findViewById(R.id.skip_text);
        this.tipText = findViewById(R.id.tip_text);
        this.patternView = findViewById(R.id.activity_gesture_set);
        this.patternIndicator = findViewById(R.id.lockIndicator);
        backImg.setOnClickListener(new GestureSetBackClickListener(this));

        this.shakeAnimation = new TranslateAnimation(0.0f, -40.0f, 0.0f, 0.0f);
        this.shakeAnimation.setInterpolator(new OvershootInterpolator());
        this.shakeAnimation.setDuration(50);
        this.shakeAnimation.setRepeatCount(5);
        this.shakeAnimation.setRepeatMode(2);

        this.skipText.setOnClickListener(new GestureSkipClickListener(this));
        this.patternView.setShow("0".equals(com.valdenix.hcesdk.util.FingerprintPrefs.getShowGesturePath(this)));
        // A missing intent or an empty type keeps the defaults: isUpdating stays false, and the
        // prompt and skip view keep their layout state.
        if (!(getIntent() == null || TextUtils.isEmpty(getIntent().getStringExtra("type")))) {
            // "update" and "cancel" show the same grey prompt for the current pattern and reveal
            // skip; only "update" sets isUpdating.
            if ("update".equals(getIntent().getStringExtra("type"))) {
                this.isUpdating = true;
                this.tipText.setTextColor(Color.GRAY);
                this.skipText.setVisibility(View.VISIBLE);
                this.tipText.setText(getString(R.string.origin_pattern));
            }
            if ("cancel".equals(getIntent().getStringExtra("type"))) {
                this.tipText.setTextColor(Color.GRAY);
                this.skipText.setVisibility(View.VISIBLE);
                this.tipText.setText(getString(R.string.origin_pattern));
            }

        }
        // The pattern callback is attached after the mode flags are set, so the chosen mode is
        // already in place for the first drawing.
        this.patternView.setCallBack(new GesturePatternListener(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
