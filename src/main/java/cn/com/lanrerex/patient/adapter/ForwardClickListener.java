/*
 * Passes a click on to the adapter's footer click listener, if one is set, with the clicked view
 * unchanged.
 */
package cn.com.lanrerex.patient.adapter;

import android.view.View;

class ForwardClickListener implements View.OnClickListener {

    final HomePageAdapter holder;

    ForwardClickListener(HomePageAdapter holder) {
        this.holder = holder;
    }

    public void onClick(View v) {
        if (holder.footerClickListener != null)
            holder.footerClickListener.onClick(v);
    }
}
