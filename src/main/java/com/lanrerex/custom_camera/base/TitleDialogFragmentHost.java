package com.lanrerex.custom_camera.base;

import android.view.View;

/**
 * Forwards title bar lookups to the view returned by fragment.getView(). Clicks go to the fragment's
 * onHeadLeftClick and onHeadRightClick.
 */
class TitleDialogFragmentHost implements TitleBarHelper.TitleBarHost {
    final TitleDialogFragment fragment;

    TitleDialogFragmentHost(TitleDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public View findViewById(int id) {
        // Lookups fail while fragment.getView() returns null.
        return fragment.getView().findViewById(id);
    }

    @Override
    public void onLeftClick(View view) {
        fragment.onHeadLeftClick(view);
    }

    @Override
    public void onRightClick(View view) {
        fragment.onHeadRightClick(view);
    }
}
