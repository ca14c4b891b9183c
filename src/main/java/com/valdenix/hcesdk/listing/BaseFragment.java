/*
 * Base for list screens: onCreateView inflates the layout id a subclass returns, without attaching
 * it to the container, and passes the view to initView. A single loading dialog, created in
 * onCreate, also serves subclasses as the flag for a running request.
 */
package com.valdenix.hcesdk.listing;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.valdenix.hcesdk.dialog.LoadingDialog;

abstract public class BaseFragment extends Fragment {
    public LoadingDialog loadingDialog;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before onCreateView runs, so initView may already show it.
        loadingDialog = new LoadingDialog(getContext());
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        initView(view);
        return view;
    }
    public abstract void initView(View view);
    public abstract int getLayoutId();
    /**
     * Each of these checks isShowing first, so repeated show or hide calls do nothing.
     */
    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void showLoading() {
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

}
