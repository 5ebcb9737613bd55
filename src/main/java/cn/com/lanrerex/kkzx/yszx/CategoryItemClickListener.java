/*
 * Item handler for AskActivity: the tapped row's adapter item is cast to ConsultCategory and
 * handed to setCategory.
 */
package cn.com.lanrerex.kkzx.yszx;

import android.view.View;
import android.widget.AdapterView;

import cn.com.lanrerex.kkzx.yszx.model.ConsultCategory;

class CategoryItemClickListener implements AdapterView.OnItemClickListener {

    final AskActivity activity;

    CategoryItemClickListener(AskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Throws ClassCastException if the adapter holds anything other than ConsultCategory
        // items.
        activity.setCategory((ConsultCategory) parent.getAdapter().getItem(position));
    }
}
