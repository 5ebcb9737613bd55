/*
 * Per-item click handler for LinearLayoutForListView. It keeps the item's data and position from
 * creation and passes them, with the clicked view, to the owner's itemClickListener if one is set.
 */
package cn.com.lanrerex.kkzx.devices.widget;

import android.view.View;

class ListItemClickListener implements View.OnClickListener {

    final LinearLayoutForListView owner;
    private final Object data;
    private final int position;

    ListItemClickListener(LinearLayoutForListView linearLayoutForListView, Object data, int position) {
        owner = linearLayoutForListView;
        this.data = data;
        this.position = position;
    }

    public void onClick(View v) {
        if (owner.itemClickListener != null)
            owner.itemClickListener.onItemClick(v, data, position);
    }

}
