/*
 * Dialog button handler that closes the dialog and marks the session as not logged in.
 */
package cn.com.lanrerex.community.main;

import android.content.DialogInterface;

import cn.com.lanrerex.community.util.UserSession;

class DismissClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
    	dialog.dismiss();
    	UserSession.setLogin(false);
    }
}
