package cn.com.lanrerex.kkzx;

import android.view.KeyEvent;
import android.view.View;

class HomeBackKeyListener implements View.OnKeyListener {
    final HomePageActivity outer;

    HomeBackKeyListener(HomePageActivity outer) {
        this.outer = outer;
    }

    /**
     * Returns true for every key, so all keys are consumed. Only back hides the add menu.
     */
    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            outer.hideInformeAddMenu();
        }
        return true;
    }
}
