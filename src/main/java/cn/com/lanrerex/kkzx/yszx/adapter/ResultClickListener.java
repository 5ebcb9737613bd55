/*
 * Forwards a tap on a result card's comment button to the adapter's result callback.
 */
package cn.com.lanrerex.kkzx.yszx.adapter;

import android.view.View;
import android.view.View.OnClickListener;

class ResultClickListener implements OnClickListener {
    final ChatAdapter owner;

    public ResultClickListener(ChatAdapter chatAdapter) {
        owner = chatAdapter;
    }

    @Override
    public void onClick(View v) {
        if (owner.resultClickListener != null) {
            // The callback gets empty strings for both text arguments.
            owner.resultClickListener.onClick(v, "", "");
        }

    }

}
