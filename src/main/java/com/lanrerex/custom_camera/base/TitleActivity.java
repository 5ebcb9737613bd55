/*
 * Activity base with a shared title bar. onCreate builds a TitleBarHelper around a
 * TitleActivityHost that points back at this activity. Each setContentView then binds the title
 * bar clicks for the new layout. Left clicks finish the activity and right clicks do nothing
 * unless a subclass overrides onHeadRightClick.
 */
package com.lanrerex.custom_camera.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Toast;

public class TitleActivity extends FragmentActivity {
    private TitleBarHelper titleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // titleBar exists only from here on, so setContentView, setTitle and the button setters
        // must run after super.onCreate.
        titleBar = new TitleBarHelper(new TitleActivityHost(this));
    }

    /**
     * This overload takes precedence over Activity's setTitle(CharSequence) for String arguments.
     * It writes into the layout's tv_head view, which must exist.
     */
    public void setTitle(String title) {
        titleBar.setTitle(title);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Binding runs after the layout is set, so that the title bar views can be found.
        titleBar.bindClickListeners();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        titleBar.bindClickListeners();
    }

    public void onHeadLeftClick(View v) {
        finish();
    }

    public void onHeadRightClick(View v) {
    }

    public void setRightButtonVisibility(int visibility) {
        titleBar.setRightButtonVisibility(visibility);
    }

    public void setRightButtonText(String text) {
        titleBar.setRightButtonText(text);
    }

    public void showToast(String content) {
        Toast.makeText(getApplicationContext(), content, Toast.LENGTH_SHORT).show();
    }
}
