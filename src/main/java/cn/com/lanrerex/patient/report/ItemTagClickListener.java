/*
 * Handles a tap on a department tab: it closes the slider, reads the 0-based position stored on
 * the holder's index view, then highlights that tab and scrolls the list to its group.
 */
package cn.com.lanrerex.patient.report;

import android.view.View;

class ItemTagClickListener implements View.OnClickListener {
    final InformeDetailPage owner;

    ItemTagClickListener(InformeDetailPage owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.slider.close();
        InformeDetailPage.ItemHolder holder = (InformeDetailPage.ItemHolder) v.getTag();
        int position = (Integer) holder.indexView.getTag();
        owner.highlightItem(position);
        owner.scrollToItem(position);
    }
}
