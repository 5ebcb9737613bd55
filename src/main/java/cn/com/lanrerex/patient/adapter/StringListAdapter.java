/*
 * Shows a list of strings as single-text rows, one per item, with positions used as item ids.
 */
package cn.com.lanrerex.patient.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanrerex.kkol.R;

import java.util.List;

import cn.com.lanrerex.patient.util.FileUtils;

public class StringListAdapter
        extends BaseAdapter
{

    private Context context;
    private List<String> items;


    public StringListAdapter(Context context, List<String> items) {
        this.items = items;
        this.context = context;
    }


    /**
     * The array form passes the items through FileUtils.filterNonEmpty before storing them; the
     * list form stores the caller's list as given.
     */
    public StringListAdapter(Context context, String[] items) {
        this.items = FileUtils.filterNonEmpty(items);
        this.context = context;
    }

    public List<String> getItems() {
        return items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        StringItemHolder holder = null;

        if (convertView == null) {
            holder = new StringItemHolder();
            // Inflating with a null parent ignores the layout's root layout params; the holder in
            // the tag spares findViewById calls on recycled rows.
            convertView = LayoutInflater.from(context).inflate(R.layout.popupwindow_nicheng_listview_item, null);
            holder.label = (TextView) convertView.findViewById(R.id.text);
            convertView.setTag(holder);
        } else {
            holder = (StringItemHolder) convertView.getTag();
        }

        // Null or empty items show as an empty string.
        holder.label.setText(TextUtils.isEmpty(items.get(position)) ? "" : items.get(position));
        return convertView;
    }

    private class StringItemHolder {
        private TextView label;
    }
}
