/*
 * Handles the menu shown after a long press on one of the user's posts: item 0 copies that post's
 * content to the clipboard, and items 1 and 2 only show a confirmation toast. The dialog is
 * dismissed whatever was picked.
 */
package cn.com.lanrerex.community.user;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;

import cn.com.lanrerex.community.base.bean.NewPostBean;
import cn.com.lanrerex.community.util.CommonUtils;

class MyTitleItemMenuListener implements DialogInterface.OnClickListener {
    /**
     * Gives access to MyTitleActivity through the long-click listener that opened the menu.
     */
    final MyTitleItemLongClickListener parent;
    private final int position;

    MyTitleItemMenuListener(MyTitleItemLongClickListener parent, int position) {
        this.parent = parent;
        this.position = position;
    }

    /**
     * The annotation turns off the lint API-level check for the ClipboardManager use below.
     */
    @SuppressLint("NewApi")
    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == 0) {
            ClipboardManager cm = (ClipboardManager) parent.activity.getSystemService(Context.CLIPBOARD_SERVICE);
            // The position was fixed when the menu opened, and it indexes activity.posts directly.
            NewPostBean bean = parent.activity.posts.get(position);
            cm.setText(bean.getContent());
        } else if (which == 1) {
            CommonUtils.showShortToast(parent.activity.context, "标记成功,请到通知栏查看");
        } else if (which == 2) {
            CommonUtils.showShortToast(parent.activity.context, "举报成功");
        }
        dialog.dismiss();
    }
}
