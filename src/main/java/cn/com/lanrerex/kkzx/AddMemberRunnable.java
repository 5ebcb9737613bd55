/*
 * Runnable that, when run, asks the member-adding activity to show its relation popup.
 */
package cn.com.lanrerex.kkzx;

class AddMemberRunnable implements Runnable {
	
	final AddMemberActivity activity;
	
	AddMemberRunnable(AddMemberActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		activity.showRelationPopup();
	}
}
