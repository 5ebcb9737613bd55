package cn.com.lanrerex.gene.widget;

import android.view.KeyEvent;
import android.view.View;

/**
 * Key listener that leaves D-pad and enter keys to normal handling and hands every other key to
 * the host's tab widget.
 */
class TabKeyListener implements View.OnKeyListener {

    TabKeyListener(VerticalTabHost verticalTabHost) {
        host = verticalTabHost;
    }

    final VerticalTabHost host;

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        boolean handled = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_DOWN:
            case KeyEvent.KEYCODE_DPAD_UP:
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_DPAD_RIGHT:
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
                // Returning false lets these keys drive the usual focus navigation and activation.
                handled = false;
                break;
            default:
                // 其余按键交给选项卡控件处理
                host.tabWidget.requestFocus(View.FOCUS_FORWARD);
                // Focus moves to the tab widget first, and its own dispatch result decides whether
                // the key counts as handled.
                handled = host.tabWidget.dispatchKeyEvent(event);
        }
        return handled;
    }
}
