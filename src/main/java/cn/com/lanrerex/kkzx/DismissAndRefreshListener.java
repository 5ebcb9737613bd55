/*
 * Closes the order popup menu, then sends the organization fragment back to its first page. The
 * menu is dismissed before the page is reset.
 */
package cn.com.lanrerex.kkzx;

import android.view.View;

class DismissAndRefreshListener implements View.OnClickListener {

    final InformeDetailActivity activity;

    DismissAndRefreshListener(InformeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.orderPopupMenu.dismiss();
        activity.getOrganizationFragment().goToFirstPage();// 机构页首页
    }

}
