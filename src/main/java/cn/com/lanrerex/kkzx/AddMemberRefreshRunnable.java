package cn.com.lanrerex.kkzx;

/**
 * Builds the date picker if needed and shows it once it reports ready.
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
		if ((activity.datePicker).isReady())
			(activity.datePicker).show();
	}
}
