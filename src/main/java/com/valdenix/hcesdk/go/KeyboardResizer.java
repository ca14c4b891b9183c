/*
 * Listens to every global layout of the given root view. When the visible window height changes,
 * it sets the root's first child to that visible height while the keyboard covers more than a
 * quarter of the screen, and otherwise back to MATCH_PARENT. The last measured height is
 * remembered, so repeated layouts at the same height do nothing.
 */
package com.valdenix.hcesdk.go;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * Keeps the screen's content above the soft keyboard when the window does not resize for it: the
 * content's first child is given the height left visible.
 */
public class KeyboardResizer {
    private final View content;
    /**
     * Starts at 0, so the first layout with a nonzero visible height always applies a height.
     */
    private int usableHeightPrevious;

    public KeyboardResizer(View rootView) {
        this.content = rootView;
        // The listener runs on every layout pass, including passes caused by resize's own
        // requestLayout; the unchanged-height check ends that repeat.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                resize();
            }
        });
    }

    private void resize() {
        // Without a ViewGroup holding at least one child, there is nothing to resize.
        if (!(content instanceof ViewGroup) || ((ViewGroup) content).getChildCount() == 0) {
            return;
        }
        View child = ((ViewGroup) content).getChildAt(0);
        Rect visible = new Rect();
        child.getWindowVisibleDisplayFrame(visible);
        // For example, a 2000 px root with a 1200 px visible frame gives a keyboard height of 800,
        // which is over 2000/4 = 500, so the child gets 1200. A 1900 px frame gives 100, and the
        // child returns to MATCH_PARENT.
        int usableHeightNow = visible.bottom - visible.top;
        if (usableHeightNow == usableHeightPrevious) {
            return;
        }
        int fullHeight = content.getRootView().getHeight();
        int keyboardHeight = fullHeight - usableHeightNow;
        ViewGroup.LayoutParams params = child.getLayoutParams();
        // A difference over a quarter of the screen is the keyboard; less is the status or navigation bar.
        params.height = keyboardHeight > fullHeight / 4 ? usableHeightNow : ViewGroup.LayoutParams.MATCH_PARENT;
        child.requestLayout();
        // Recorded only after a change was applied, so the next layout at the same height returns
        // early.
        usableHeightPrevious = usableHeightNow;
    }
}
