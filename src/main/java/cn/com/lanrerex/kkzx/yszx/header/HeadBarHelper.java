/*
 * Manages a screen's shared header bar through a HeadBarHost, which supplies view lookups and
 * receives left and right clicks. bindClickListeners attaches listeners to the return button, the
 * right button and the right image, and each one forwards to the host. It must run after the
 * content view holding the header is set. The setters look up header views by id on every call and
 * change icons, tints, text or visibility. They expect those views to exist and to be of the cast
 * type.
 */
package cn.com.lanrerex.kkzx.yszx.header;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.lanrerex.kkzx.yszx.R;

public class HeadBarHelper {

    Context context;

    /**
     * Package-visible so the click listener classes can reach the host.
     */
    HeadBarHost host;

    public HeadBarHelper(Context context, HeadBarHost host) {
        this.context = context;
        this.host = host;
    }

    /**
     * {@link Activity#setContentView(int)} 之后调用
     */
    public void bindClickListeners() {

        View left = host.findView(R.id.return_button);
        // Each header view is optional here; a layout without it simply gets no listener.
        if (left != null) {
            left.setOnClickListener(new BackClickListener(this));
        }

        View right = host.findView(R.id.btn_right);
        if (right != null) {
            right.setOnClickListener(new RightButtonClickListener(this));
        }

        // The right image and the right button both report onRightClick, so the host can tell them
        // apart only by the view passed in.
        View rightImg = host.findView(R.id.img_right);
        if (rightImg != null) {
            rightImg.setOnClickListener(new RightImageClickListener(this));
        }
    }

    private View findHeadView(int id) {
        // With no host this returns null, and a setter given null throws when it uses the view.
        return host != null ? host.findView(id) : null;
    }

    /**
     * 设置左侧按钮图标
     */
    public void setLeftIcon(int resourceId) {
        Button leftButton = (Button) findHeadView(R.id.btn_left);
        // The background is made transparent so only the icon shows.
        leftButton.setBackgroundColor(context.getResources().getColor(android.R.color.transparent));
        leftButton.setVisibility(View.VISIBLE);
        Drawable leftDrawable = context.getResources().getDrawable(resourceId);
        // setCompoundDrawables needs explicit bounds, so they are set to the drawable's minimum
        // size; a 48x48 icon gets bounds 0,0 to 48,48.
        leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(), leftDrawable.getMinimumHeight());
        leftButton.setCompoundDrawables(leftDrawable, null, null, null);
    }

    public void setLeftIconWithTint(int resourceId, int color) {
        Button leftButton = (Button) findHeadView(R.id.btn_left);
        leftButton.setBackgroundColor(context.getResources().getColor(android.R.color.transparent));
        leftButton.setVisibility(View.VISIBLE);
        // mutate() gives this drawable its own state, so the tint does not spread to other uses of
        // the same resource.
        Drawable leftDrawable = context.getResources().getDrawable(resourceId).mutate();
        // SRC_ATOP paints the color only over the icon's opaque pixels, keeping its shape.
        leftDrawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(), leftDrawable.getMinimumHeight());
        leftButton.setCompoundDrawables(leftDrawable, null, null, null);
    }

    public void setRightImageWithTint(int resourceId, int color) {
        ImageView iv = (ImageView) findHeadView(R.id.img_right);
        iv.setVisibility(View.VISIBLE);
        iv.setImageResource(resourceId);
        // ImageView.setColorFilter(int) also uses SRC_ATOP, matching the left icon tint.
        iv.setColorFilter(color);
    }

    public void setRightImageVisibility(int visibility) {
        ((ImageView) findHeadView(R.id.img_right)).setVisibility(visibility);
    }

    /**
     * 设置右侧按钮图标
     */
    public void setRightIcon(int resourceId) {
        Button rightButton = (Button) findHeadView(R.id.btn_right);
        rightButton.setBackgroundColor(context.getResources().getColor(android.R.color.transparent));
        rightButton.setVisibility(View.VISIBLE);
        Drawable rightDrawable = context.getResources().getDrawable(resourceId);
        rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
        // The icon goes in the third slot, to the right of the button text.
        rightButton.setCompoundDrawables(null, null, rightDrawable, null);
    }

    /**
     * 设置返回按钮是否可见
     */
    public void setBackVisibility(int visibility) {
        // Acts on return_button, the view that carries the back listener; the left icon setters
        // use btn_left instead.
        findHeadView(R.id.return_button).setVisibility(visibility);
    }

    /**
     * 设置左侧文本
     */
    public void setLeftText(String txt) {
        ((TextView) findHeadView(R.id.txt_left)).setText(txt);
    }

    /**
     * 设置右侧文本
     */
    public void setRightText(String txt) {
        ((Button) findHeadView(R.id.btn_right)).setText(txt);
    }

    /**
     * 右侧按钮可见性处理
     */
    public void setRightButtonVisibility(int visibility) {
        ((Button) findHeadView(R.id.btn_right)).setVisibility(visibility);
    }

    /**
     * 修改标题栏
     */
    public void setTitle(String title) {
        ((TextView) findHeadView(R.id.tv_head)).setText(title);
    }

    public void setListVisibility(int visibility) {
        // lv_httping is the loading view that TextImageConsultFragment also uses.
        findHeadView(R.id.lv_httping).setVisibility(visibility);
    }

    public void setTipState(int visibility, String text) {
        // The tip view must contain a TextView tishi_xinxi, whose text is set even when the view
        // is hidden.
        View view = findHeadView(R.id.cartoon);
        view.setVisibility(visibility);
        ((TextView) view.findViewById(R.id.tishi_xinxi)).setText(text);
    }

    public String getTitle() {
        // Reads the title back as plain text from tv_head.
        return ((TextView) findHeadView(R.id.tv_head)).getText().toString();
    }

    /**
     * 头部事件处理类
     */
    public interface HeadBarHost {
        /**
         * 响应返回键点击
         */
        public void onLeftClick(View v);

        /**
         * 响应右侧按钮点击
         */
        public void onRightClick(View v);

        /**
         * 通过id查找View
         */
        public View findView(int id);

    }
}
