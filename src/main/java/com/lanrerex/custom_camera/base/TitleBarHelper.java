/*
 * Drives a title bar found through a host by fixed ids: btn_left, img_left, btn_right, img_right
 * and tv_head. bindClickListeners attaches a listener to each of these buttons and images that is
 * present and skips the rest. The setters look their view up on each call and use it directly, so
 * they need the view to exist and to be of the cast type.
 */
package com.lanrerex.custom_camera.base;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lujianfei.custom_camera.R;

public class TitleBarHelper {

    /**
     * A host supplies view lookup for the title bar and receives its left and right clicks.
     */
    public interface TitleBarHost {
        View findViewById(int id);

        void onLeftClick(View view);

        void onRightClick(View view);
    }

    TitleBarHost host;

    public TitleBarHelper(TitleBarHost host) {
        this.host = host;
    }

    /**
     * Call once the host's views exist. A missing id is skipped, so a layout may hold any subset
     * of the four views. Calling again attaches new listeners in place of the old ones.
     */
    public void bindClickListeners() {
        View leftButton = host.findViewById(R.id.btn_left);
        if (leftButton != null) {
            leftButton.setOnClickListener(new LeftButtonClickListener(this));
        }

        View leftImage = host.findViewById(R.id.img_left);
        if (leftImage != null) {
            leftImage.setOnClickListener(new LeftImageClickListener(this));
        }
        View rightButton = host.findViewById(R.id.btn_right);
        if (rightButton != null) {
            rightButton.setOnClickListener(new RightButtonClickListener(this));
        }

        View rightImage = host.findViewById(R.id.img_right);
        if (rightImage != null) {
            rightImage.setOnClickListener(new RightImageClickListener(this));
        }
    }

    /**
     * Returns null when host is null. The setters then throw a NullPointerException on their first
     * use of the view.
     */
    private View findHostView(int id) {
        return host != null ? host.findViewById(id) : null;
    }

    /**
     * 显示左图标
     */
    public void showLeftIcon(int res, int color) {
        // setColorFilter(int) tints with SRC_ATOP, so an opaque white color turns every opaque
        // pixel of the icon white.
        ImageView v = (ImageView) findHostView(R.id.img_left);
        v.setVisibility(View.VISIBLE);
        v.setImageResource(res);
        v.setColorFilter(color);
    }

    public void setLeftIconVisibility(int visibility) {
        ImageView v = (ImageView) findHostView(R.id.img_left);
        v.setVisibility(visibility);
    }

    /**
     * 显示右图标
     */
    public void showRightIcon(int res, int color) {
        // Works like showLeftIcon, but on the right image.
        ImageView v = (ImageView) findHostView(R.id.img_right);
        v.setVisibility(View.VISIBLE);
        v.setImageResource(res);
        v.setColorFilter(color);
    }

    public void setRightIconVisibility(int visibility) {
        ImageView v = (ImageView) findHostView(R.id.img_right);
        v.setVisibility(visibility);
    }

    public void setLeftButtonVisibility(int visibility) {
        Button btn = (Button) findHostView(R.id.btn_left);
        btn.setVisibility(visibility);
    }

    public void setLeftButtonText(String text) {
        Button btn = (Button) findHostView(R.id.btn_left);
        btn.setText(text);
    }

    public void setRightButtonText(String text) {
        Button btn = (Button) findHostView(R.id.btn_right);
        btn.setText(text);
    }

    public void setRightButtonVisibility(int visibility) {
        Button btn = (Button) findHostView(R.id.btn_right);
        btn.setVisibility(visibility);
    }

    public void setTitle(String title) {
        // The lookup happens on each call, so it reads whatever tv_head exists in the current
        // layout.
        TextView tv = (TextView) findHostView(R.id.tv_head);
        tv.setText(title);
    }

    public String getTitle() {
        TextView tv = (TextView) findHostView(R.id.tv_head);
        return tv.getText().toString();
    }
}
