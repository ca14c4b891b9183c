/*
 * Serves as the base for bottom sheet dialog fragments bound to a presenter. onCreate gets the
 * presenter from createPresenter and attaches this fragment as its view, and onDestroy detaches
 * and drops it. setupDialog inflates the subclass layout, calls initView and, after the first
 * layout, sets the peek height to the content's measured height. onActivityCreated then runs
 * initDate and initListener. A callback added in onStart snaps the sheet back to collapsed
 * whenever a drag starts, and lazyDate runs whenever the visible hint turns true after
 * onActivityCreated.
 */
package com.lorvatia.xmarketing.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import om.rrtx.mobile.rrtxcommon.base.BasePresenter;

public abstract class BaseBottomFragment<V, T extends BasePresenter<V>> extends BottomSheetDialogFragment {
    public Context mContext;
    public T mPresenter;
    private BottomSheetBehavior mBottomSheetBehavior;
    /**
     * mIsPrepared becomes true in onActivityCreated and is never reset. mIsVisible follows the
     * last setUserVisibleHint value. lazyDate needs both to be true.
     */
    private boolean mIsPrepared;
    private boolean mIsVisible;

    private boolean getStatus() {
        return isAdded() && !isRemoving();
    }

    private void onVisible() {
        if (mIsPrepared && mIsVisible) {
            lazyDate();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mIsPrepared = true;
        initDate();
        initListener();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getContext();
        mPresenter = createPresenter();
        if (mPresenter != null) {
            // The cast to V is unchecked and erased, so it is not verified here. The subclass must
            // implement V for the presenter to use it.
            mPresenter.attachView((V) this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
            mPresenter = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The hint defaults to true, so every resume re-sends true and lazyDate runs again on each
        // resume.
        if (getUserVisibleHint()) {
            setUserVisibleHint(true);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getView()!=null) {
            // Posting defers the lookup until the view sits inside the sheet's CoordinatorLayout
            // container, whose layout params carry the BottomSheetBehavior.
            getView().post(new Runnable() {
                @Override
                public void run() {
                    View parent = (View) getView().getParent();
                    CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) (parent).getLayoutParams();
                    CoordinatorLayout.Behavior behavior = params.getBehavior();
                    mBottomSheetBehavior = (BottomSheetBehavior) behavior;
                    if (mBottomSheetBehavior != null) {
                        mBottomSheetBehavior.addBottomSheetCallback(mBottomSheetBehaviorCallback);
                    }
                }
            });
        }
    }

    private BottomSheetBehavior.BottomSheetCallback mBottomSheetBehaviorCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            // Forcing COLLAPSED as soon as a drag begins keeps the user from moving the sheet.
            // Because the peek height equals the content height, collapsed still shows all of it.
            if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {
        }
    };

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            mIsVisible = true;
            onVisible();
        } else {
            mIsVisible = false;
            onInVisible();
        }
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        final View rootView = View.inflate(getActivity(), createViewLayoutId(), null);
        dialog.setContentView(rootView);
        initView(rootView);
        final View parent = (View) rootView.getParent();
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) parent.getLayoutParams();
        CoordinatorLayout.Behavior behavior = params.getBehavior();
        if (behavior instanceof BottomSheetBehavior) {
            mBottomSheetBehavior = (BottomSheetBehavior) behavior;
        }
        // The height is known only after layout. The listener removes itself on its first call, so
        // the peek height is set once, from the first measured height.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                rootView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                int height = rootView.getMeasuredHeight();
                mBottomSheetBehavior.setPeekHeight(height);
            }
        });
    }

    public abstract int createViewLayoutId();

    public abstract void initView(View rootView);

    public abstract T createPresenter();

    /**
     * These are empty hooks for subclasses. initDate and initListener run in that order from
     * onActivityCreated, after initView has bound the views.
     */
    public void initDate() {
    }

    public void lazyDate() {
    }

    public void initListener() {
    }

    public void onInVisible() {
    }
}
