/*
 * Enforces reply limits as the user types. Text whose trimmed length passes 300 is cut back to 300
 * characters with a toast. Otherwise the number of emoji codes is estimated into
 * activity.faceCharCount, and a toast warns once that value passes 40.
 */
package cn.com.lanrerex.community.main;

import android.text.Editable;
import android.text.TextWatcher;

import cn.com.lanrerex.community.util.CommonUtils;

/**
 * 回复发帖 - 文本编辑监听类
 */
class ReplyTextWatcher implements TextWatcher {

    final ReplyPostActivity activity;

    ReplyTextWatcher(ReplyPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // 判断字数是否超过300
        if (activity.contentEdit.getText().toString().trim().length() > 300) {
            CommonUtils.showShortToast(activity.context, "字数不能超过300");

            // setText fires onTextChanged again, and that pass sees exactly 300 characters and
            // takes the else branch. The cut is made on the untrimmed text, and the cursor goes to
            // its end.
            activity.contentEdit.setText(activity.contentEdit.getText().toString().substring(0, 300));
            activity.contentEdit.setSelection(300);
        } else {
            String content = activity.contentEdit.getText().toString();
            // For example, hi[a]x[b] splits into hi, a]x and b]; two pieces hold ], so
            // faceCharCount = 2 * 4 = 8. Text made only of [ splits into an empty array and takes
            // the zero branch.
            String[] splitstr = content.split("\\[");
            System.out.println("=======内容=========" + content + "\n" + "表情:" + splitstr.toString());

            if (splitstr.length > 0) {
                int num = 0;
                for (int i = 0; i < splitstr.length; i++) {
                    String imgstr = splitstr[i];
                    if (imgstr.contains("]"))
                        num++;
                }
                activity.faceCharCount = num * 4;
            } else {
                activity.faceCharCount = 0;
            }

            // Eleven codes give 44, which is above 40; the toast only warns, and the text is kept.
            if (activity.faceCharCount > 40) {
                CommonUtils.showShortToast(activity.context, "最多只能输入10个表情");
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
