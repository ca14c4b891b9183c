/*
 * Detects the soft keyboard from the visible height of an activity's window. setListener hooks a
 * global layout listener on the decor view; each layout compares the new visible height with the
 * last one kept and reports a large drop or rise as the keyboard opening or closing.
 */
package my.gov.norlenix.paybills.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Tells when the soft keyboard opens or closes, from changes of the visible height of the screen's
 * window.
 */
public class SoftKeyBoardListener {
    /**
     * Height changes smaller than this are layout changes, not the keyboard.
     */
    private static final int MIN_KEYBOARD_HEIGHT = 200;
    private final View rootView;
    /**
     * Zero means no baseline yet; the first layout only records the height.
     */
    private int visibleHeight;
    private OnSoftKeyBoardChangeListener listener;

    private SoftKeyBoardListener(Activity activity) {
        rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                // The visible frame excludes what the keyboard covers.
                rootView.getWindowVisibleDisplayFrame(rect);
                int height = rect.height();
                if (visibleHeight == 0) {
                    visibleHeight = height;
                } else if (visibleHeight - height > MIN_KEYBOARD_HEIGHT) {
                    if (listener != null) {
                        listener.keyBoardShow(visibleHeight - height);
                    }
                    visibleHeight = height;
                } else if (height - visibleHeight > MIN_KEYBOARD_HEIGHT) {
                    if (listener != null) {
                        listener.keyBoardHide(height - visibleHeight);
                    }
                    visibleHeight = height;
                }
            }
        });
    }

    /**
     * The context must be the activity whose keyboard is watched.
     */
    public static void setListener(Context context, OnSoftKeyBoardChangeListener listener) {
        // A context that is not an Activity throws ClassCastException here.
        SoftKeyBoardListener keyBoardListener = new SoftKeyBoardListener((Activity) context);
        keyBoardListener.listener = listener;
    }

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }
}
