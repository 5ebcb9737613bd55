/*
 * Date picker listener that writes the chosen date string into the diet screen's time view. The
 * year, month and day arguments are not read.
 */
package cn.com.lanrerex.kkzx;

import cn.com.lanrerex.patient.dialog.DatePickerPopup;

class DietTextCallback implements DatePickerPopup.OnDateSelectedListener
{

	final DietCookIntroduceActivity dietActivity;

	DietTextCallback(DietCookIntroduceActivity activity)
	{
		dietActivity = activity;
	}

	@Override
	public void onDateSelected(String date, int year, int month, int day)
	{
		// 设置记录餐点的时间
		dietActivity.timeView.setText(date);
	}
}
