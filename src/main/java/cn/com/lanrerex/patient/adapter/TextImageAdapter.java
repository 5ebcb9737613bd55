/*
 * Lists contacts as one-label rows showing each ContactInfo's second field, striped by row index;
 * setItems swaps in a new list and refreshes.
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

import java.util.ArrayList;
import java.util.List;

import cn.com.lanrerex.patient.entity.ContactInfo;

public class TextImageAdapter
        extends BaseAdapter
{

    private Context context;
    private List<ContactInfo> items;

    public TextImageAdapter(Context context,
                            List<ContactInfo> items) {
        this.context = context;
        // A null list becomes an empty one, so getCount returns 0 instead of failing; a non-null
        // list is kept by reference.
        if (items == null) {
            this.items = new ArrayList<ContactInfo>();
        } else {
            this.items = items;
        }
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

    /**
     * Same null handling as the constructor, followed by a refresh of the list view.
     */
    public void setItems(List<ContactInfo> items) {
        if (items == null) {
            this.items = new ArrayList<ContactInfo>();
        } else {
            this.items = items;
        }

        this.notifyDataSetChanged();
    }

    @Override
    public View getView(int index, View convertView, ViewGroup parent) {
        TextImageHolder holder = null;

        if (convertView == null) {
            holder = new TextImageHolder();
            // Inflated with a null parent, so the layout's root params are ignored; the holder in
            // the tag spares later findViewById calls.
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_text_img_item, null);
            holder.label = (TextView) convertView.findViewById(R.id.tv_left);
            convertView.setTag(holder);
        } else {
            holder = (TextImageHolder) convertView.getTag();
        }

        // alternate row background colours
        if (index % 2 == 0) {
            // Even indexes get the tint 0xfff7f8fc and odd ones white, both fully opaque ARGB
            // values; the colour is set on every bind because recycled rows may come from the
            // other parity.
            convertView.setBackgroundColor(0xfff7f8fc);
        } else {
            convertView.setBackgroundColor(0xffffffff);
        }


        Object item = items.get(index);
        if (item != null && item instanceof ContactInfo) {
            ContactInfo info = (ContactInfo) item;
            if (info != null && !TextUtils.isEmpty(info.second)) {
                holder.label.setText(info.second);
            }
        }

        return convertView;
    }

    private class TextImageHolder {
        private TextView label;

    }
}
