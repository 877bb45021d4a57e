/*
 * Stand-in for QMUI arch (com.qmuiteam:arch), which is not served here: the base classes the app
 * extends, with the members it calls.
 */
package com.qmuiteam.qmui.arch;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public abstract class QMUIFragment extends Fragment {

    /**
     * Builds the fragment's view.
     */
    protected abstract View onCreateView();

    /**
     * Runs each time the view has been created.
     */
    protected void onViewCreated(@NonNull View rootView) {
    }

    private View rootView;

    /**
     * Builds the view once and hands the same one back when the fragment is shown again.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = onCreateView();
        } else if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewCreated(view);
    }
}
