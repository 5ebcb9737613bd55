/*
 * Share listener that ignores every share request, letting the index screen have a listener
 * without anything happening on share.
 */
package cn.com.lanrerex.kkzx;

import android.app.Activity;

import cn.com.lanrerex.kkzx.zice.IndexActivity;

class EmptyIndexCallback implements IndexActivity.ShareListener {
    final BaikeHomeItemSelectListener parent;

    EmptyIndexCallback(BaikeHomeItemSelectListener parent) {
        this.parent = parent;
    }

    public void onShare(Activity activity, String shareUrl, String iconUrl, String _title, String _content) {
    }
}
