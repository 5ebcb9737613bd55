/*
 * Date picker listener that writes the chosen date string into tijianTimeText and copies that text
 * into the edit fragment's time view; the separate year, month and day values are ignored.
 */
package cn.com.lanrerex.kkzx;

import cn.com.lanrerex.patient.dialog.DatePickerPopup;

class ReportNameSyncListener implements DatePickerPopup.OnDateSelectedListener {

    final ReportTakePhotosActivity activity;

    ReportNameSyncListener(ReportTakePhotosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSelected(String date, int year, int month, int day) {
        activity.tijianTimeText.setText(date);
        activity.editFragment.getTijianTimeView().setText(activity.tijianTimeText.getText());
    }
}
