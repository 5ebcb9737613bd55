/*
 * A TimerTask that asks the input method service to show the soft keyboard for its EditText;
 * InputUtils.showKeyboardDelayed schedules it 100 ms out on a Timer.
 */
package cn.com.lanrerex.kkzx.zice.util;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.TimerTask;

/**
 * 延迟显示键盘的任务
 */
class ShowKeyboardTask extends TimerTask {

    /**
     * 需要显示键盘的输入框
     */
    private final EditText text;
    /**
     * Context
     */
    private final Context context;

    ShowKeyboardTask(final Context _context, final EditText _editText) {
        context = _context;
        text = _editText;
    }

    @Override
    public void run() {
        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(text, 0);
    }
}
