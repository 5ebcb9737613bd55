/*
 * Click handler for one grid cell. It forwards to the outer view's item listener when one is set
 * and does nothing otherwise.
 */
package cn.com.lanrerex.patient.widget;

import android.view.View;

class GridItemClickListener implements View.OnClickListener {

    private final int position;

    final BaikeHomeGridView.GridDataHolder holder;

    GridItemClickListener(BaikeHomeGridView.GridDataHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (holder.outer.itemListener != null) {
            // Positions at or past items.size() count as empty cells: with three items, position 3
            // calls onClickEmpty.
            if (position >= holder.items.size()) {
                holder.outer.itemListener.onClickEmpty();
            } else {
                holder.outer.itemListener.onItemClick(v, position);
            }
        }
    }
}
