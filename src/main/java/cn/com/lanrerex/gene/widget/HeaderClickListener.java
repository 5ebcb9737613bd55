/*
 * Click listener set on the pinned header; it keeps the owning list and takes no action on click.
 */
package cn.com.lanrerex.gene.widget;

import android.view.View;

class HeaderClickListener implements View.OnClickListener {

    HeaderClickListener(HeaderExpandableListView headerExpandableListView) {
        owner = headerExpandableListView;
    }

    final HeaderExpandableListView owner;

    @Override
    public void onClick(View v) {
    }
}
