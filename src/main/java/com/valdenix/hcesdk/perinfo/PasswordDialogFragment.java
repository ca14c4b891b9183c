/*
 * Bottom sheet that hosts a NumPasswordView and relays its digit and delete events to an outside
 * NumCallBack. The layout comes from dialog_password_fragment with a transparent sheet style. Once
 * started, it finds the sheet's BottomSheetBehavior and registers a callback that returns any drag
 * to the collapsed state. No presenter is created.
 */
package com.valdenix.hcesdk.perinfo;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.lorvatia.xmarketing.R;
import com.valdenix.hcesdk.base.BaseBottomSheetFragment;
import com.valdenix.hcesdk.base.BasePresenter2;

import my.gov.norlenix.paybills.widget.NumPasswordView;

public class PasswordDialogFragment extends BaseBottomSheetFragment implements NumPasswordView.NumCallBack {
    public NumPasswordView passwordView;
    /**
     * Set by the caller; while it is null, key presses are dropped.
     */
    public NumPasswordView.NumCallBack numCallBack;
    /**
     * Stays null until the runnable posted in onStart has run, and remains null if the parent has
     * no behavior.
     */
    public BottomSheetBehavior behavior;

    @Override
    public BasePresenter2 createPresenter() {
        return null;
    }

    @Override
    public void numCallBack(String num) {
        if (numCallBack != null) {
            numCallBack.numCallBack(num);
        }
    }

    @Override
    public void deletePassword() {
        if (numCallBack != null) {
            numCallBack.deletePassword();
        }
    }

    @Override
    public int createViewLayoutId() {
        return R.layout.dialog_password_fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must be called in onCreate, before the dialog is built, to take effect.
        setStyle(STYLE_NORMAL, R.style.TransBottomSheetDialogStyle);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Nothing is registered when the fragment has no view at start.
        if (getView() != null) {
            getView().post(new Runnable() {
                @Override
                public void run() {
                    // the sheet's behavior is only attached once the view is laid out in its parent
                    View par = (View) getView().getParent();
                    // The cast requires the parent to be laid out inside a CoordinatorLayout.
                    CoordinatorLayout.LayoutParams para = (CoordinatorLayout.LayoutParams) par.getLayoutParams();
                    behavior = (BottomSheetBehavior) para.getBehavior();
                    if (behavior != null) {
                        behavior.addBottomSheetCallback(bottomSheetCallback);
                    }
                }
            });
        }
    }

    @Override
    public void initView(View rootView) {
        passwordView = rootView.findViewById(R.id.npv);
    }

    @Override
    public void initListener() {
        // Relies on passwordView having already been found by initView.
        passwordView.setNumCallBack(this);
    }

    /**
     * Created together with the fragment, so it exists by the time the runnable from onStart adds
     * it.
     */
    public BottomSheetBehavior.BottomSheetCallback bottomSheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            // dragging snaps the sheet back to collapsed
            if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {

        }
    };
}
