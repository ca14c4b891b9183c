/*
 * Hides or shows a View with a 500 ms animation. Hiding slides the view upward by its own height,
 * and showing fades it in from transparent.
 */
package om.rrtx.mobile.rrtxcommon.utils;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.TranslateAnimation;

public class ViewVisibilityUtils {

    public static void goneVisibility(View view) {
        // A relative toY of -1.0 moves the view up by its full height from where it sits.
        TranslateAnimation animation = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, -1.0f);
        animation.setDuration(500);
        view.startAnimation(animation);
        // Visibility changes right after the animation starts, not when it ends.
        view.setVisibility(View.GONE);
    }

    public static void visibleVisibility(View view) {
        AlphaAnimation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setDuration(500);
        view.startAnimation(animation);
        view.setVisibility(View.VISIBLE);
    }
}
