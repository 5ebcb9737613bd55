/*
 * Expands or collapses the detail screen's skilled-area text between two lines and the full line
 * count measured when the listener is built. The arrow image flips on each click, starting
 * collapsed.
 */
package cn.com.lanrerex.kkzx.yszx;

import android.view.View;

class DoctorInfoIntroToggleListener implements View.OnClickListener {
    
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

    DoctorInfoIntroToggleListener(final DoctorInfoNewActivity activity) {
        this.activity = activity;
        isClosed = true;
        txt = activity.skilledContentText.getText().toString();
        // The cast after adding 1 rounds a fractional size up, e.g. 15.5 gives 16, while a whole
        // 15.0 also becomes 16.
        txtSize = (int) (activity.skilledContentText.getTextSize() + 1);
        txtW = activity.skilledContentText.getWidth();
        txtH = activity.measureTextHeight(txt, txtSize, txtW);
    }

    @Override
    public void onClick(View v) {
        if (isClosed) {
            activity.skilledTitleImage.setImageResource(R.drawable.imgv_yszx_arrow_up);
            activity.skilledContentText.setMaxLines(txtH);
            isClosed = false;
        } else {
            activity.skilledTitleImage.setImageResource(R.drawable.imgv_yszx_arrow_down);
            activity.skilledContentText.setMaxLines(2);
            isClosed = true;
        }
    }
}
