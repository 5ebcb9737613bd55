/*
 * Popup offering three choices, empty stomach, after meal and cancel, whose highlight follows the
 * selected index 0, 1 or 2. The constructor inflates the layout, finds the text views, and paints
 * the highlight for index 0. It then routes all three clicks to one BloodSugarSelectClickListener,
 * which records the choice, calls the OnBloodSugarSelectListener and dismisses the popup.
 * setContentMargins moves the content block within the popup.
 */
package cn.com.lanrerex.kkzx.devices.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.lanrerex.kkzx.devices.R;
import cn.com.lanrerex.kkzx.devices.base.DevicePopupWindow;

public class BloodSugarSelectPopup extends DevicePopupWindow {

    public static interface OnBloodSugarSelectListener {

        void onEmptyStomachSelected(View view);

        void onAfterMealSelected(View view);

        void onCancelSelected(View view);
    }

    View rootView;
    TextView emptyStomachText;
    TextView afterMealText;
    TextView cancelText;
    OnBloodSugarSelectListener listener;
    /**
     * Index of the highlighted option: 0 is empty stomach, 1 is after meal, 2 is cancel.
     */
    int selected = 0;
    View.OnClickListener clickListener = new BloodSugarSelectClickListener(this);

    public BloodSugarSelectPopup(Context context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = inflater.inflate(R.layout.device_popupwindow_bloodsugar_select, null);
        setAnimationStyle(-1);
        setContentView(rootView);
        // findViews must run before initState, because updateBackground dereferences all three
        // text views.
        findViews();
        initState();
        bindListeners();
    }

    public void setListener(OnBloodSugarSelectListener listener) {
        this.listener = listener;
    }


    View contentLayout;

    private void findViews() {
        contentLayout = findViewById(R.id.layout_content);
        emptyStomachText = (TextView) findViewById(R.id.txt_empty_stomach);
        afterMealText = (TextView) findViewById(R.id.txt_after_meal);
        cancelText = (TextView) findViewById(R.id.txt_cancel);
    }

    private void initState() {
        updateBackground();
    }

    private void bindListeners() {
        emptyStomachText.setOnClickListener(clickListener);
        afterMealText.setOnClickListener(clickListener);
        cancelText.setOnClickListener(clickListener);
        rootView.setOnTouchListener(new TouchOutsideListener(this));
    }

    public int getSelected() {
        return selected;
    }

    /**
     * Any int is stored, but only 0, 1 and 2 change the backgrounds; any other value keeps
     * whatever was painted last.
     */
    public void setSelected(int selected) {
        this.selected = selected;
        updateBackground();
    }

    private static final String GRAY_COLOR = "#f2f2f2";

    /**
     * 设置内容区域的左、上边距
     */
    public void setContentMargins(int x, int y) {
        // The cast requires contentLayout's parent to be a RelativeLayout, or a ClassCastException
        // is thrown. The right and bottom margins are reset to 0.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();

//		上位で指定されたx,yのパラメータを指定。
        lp.setMargins(x, y, 0, 0);

        contentLayout.setLayoutParams(lp);
    }

    final void updateBackground() {
        // Each case sets all three backgrounds, so changing the index clears the previous
        // highlight. The outer options get a layered drawable or none, and the middle one switches
        // between white and light gray.
        switch (selected) {
            case 0:
                emptyStomachText.setBackgroundResource(R.drawable.device_layer_bloodsugar_select_left);
                afterMealText.setBackgroundColor(Color.WHITE);
                resetBackground(cancelText);
                break;

            case 1:
                resetBackground(emptyStomachText);
                afterMealText.setBackgroundColor(Color.parseColor(GRAY_COLOR));
                resetBackground(cancelText);
                break;

            case 2:
                resetBackground(emptyStomachText);
                afterMealText.setBackgroundColor(Color.WHITE);
                cancelText.setBackgroundResource(R.drawable.device_layer_bloodsugar_select_right);
                break;

            default:
                break;
        }
    }

    void resetBackground(View view) {
        // View.setBackground exists only from API 16, so older devices fall back to
        // setBackgroundDrawable; null removes the background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.setBackground(null);
        } else {
            view.setBackgroundDrawable(null);
        }
    }

    /**
     * Searches the inflated layout that holds this popup's views.
     */
    View findViewById(int id) {
        return rootView.findViewById(id);
    }

}
