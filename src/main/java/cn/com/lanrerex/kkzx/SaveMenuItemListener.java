/*
 * Starts saving the image to the phone when the menu item titled 保存到手机 is tapped, and reports
 * whether the click was handled.
 */
package cn.com.lanrerex.kkzx;

import android.view.MenuItem;

/**
 * 保存到手机监听
 */
class SaveMenuItemListener implements MenuItem.OnMenuItemClickListener {

    final InformationDetailActivity activity;

    SaveMenuItemListener(InformationDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // false is returned for any other item, which tells the menu the click was not consumed
        // here.
        boolean ret = false;
        if (item.getTitle() == "保存到手机") {
            activity.new SaveImageTask().execute();
            ret = true;
        }
        return ret;
    }

}
