/*
 * Dialog button handler for declining to join: it closes the dialog and sets the static
 * MainTabActivity.isJoined flag to 0.
 */
package cn.com.lanrerex.community.main;

import android.content.DialogInterface;

class JoinCancelClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
    	dialog.dismiss();
    	/*
    	 * 设置为0，表明用户已经拒绝加入
    	 */
    	MainTabActivity.isJoined=0;
    }
    final MainTabActivity activity;
	JoinCancelClickListener(MainTabActivity activity){
		this.activity = activity;
	}
}
