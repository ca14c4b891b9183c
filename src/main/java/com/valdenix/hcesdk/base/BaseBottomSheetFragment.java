/*
 * Base for bottom-sheet dialog fragments that pair a layout with a presenter. onCreate builds the
 * presenter from createPresenter and attaches this fragment as its view, and onDestroy detaches
 * and drops it. setupDialog inflates createViewLayoutId, hands the view to initView and sets the
 * peek height to the content's measured height after the first layout. onStart hooks a callback
 * that snaps the sheet back to collapsed whenever the user starts dragging it, and
 * onActivityCreated runs initDate and then initListener.
 */
package com.valdenix.hcesdk.base;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public abstract class BaseBottomSheetFragment<V, T extends BasePresenter2<V>> extends BottomSheetDialogFragment {
    /**
     * Null when createPresenter returns null and again after onDestroy, so subclasses must check
     * it before use outside that window.
     */
    public T presenter;
    /**
     * Filled in setupDialog when the parent's behavior is a BottomSheetBehavior, then replaced in
     * onStart by whatever the parent's layout params hold at that point.
     */
    public BottomSheetBehavior bottomSheetBehavior;
    /**
     * Registered in onStart, so a drag can never leave the sheet in the dragging state and the
     * sheet cannot be swiped away by dragging.
     */
    public BottomSheetBehavior.BottomSheetCallback bottomSheetCallback = new BottomSheetBehavior.BottomSheetCallback() {

        @Override
        public void onSlide(@NonNull View view, float slideOffset) {
        }

        @Override
        public void onStateChanged(@NonNull View view, int newState) {
            // Dragging (1) collapses the sheet (4)
            if (newState == 1) {
                BaseBottomSheetFragment.this.bottomSheetBehavior.setState(4);
            }
        }
    };

    public abstract int createViewLayoutId();

    public abstract T createPresenter();

    public abstract void initView(View view);

    @Override
    public void onActivityCreated(@Nullable Bundle bundle) {
        super.onActivityCreated(bundle);
        // Data setup runs before listeners are attached, so listeners never see uninitialised data
        // from initDate.
        this.initDate();
        this.initListener();
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        this.getContext();
        T created = this.createPresenter();
        this.presenter = created;
        if (created != null) {
            // The cast to V is unchecked under erasure, so a subclass that does not implement V
            // fails only where the presenter uses its view.
            created.attachView((V) this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaching clears the presenter's weak reference before the field is nulled, so a
        // presenter still held elsewhere reports no attached view.
        if (this.presenter != null) {
            this.presenter.detachView();
            this.presenter = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-applies a true hint through setUserVisibleHint, which only forwards to the
        // superclass; a false hint is left as it is.
        if (this.getUserVisibleHint()) {
            this.setUserVisibleHint(true);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (this.getView() != null) {
            // Posted so the lookup runs after the view sits inside its container; the parent's
            // layout params are then assumed to carry a BottomSheetBehavior or null, because the
            // result is cast directly.
            this.getView().post(new Runnable(){

                @Override
                public void run() {
                    CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams)((View)BaseBottomSheetFragment.this.getView().getParent()).getLayoutParams()).getBehavior();
                    BottomSheetBehavior sheetBehavior = (BottomSheetBehavior) behavior;
                    BaseBottomSheetFragment.this.bottomSheetBehavior = sheetBehavior;
                    if (sheetBehavior != null) {
                        sheetBehavior.addBottomSheetCallback(BaseBottomSheetFragment.this.bottomSheetCallback);
                    }
                }
            });
        }
    }

    public void initDate() {
    }

    public abstract void initListener();

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        // Inflated with no parent; setContentView then places it in the dialog's container, which
        // is why getParent can be read right after.
        final View view = View.inflate(this.getActivity(), this.createViewLayoutId(), null);
        dialog.setContentView(view);
        this.initView(view);
        CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams)((View)view.getParent()).getLayoutParams()).getBehavior();
        if (behavior instanceof BottomSheetBehavior) {
            this.bottomSheetBehavior = (BottomSheetBehavior)behavior;
        }
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener(){

            @Override
            public void onGlobalLayout() {
                // The listener removes itself first, so the peek height is set only from the first
                // layout pass; for example, content measuring 600 pixels gives a 600-pixel peek
                // that later content changes do not update.
                view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                int measuredHeight = view.getMeasuredHeight();
                BaseBottomSheetFragment.this.bottomSheetBehavior.setPeekHeight(measuredHeight);
            }
        });
    }

}
