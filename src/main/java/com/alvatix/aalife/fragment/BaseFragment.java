/*
 * Template base for the app's fragments. onCreateView inflates the subclass's getLayoutId, then
 * onViewCreated calls initViews and then initData. Subclasses look up their views in initViews and
 * use them in initData, so that order must stay. It also owns one optional loading dialog.
 */
package com.alvatix.aalife.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseFragment extends Fragment {

    protected abstract int getLayoutId();

    /**
     * Unchecked cast to whatever the caller assigns to. getView is only set once onCreateView has
     * returned, so call this from initViews or later.
     */
    protected <T> T findView(int id) {
        return (T) getView().findViewById(id);
    }

    protected abstract void initViews();

    protected abstract void initData();

    ProgressDialog loadingDialog;

    /**
     * Repeated calls while a dialog is showing do nothing.
     */
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(getActivity());
            loadingDialog.show();
        }
    }

    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        // Clearing the reference lets the next showLoading build a fresh dialog.
        loadingDialog = null;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        initData();
    }
}
