/*
 * Opens a translucent share screen, with its own share-board listener, and runs KKOLShareRunnable
 * shortly after creation.
 */
package cn.com.lanrerex.kkzx;

import android.os.Bundle;
import android.os.Handler;

import cn.com.lanrerex.patient.base.ShareActivity2;

public class KKOLShareActivity extends ShareActivity2 {
    public static final String TYPE_NORMAL = "Normal";
    public static final String TYPE_IMAGE = "Image";
    public static final String TYPE_REPORT = "Report";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTheme(android.R.style.Theme_Translucent_NoTitleBar);// 设置为半透明
        shareService.setShareBoardListener(new KKOLShareBoardListener(this));

        // Posted with a 100 ms delay, so the share runnable starts after onCreate returns.
        new Handler().postDelayed(new KKOLShareRunnable(this), 100);
    }
}
