/*
 * Lists YYCF_SWJJ food entries, each with an icon, a name and an HTML-unescaped description, and
 * reuses row views through a view holder. The item list can be replaced, appended to, or have one
 * entry removed by its SWBH id, and each of these changes sends a notification. The adapter also
 * owns one item click listener, which the host list obtains through getItemClickListener.
 */
package cn.com.lanrerex.patient.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.lanrerex.patient.reflect.YYCF_SWJJ;
import cn.com.lanrerex.patient.util.HtmlTextUtils;
import cn.com.lanrerex.patient.util.ImageLoader;

import com.lanrerex.kkol.R;

import java.util.ArrayList;
import java.util.List;

public class DietFilterAdapter extends BaseAdapter {

    private List<YYCF_SWJJ> items;

    private ImageLoader imageLoader;

    Context context;

    /**
     * Created once with this adapter during field initialization and handed out by
     * getItemClickListener.
     */
    private final AdapterView.OnItemClickListener itemClickListener = new DietItemClickListener(this);

    public DietFilterAdapter(Context context, List<YYCF_SWJJ> items) {
        this.context = context;
        // A null list becomes an empty one, here and in setItems, so getCount always has a list to
        // read.
        this.items = items == null ? new ArrayList<YYCF_SWJJ>() : items;
        // The loader is obtained once from ImageLoader.getInstance and used for every row's icon.
        imageLoader = ImageLoader.getInstance(context);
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

    public void setItems(List<YYCF_SWJJ> item) {
        this.items = item == null ? new ArrayList<YYCF_SWJJ>() : item;
        this.notifyDataSetChanged();
    }

    /**
     * Removes only the first entry whose SWBH equals id, then notifies; when nothing matches, no
     * notification is sent.
     */
    public void removeItemById(String id) {
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                if (id.equals(items.get(i).SWBH)) {
                    items.remove(i);
                    notifyDataSetChanged();
                    // Stopping right after the removal also means the element that shifts into
                    // index i is never skipped.
                    break;
                }
            }
        }
    }

    public void addItems(List<YYCF_SWJJ> item) {
        // Null or empty input is ignored and no notification is sent.
        if (item != null && item.size() != 0) {
            this.items.addAll(item);
            this.notifyDataSetChanged();
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DietFilterViewHolder viewHolder;

        if (convertView == null) {
            viewHolder = new DietFilterViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_diet_filter_result_listview, null);
            viewHolder.iconView = (ImageView) convertView.findViewById(R.id.imageView1);
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.textView1);
            viewHolder.descView = (TextView) convertView.findViewById(R.id.textView2);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (DietFilterViewHolder) convertView.getTag();
        }
        YYCF_SWJJ swjj = items.get(position);
        // A null entry or a null MC shows as empty text.
        viewHolder.nameView.setText(swjj == null ? "" : (swjj.MC == null ? "" : swjj.MC));
        viewHolder.descView.setText(swjj == null ? "" : HtmlTextUtils.unescapeHtml(swjj.GX));
        imageLoader.display(viewHolder.iconView, swjj.TBLJ, R.drawable.icon_img_loading_square);
        return convertView;
    }

    public AdapterView.OnItemClickListener getItemClickListener() {
        return itemClickListener;
    }

    /**
     * Kept in the row's tag so recycled rows reuse the views already looked up.
     */
    private class DietFilterViewHolder {
        private ImageView iconView;
        private TextView nameView; // 食物药彰名
        private TextView descView; // 功能特点描述
    }
}
