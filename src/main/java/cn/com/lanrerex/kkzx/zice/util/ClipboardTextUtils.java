/*
 * Static text helpers: copying to and reading from the system clipboard, choosing the android.text
 * or android.content clipboard manager by SDK level, plus focusing an EditText with the keyboard
 * shown, truncating long text, and padding numeric strings to two digits. Each method works only
 * from its arguments and the clipboard or input method service, and holds no state.
 */
package cn.com.lanrerex.kkzx.zice.util;

import android.content.ClipData;
import android.content.Context;
import android.os.Build;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 文本复制工具类
 */
public class ClipboardTextUtils {

    /**
     * 复制选中文本
     *
     * @param _pickString 选中的文本
     * @param _ctx        Context
     */
    public static void copyToClipboard(String _pickString, Context _ctx) {
        com.lidroid.xutils.util.LogUtils.d("sdk_int=" + Build.VERSION.SDK_INT);
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.HONEYCOMB) {
            android.text.ClipboardManager ac = (android.text.ClipboardManager) _ctx
                    .getSystemService(_ctx.CLIPBOARD_SERVICE);
            ac.setText(_pickString.trim());
        } else {
            android.content.ClipboardManager ac = (android.content.ClipboardManager) _ctx
                    .getSystemService(_ctx.CLIPBOARD_SERVICE);
            // The trimmed text is used both as the clip's label and as its content.
            ClipData data = ClipData.newPlainText(_pickString.trim(),
                    _pickString.trim());
            ac.setPrimaryClip(data);
        }

    }

    /**
     * 获取剪贴板文本
     *
     * @param _ctx Context
     * @return 剪贴板中去除首尾空白的文字
     */
    public static String getClipboardText(Context _ctx) {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.HONEYCOMB) {
            android.text.ClipboardManager ac = (android.text.ClipboardManager) _ctx
                    .getSystemService(_ctx.CLIPBOARD_SERVICE);
            return ac.getText().toString().trim();
        } else {
            android.content.ClipboardManager ac = (android.content.ClipboardManager) _ctx
                    .getSystemService(_ctx.CLIPBOARD_SERVICE);
            CharSequence clipText = ac.getText();
            // A null clip text comes back as an empty string rather than null.
            return clipText == null ? "" : clipText.toString().trim();
        }
    }

    /**
     * 显示软键盘并选中所有文字
     *
     * @param _editText EditText
     */
    public static void focusAndShowKeyboard(EditText _editText) {
        _editText.requestFocus();
        ((InputMethodManager) _editText.getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE)).showSoftInput(_editText, 0);
        // Selecting all after focusing lets the next keystroke replace the existing text.
        _editText.selectAll();
    }

    /**
     * 对过长的文字进行截断
     *
     * @param _normalString 原文字
     * @param _length       需要截断的长度
     * @return 如果需要截断 返回原文字的前_length个字 + ... 否则返回原文字
     */
    public static String ellipsize(String _normalString, int _length) {
        // Trims before measuring, so only trimmed characters count: ellipsize("  hello world ", 5)
        // gives "hello...", while a trimmed length of 5 or less returns the trimmed text
        // unchanged.
        return _normalString.trim().length() > _length ? _normalString.trim()
                .substring(0, _length) + "..." : _normalString.trim();
    }

    /**
     * 将数字字串格式化为两位 (不足补0), 非数字时返回"00"
     *
     * @param time 原字串
     * @return 格式后的字串
     */
    public static String padTwoDigits(String time) {
        // The length check matters because isDigits is true for an empty string: "7" gives "07",
        // "12" stays "12", and "" or "a1" give "00".
        return time.length() > 0 && isDigits(time) ? String.format("%02d", Integer.parseInt(time))
                : "00";
    }

    /**
     * 判断是否数字字串
     *
     * @param s 原字串
     * @return true 是数字字串; false not
     */
    public static boolean isDigits(String s) {
        // Character.isDigit accepts any Unicode digit, not only 0-9.
        for (int i = 0; i < s.length(); ++i) {
            if (!Character.isDigit(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }
}
