package cn.com.lanrerex.kkzx;

import android.view.KeyEvent;
import android.view.View;

class BackKeyListener implements View.OnKeyListener {
    final HealthRecordActivity outer;

    BackKeyListener(HealthRecordActivity wrapper) {
        outer = wrapper;
    }

    /**
     * Returns true for every key, so all keys are consumed. Only back hides the menu.
     */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            outer.hideInformeMenu();
        }
        return true;
    }
}
