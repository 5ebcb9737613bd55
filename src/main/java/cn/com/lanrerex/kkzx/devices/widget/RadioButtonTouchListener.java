package cn.com.lanrerex.kkzx.devices.widget;

import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioButton;

/**
 * Checks its own button on any touch and then reports the button's id to the group's listener.
 */
class RadioButtonTouchListener implements View.OnTouchListener {

    final OptionGroupView owner;
    private final RadioButton button;

    RadioButtonTouchListener(OptionGroupView optionGroupView, RadioButton button) {
        owner = optionGroupView;
        this.button = button;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Fires for every motion event, not once per tap, so the listener may be told several
        // times per gesture.
        button.setChecked(true);
        OptionGroupView.updateSelection(owner, button);
        if (owner.listener != null)
            owner.listener.onSelected(owner, button.getId());
        // Returning true consumes the touch, so the button's own click handling never runs.
        return true;
    }

}
