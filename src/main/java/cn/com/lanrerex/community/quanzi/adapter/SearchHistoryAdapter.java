/*
 * Shows a list of search-history strings, one text row each. getView trims each string, shows it,
 * and also stores the trimmed text as a keyed view tag, so code holding the row view can read the
 * text without the view holder.
 */
package cn.com.lanrerex.community.quanzi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.lanrerex.community.R;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryAdapter extends BaseAdapter {

    private Context context;

    private List<String> items;

    private LayoutInflater inflater;

    public SearchHistoryAdapter(Context context, List<String> items) {
        this.context = context;
        // A null list becomes an empty one, so getCount returns 0 instead of failing.
        this.items = items == null ? new ArrayList<String>() : items;
        inflater = LayoutInflater.from(this.context);
    }

    public List<String> getItems() {
        return this.items;
    }

    public void setItems(List<String> items) {
        this.items = items;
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
        SearchHistoryViewHolder sfv = null;
        if (convertView == null) {
            sfv = new SearchHistoryViewHolder();
            convertView = inflater.inflate(R.layout.layout_community_search_history_item, null);
            sfv.textView = (TextView) convertView.findViewById(R.id.community_search_history_item_tv);
            // The plain tag holds the view holder; the keyed tag set below is separate and does
            // not replace it.
            convertView.setTag(sfv);
        } else {
            sfv = (SearchHistoryViewHolder) convertView.getTag();
        }
        sfv.textView.setText(items.get(position).trim());
        // A keyed setTag needs an application resource id, which a string resource id satisfies.
        // For example, " cats " is shown and stored as "cats".
        convertView.setTag(R.string.str_sjhy_community_search_data_txt, items.get(position).trim());
        return convertView;
    }

    class SearchHistoryViewHolder {
        private TextView textView;
    }
}
