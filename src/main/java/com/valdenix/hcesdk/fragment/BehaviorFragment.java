/*
 * Makes each subclass implement both handlers, one for touch events and one for generic motion
 * events; it adds no behaviour of its own.
 */
package com.valdenix.hcesdk.fragment;

import android.view.MotionEvent;

import androidx.fragment.app.Fragment;

/**
 * Base of the behaviour flow's screen and captcha fragments: BehaviorActivity hands them every
 * touch and generic motion event it dispatches.
 */
public abstract class BehaviorFragment extends Fragment {

    public abstract void handleTouch(MotionEvent event);

    public abstract void handleGenericMotion(MotionEvent event);
}
