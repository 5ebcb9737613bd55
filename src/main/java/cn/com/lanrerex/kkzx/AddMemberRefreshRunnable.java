package cn.com.lanrerex.kkzx;

/**
 * Rebuilds the date picker. It then checks whether the resulting picker is showing and dismisses
 * it if so.
 */
class AddMemberRefreshRunnable implements Runnable
{
	final AddMemberActivity activity;
	
	AddMemberRefreshRunnable(AddMemberActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void run() {
		activity.initDatePicker();
		if ((activity.datePicker).isShowing())
			(activity.datePicker).dismiss();
	}
}
