/*
 * Receives a chosen birthday from the date picker popup. It shows the date string and stores year,
 * month and day on AddMemberActivity.
 */
package cn.com.lanrerex.kkzx;

import cn.com.lanrerex.patient.dialog.DatePickerPopup;

class PickerResultListener implements DatePickerPopup.OnDateSelectedListener {

    final AddMemberActivity activity;

    PickerResultListener(AddMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSelected(String dateStr, int year, int month, int day) {
        // The label shows dateStr as the popup formatted it, while the three fields keep the same
        // date as numbers.
        activity.birthdayText.setText(dateStr);
        activity.year = year;
        activity.month = month;
        activity.day = day;
    }

}
