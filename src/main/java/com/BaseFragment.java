/*
 * Base fragment: each subclass names its layout and does its setup in onViewCreated(Bundle), once
 * its ButterKnife fields are bound.
 */
package com;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

/**
 * Inflates getLayoutId(), binds it with ButterKnife and then calls onViewCreated(Bundle).
 */
public abstract class BaseFragment extends Fragment {
    public abstract int getLayoutId();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is not attached to the container here (false), because the fragment manager
        // adds it itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView has bound the views, so subclass setup can use the bound fields.
        onViewCreated(savedInstanceState);
    }

    /**
     * Empty by default, so subclasses override it only when they need setup.
     */
    public void onViewCreated(Bundle savedInstanceState) {
    }
}
