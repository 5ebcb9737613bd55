/*
 * Item click handler for the title popup list. It dismisses the popup, then reports the clicked
 * PopupItem and its position to the popup's listener, if one is set.
 */
package cn.com.lanrerex.gene.widget;

import android.view.View;
import android.widget.AdapterView;

class TitlePopupItemClickListener implements AdapterView.OnItemClickListener {

    TitlePopupItemClickListener(TitlePopupWindow titlePopupWindow) {
        popup = titlePopupWindow;
    }

    final TitlePopupWindow popup;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // The popup closes even when no listener is registered.
        popup.dismiss();
        if (popup.itemClickListener != null) {
            popup.itemClickListener.onItemClick(popup.items.get(position),
                    position);
        }
    }

}
