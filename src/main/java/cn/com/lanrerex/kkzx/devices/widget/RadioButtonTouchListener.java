package cn.com.lanrerex.kkzx.devices.widget;

import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioButton;

/**
 * Checks its own button when a touch is released and then reports the button's id to the group's listener.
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
        // Acts only when the touch is released, so the listener is told once per gesture.
        if (event.getActionMasked() != MotionEvent.ACTION_UP)
            return true;
        button.setChecked(true);
        OptionGroupView.updateSelection(owner, button);
        if (owner.listener != null)
            owner.listener.onSelected(owner, button.getId());
        // Returning true consumes the touch, so the button's own click handling never runs.
        return true;
    }

}
