package com.lanrerex.custom_camera.base;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.Toast;

/**
 * Dialog fragment base with a title bar.
 */
public class TitleDialogFragment extends DialogFragment {
    private TitleBarHelper titleBar;

    /**
     * 重写后需要调用super.onCreate(savedInstanceState)
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        // titleBar exists only after this, so setTitle() before onCreate(Bundle) has run throws.
        titleBar = new TitleBarHelper(new TitleDialogFragmentHost(this));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The title bar views exist from here on, so their clicks are bound now.
        titleBar.bindClickListeners();
    }

    public void setTitle(String title) {
        // The title view is found through the fragment's view, so this works only once that view
        // exists.
        titleBar.setTitle(title);
    }

    public void onHeadLeftClick(View v) {
        dismiss();
    }

    public void onHeadRightClick(View v) {
    }

    protected void showToast(String content) {
        Toast.makeText(getActivity().getApplicationContext(), content, Toast.LENGTH_SHORT).show();
    }
}
