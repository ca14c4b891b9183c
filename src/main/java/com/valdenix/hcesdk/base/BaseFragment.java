/*
 * Base class for fragments that are paired with a presenter. onCreate builds the presenter from
 * createPresenter and attaches this fragment to it as its view. onCreateView inflates
 * createViewLayoutId and passes the view to initView, and onActivityCreated then runs the initDate
 * and initListener hooks in that order. onDestroy detaches the presenter and drops it. Visibility
 * hints drive the lazyDate hook, and the loading dialog is created the first time it is shown.
 */
package com.valdenix.hcesdk.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.valdenix.hcesdk.dialog.LoadingDialog;

public abstract class BaseFragment<V, T extends BasePresenter2<V>> extends Fragment {
    public Context context;
    public LoadingDialog loadingDialog;
    public T presenter;
    /**
     * Holds the last visibility hint; it is set before lazyDate runs, so lazyDate sees it as true.
     */
    public boolean userVisible;
    /**
     * Set once onActivityCreated has run, so subclasses can tell whether the views from initView
     * exist yet.
     */
    public boolean viewCreated;

    public abstract int createViewLayoutId();

    public abstract T createPresenter();

    public abstract void initView(View view);

    @Override // androidx.fragment.app.Fragment
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.viewCreated = true;
        initDate();
        initListener();
    }

    @Override // androidx.fragment.app.Fragment
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = getContext();
        this.presenter = createPresenter();
        T t = this.presenter;
        if (t != null) {
            // Unchecked cast: the subclass must implement V, because nothing checks that here.
            t.attachView((V) this);
        }
    }

    @Override // androidx.fragment.app.Fragment
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the Fragment adds the returned view to the container
        // itself.
        View view = inflater.inflate(createViewLayoutId(), container, false);
        initView(view);
        return view;
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroy() {
        super.onDestroy();
        T t = this.presenter;
        if (t != null) {
            t.detachView();
            // Nulled so that a later onCreate builds a fresh presenter; subclass code that runs
            // after this must handle a null presenter.
            this.presenter = null;
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint()) {
            // Replays the visible hint so that lazyDate runs again on every resume while the
            // fragment is shown.
            setUserVisibleHint(true);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            this.userVisible = true;
            lazyDate();
            return;
        }
        this.userVisible = false;
    }

    public void lazyDate() {
    }

    public void initDate() {
    }

    public void initListener() {
    }

    public void showLoading() {
        if (this.loadingDialog == null) {
            // Uses the context captured in onCreate, so this must not run before onCreate.
            this.loadingDialog = new LoadingDialog(this.context);
        }
        this.loadingDialog.show();
    }

    public void dismissLoading() {
        LoadingDialog loadingDialog2 = this.loadingDialog;
        // Does nothing when the dialog was never created or is already hidden.
        if (loadingDialog2 != null && loadingDialog2.isShowing()) {
            this.loadingDialog.dismiss();
        }
    }
}
