/*
 * Receives item clicks from one page of a paged grid in PushTitleActivity2's TagPageAdapter,
 * holding the page number it was created for.
 */
package cn.com.lanrerex.community.user;

import android.view.View;
import android.widget.AdapterView;

class RowGridItemClickListener implements AdapterView.OnItemClickListener {

    final PushTitleActivity2.TagPageAdapter owner;
    /**
     * Zero-based; page 2 and position 5 give index 29.
     */
    private final int page;

    RowGridItemClickListener(final PushTitleActivity2.TagPageAdapter adapter,
            final int page) {
        this.owner = adapter;
        this.page = page;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Index of the item across all pages (12 items per page)
        int index = page * 12 + position;

    }

}
