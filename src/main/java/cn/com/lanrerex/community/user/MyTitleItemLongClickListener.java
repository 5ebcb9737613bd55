/*
 * On a long press in MyTitleActivity's post list, shows a toast and a three-item menu whose choice
 * is handled by a MyTitleItemMenuListener made for that row.
 */
package cn.com.lanrerex.community.user;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import cn.com.lanrerex.community.util.CommonUtils;

class MyTitleItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final MyTitleActivity activity;

    MyTitleItemLongClickListener(MyTitleActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view,
                                   int position, long id) {
        CommonUtils.showShortToast(activity.context, "longclick");
        // The pressed position is stored in the menu listener, so the later choice acts on that
        // same row.
        new AlertDialog.Builder(activity.context).setItems(new String[]{"复制", "标记",
                "举报"}, new MyTitleItemMenuListener(this, position))
                .show();
        // Returning false leaves the long press unconsumed.
        return false;
    }

}
