/*
 * Click handler for the patient popup that chooses its action by the clicked view's id.
 */
package cn.com.lanrerex.kkzx;

import android.content.Intent;
import android.view.View;

import com.lanrerex.kkol.R;

class ReportButtonClickListener implements View.OnClickListener {

    final ReportTakePhotosActivity activity;

    ReportButtonClickListener(ReportTakePhotosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Cancel only closes the popup.
            case R.id.tv_cancel: {
                activity.dismissPopup(activity.patientPopup);
                break;
            }
            case R.id.text: {
                activity.dismissPopup(activity.patientPopup);
                // The popup is closed before AddMemberActivity starts, and that activity's result
                // returns under request code 100.
                Intent intent = new Intent(activity, AddMemberActivity.class);
                activity.startActivityForResult(intent, 100);
                break;
            }
            // Views with any other id are ignored and the popup stays open.
            default:
                break;
        }
    }


}
