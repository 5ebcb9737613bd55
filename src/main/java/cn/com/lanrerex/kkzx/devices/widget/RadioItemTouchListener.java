/*
 * Lets any view trigger an OptionGroupView radio button. On release it checks targetView, updates
 * the group and reports targetView's id. It consumes every event, so the touched view's own click
 * handling never runs.
 */
package cn.com.lanrerex.kkzx.devices.widget;

import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioButton;

class RadioItemTouchListener implements View.OnTouchListener {

    final OptionGroupView owner;
    private final View targetView;

    RadioItemTouchListener(OptionGroupView optionGroupView, View targetView) {
        owner = optionGroupView;
        this.targetView = targetView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getActionMasked() != MotionEvent.ACTION_UP)
            return true;
        ((RadioButton) targetView).setChecked(true);
        OptionGroupView.updateSelection(owner, (RadioButton) targetView);
        if (owner.listener != null)
            owner.listener.onSelected(owner, targetView.getId());
        return true;
    }

}
