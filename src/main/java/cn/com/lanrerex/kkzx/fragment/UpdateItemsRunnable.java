/*
 * Carries the per-group disease lists built on the background thread to the UI thread. There it
 * hides the owner fragment's loading view and passes the lists to the fragment as the expandable
 * list's children.
 */
package cn.com.lanrerex.kkzx.fragment;

import android.view.View;

import java.util.ArrayList;

class UpdateItemsRunnable implements Runnable {
    final cn.com.lanrerex.kkzx.fragment.SicknessListFragment.LoadDataTask task;
    /**
     * Entry i holds the diseases for group i, as built by groupItemsByGroup. It may be null when
     * there were no items or groups.
     */
    private final ArrayList groupedItems;

    UpdateItemsRunnable(cn.com.lanrerex.kkzx.fragment.SicknessListFragment.LoadDataTask task, ArrayList groupedItems) {
        this.task = task;
        this.groupedItems = groupedItems;
    }

    public void run() {
        task.owner.setLoadingVisibility(View.GONE);
        task.owner.updateChildren(groupedItems);
    }
}
