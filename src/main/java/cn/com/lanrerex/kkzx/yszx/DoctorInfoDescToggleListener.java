/*
 * Toggles the detail screen's intro text between two collapsed lines and the full line count
 * measured once at construction, swapping the arrow icon to match. It starts collapsed.
 */
package cn.com.lanrerex.kkzx.yszx;

import android.view.View;

class DoctorInfoDescToggleListener implements View.OnClickListener {
    
    final DoctorInfoNewActivity activity;

    boolean isClosed;

    // 摘要内容
    String txt;

    // 摘要文字大小
    int txtSize;

    // 摘要控件宽度
    int txtW;

    // 摘要全部展开时的行数
    final int txtH;

    DoctorInfoDescToggleListener(final DoctorInfoNewActivity activity) {
        this.activity = activity;
        isClosed = true;
        txt = activity.introContentText.getText().toString();
        // Adding 1 before truncating turns a size of 14.0 or 14.5 into 15 for the measurement.
        txtSize = (int) (activity.introContentText.getTextSize() + 1);
        txtW = activity.introContentText.getWidth();
        // Later changes to the text or the view width are not measured again.
        txtH = activity.measureTextHeight(txt, txtSize, txtW);
    }

    @Override
    public void onClick(View v) {
        if (isClosed) {
            activity.introTitleImage.setImageResource(R.drawable.imgv_yszx_arrow_up);
            activity.introContentText.setMaxLines(txtH);
            isClosed = false;
        } else {
            activity.introTitleImage.setImageResource(R.drawable.imgv_yszx_arrow_down);
            activity.introContentText.setMaxLines(2);
            isClosed = true;
        }
    }
}
