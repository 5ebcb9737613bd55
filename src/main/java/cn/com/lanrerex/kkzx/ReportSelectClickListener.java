/*
 * Closes the report popup menu. Logged-in users then get report selection with familyMember as the
 * JTCY extra; others get the login screen.
 */
package cn.com.lanrerex.kkzx;

import android.content.Intent;
import android.view.View;

class ReportSelectClickListener implements View.OnClickListener {

    final InformeDetailActivity activity;

    ReportSelectClickListener(InformeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The popup is dismissed before the login check, so it closes in both branches.
        activity.reportPopupMenu.dismiss();
        if (InformeDetailActivity.app.isLoggedIn()) {
            Intent intent = new Intent(activity.activity, ReportSelectActivity.class);
            intent.putExtra("JTCY", activity.familyMember);
            activity.startActivity(intent);
        } else {
            activity.openActivity(UserLoginActivity.class);
        }
    }

}
