/*
 * Dismisses the phone popup when a touch is released outside the bounds of its phone_root_layout
 * view, and consumes every touch event it receives.
 */
package cn.com.lanrerex.kkzx.yszx.widgets;

import android.view.MotionEvent;
import android.view.View;

import cn.com.lanrerex.kkzx.yszx.R;

class OutsideTouchListener implements View.OnTouchListener
{
    final PhoneInfoPopup dialog;
    
    OutsideTouchListener(PhoneInfoPopup dialogIn)
    {
        dialog = dialogIn;
    }
    
    @Override
    public boolean onTouch(View view, MotionEvent event)
    {
        int top = dialog.contentView.findViewById(R.id.phone_root_layout).getTop();
        int bottom = dialog.contentView.findViewById(R.id.phone_root_layout).getBottom();
        int left = dialog.contentView.findViewById(R.id.phone_root_layout).getLeft();
        int right = dialog.contentView.findViewById(R.id.phone_root_layout).getRight();
        
        int x = (int) event.getX();
        int y = (int) event.getY();
        // Dismiss when the touch is released outside the root layout
        if (event.getAction() == MotionEvent.ACTION_UP)
        {
            // The bounds are inclusive, so a touch exactly on an edge counts as inside. With left
            // 40 and right 680, x 20 dismisses and x 40 does not.
            if (x < left || x > right || y < top || y > bottom)
            {
                dialog.dismiss();
            }
        }
        // Returning true consumes down, move and up events alike, so the touched view's own touch
        // handling never runs.
        return true;
    }
}
