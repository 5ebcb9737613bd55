/*
 * Full-screen popup that lists items at the bottom of the screen, each labelled through the given
 * mapper, and hands item clicks to the caller's listener. The constructor inflates the layout,
 * wires the adapter and listeners and sets a slide-up layout animation on the list. show() places
 * the popup over the activity's decor view. dismiss() closes it only while it is shown and the
 * activity is not finishing.
 */
package cn.com.lanrerex.patient.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.lanrerex.kkol.R;

import cn.com.lanrerex.kkzx.base.entity.ItemLabelMapper;

import java.util.List;

/**
 * 底部列表popupwindow
 */
public class ListPopup<T> extends PopupWindow {
    /**
     * Needed both as the anchor view's owner in show() and for the isFinishing check in dismiss().
     */
    private Activity activity;

    @SuppressLint("InflateParams")
    public ListPopup(Activity activity, List<T> list, AdapterView.OnItemClickListener listener,
                       ItemLabelMapper<T, String> mapper) {
        super(LayoutInflater.from(activity).inflate(R.layout.popupwindow_bottom_list, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        // Lets the content view take focus in touch mode, which it needs to receive key events for
        // the key listener set below.
        getContentView().setFocusableInTouchMode(true);
        this.activity = activity;
        ListView listView = (ListView) getContentView().findViewById(R.id.lv_list);

        // Each list row starts six of its own heights below its place and slides up to it.
        TranslateAnimation translateAnimation = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 6f,
                TranslateAnimation.RELATIVE_TO_SELF, 0);
        translateAnimation.setInterpolator(new DecelerateInterpolator());
        translateAnimation.setDuration(200);
        translateAnimation.setStartOffset(0);
        // A delay of 0.12 starts each row 0.12 × 200 ms = 24 ms after the previous one, so the
        // fifth row begins at 96 ms.
        LayoutAnimationController controller = new LayoutAnimationController(translateAnimation, 0.12f);
        controller.setInterpolator(new DecelerateInterpolator());

        listView.setOnItemClickListener(new PopupItemClickListener(this, listener));
        listView.setAdapter(new ComboItemAdapter(this, android.R.layout.simple_list_item_1, list, mapper));
        // The content view's click and key listeners are both given this popup.
        getContentView().setOnClickListener(new DismissClickListener2(this));
        getContentView().setOnKeyListener(new BackKeyListener2(this));
        listView.setLayoutAnimation(controller);
    }

    public void show() {
        showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER_HORIZONTAL | Gravity.TOP, 0, 0);
    }

    @Override
    public void dismiss() {
        // Skips closing when not shown or when the activity is finishing, so a second call or a
        // call during teardown does nothing.
        if (isShowing() && !activity.isFinishing()) {
            super.dismiss();
        }
    }
}
