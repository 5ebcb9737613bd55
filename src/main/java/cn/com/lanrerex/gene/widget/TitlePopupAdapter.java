/*
 * List adapter for the title popup. It builds one centred, single-line text row per PopupItem,
 * with the item's icon on the left. Count, items and rows are read live from the popup's items
 * list, and views are styled with the popup's context.
 */
package cn.com.lanrerex.gene.widget;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.lanrerex.gene.util.DisplayUtils;

import com.lanrerex.kkol.R;

class TitlePopupAdapter extends BaseAdapter {

    TitlePopupAdapter(TitlePopupWindow titlePopupWindow) {
        super();
        popup = titlePopupWindow;
    }

    final TitlePopupWindow popup;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view;
        // New rows get the full styling once; recycled rows keep it, and only their text and icon
        // are reset below.
        if (convertView == null) {
            view = new TextView(popup.context);
            view.setTextColor(popup.context.getResources().getColor(
                    R.color.csym_tabpager_text_normal_color));
            view.setTextSize(16);
            view.setBackgroundResource(R.drawable.csym_title_list_selector);
            // Heights and vertical padding are converted from dip, so a row is at least 42dip tall
            // with 10dip above and below the text.
            view.setMinHeight(DisplayUtils.dipToPx(popup.context, 42.0F));
            view.setGravity(Gravity.CENTER);
            view.setPadding(0, DisplayUtils.dipToPx(popup.context, 10.0F), 0,
                    DisplayUtils.dipToPx(popup.context, 10.0F));
            view.setSingleLine(true);
        } else {
            view = (TextView) convertView;
        }

        PopupItem item = popup.items.get(position);
        view.setText(item.text);
        // Icon padding is given in raw pixels. A null item icon leaves the row with text only.
        view.setCompoundDrawablePadding(10);
        view.setCompoundDrawablesWithIntrinsicBounds(item.icon, null, null,
                null);
        return view;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, since items carry no id of their own.
        return position;
    }

    @Override
    public Object getItem(int position) {
        return popup.items.get(position);
    }

    @Override
    public int getCount() {
        return popup.items.size();
    }

}
