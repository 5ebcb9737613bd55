/*
 * Forwards a click to the phone popup's listener as onConfirm when one is set; it does not dismiss
 * the popup.
 */
package cn.com.lanrerex.kkzx.yszx.widgets;

import android.view.View;

class CancelClickListener implements View.OnClickListener
{
    final PhoneInfoPopup dialog;
    
    CancelClickListener(PhoneInfoPopup dialogIn)
    {
        dialog = dialogIn;
    }
    
    @Override
    public void onClick(View v)
    {
        if (dialog.phoneInfoListener != null)
        {
            dialog.phoneInfoListener.onConfirm();
        }
    }
}
