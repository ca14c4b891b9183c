/*
 * Runs the hooks in lifecycle order: onCreate builds and attaches the presenter, onCreateView
 * inflates the layout and calls initView, onViewCreated calls initDate and then initListener, and
 * onDestroy detaches the presenter. Subclasses override the hooks rather than the lifecycle
 * callbacks.
 */
package com.valdenix.hcesdk.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

/**
 * A dialog fragment that inflates createViewLayoutId(), then runs initView, initDate and
 * initListener, and attaches its presenter (if any) for its lifetime. A subclass that builds its
 * own dialog in onCreateDialog keeps the defaults.
 */
public class BaseDialogFragment extends DialogFragment {
    public BasePresenter2 presenter;

    /** 0 means no layout: the dialog from onCreateDialog is used as it is. */
    public int createViewLayoutId() {
        return 0;
    }

    /**
     * Null means no presenter; every later use of the field is guarded by a null check.
     */
    public BasePresenter2 createPresenter() {
        return null;
    }

    public void initView(View view) {
    }

    public void initDate() {
    }

    public void initListener() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = createPresenter();
        if (presenter != null) {
            // Attached in onCreate, before any view exists, so the presenter is already in place
            // when initView runs.
            presenter.attachView(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        int layoutId = createViewLayoutId();
        // With no layout, initView is never called. The superclass also returns no view unless the
        // Fragment was given a layout, and then onViewCreated, initDate and initListener are
        // skipped too.
        if (layoutId == 0) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(layoutId, container, false);
        initView(view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after initView, so data loading can rely on views that are already bound.
        initDate();
        initListener();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The field is cleared after detaching, so the destroyed fragment no longer holds the
        // presenter.
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
    }
}
