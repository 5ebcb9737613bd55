/*
 * Reports a click to the phone popup's listener as onCancel, passing the popup's phone_confirm_btn
 * view rather than the clicked view. Without a listener nothing happens, and the popup is never
 * dismissed here.
 */
package cn.com.lanrerex.kkzx.yszx.widgets;

import android.view.View;

import cn.com.lanrerex.kkzx.yszx.R;

class ConfirmClickListener implements View.OnClickListener
{
    final PhoneInfoPopup dialog;
    
    ConfirmClickListener(PhoneInfoPopup dialogIn)
    {
        dialog = dialogIn;
    }
    
    @Override
    public void onClick(View v)
    {
        if (dialog.phoneInfoListener != null)
        {
            dialog.phoneInfoListener.onCancel(dialog.contentView.findViewById(R.id.phone_confirm_btn));
        }
    }
}
