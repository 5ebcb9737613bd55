/*
 * Keeps a subscribe toggle's label in step with its checked state: subscribed text when checked,
 * unsubscribed text otherwise.
 */
package cn.com.lanrerex.kkzx;

import android.widget.CompoundButton;

import com.lanrerex.kkol.R;

class SubscribeCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final InformationSubscribeActivity activity;

    SubscribeCheckedListener(InformationSubscribeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // The label is set from string resources on every change, so it also follows
            // setChecked calls made in code.
            buttonView.setText(activity.getString(R.string.text_subscribed));
        } else {
            buttonView.setText(activity.getString(R.string.text_unsubscribed));
        }
    }

}
