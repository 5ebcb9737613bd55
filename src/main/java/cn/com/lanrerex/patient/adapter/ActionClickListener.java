/*
 * Routes taps on the home page header tabs to the adapter's tab switch listener, choosing by the
 * adapter's current mode and by which tab view was tapped.
 */
package cn.com.lanrerex.patient.adapter;

import android.view.View;

class ActionClickListener implements View.OnClickListener {

    final HomePageAdapter holder;

    ActionClickListener(HomePageAdapter holder) {
        this.holder = holder;
    }

    public void onClick(View v) {
        // The tapped view's tag must be the header holder, because both tabs are compared by
        // identity against the views it holds.
        HomePageAdapter.HeaderHolder headerHolder = (HomePageAdapter.HeaderHolder) v.getTag();
        if (holder.isEditMode() && v == headerHolder.dzdaTab) {
            // Nothing happens when no tab switch listener is set, in either mode.
            if (holder.tabSwitchListener != null)
                holder.tabSwitchListener.onDzdaTabSelected();
        } else if (holder.isNormalMode()) {
            if (v == headerHolder.msgTab && holder.tabSwitchListener != null)
                holder.tabSwitchListener.onMessageTabSelected();
        }
    }
}
