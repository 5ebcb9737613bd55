/*
 * Shows news items, each with a small image, a title cut to two lines, a description, a date and
 * two counts. Rows alternate background selectors by even or odd position. Each bound row carries
 * its NewsItem under the R.string.data tag key. Data comes in through setItems (replace), addItems
 * (append) and removeItemById (drop first match), and each is followed by notifyDataSetChanged.
 */
package cn.com.lanrerex.patient.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.lanrerex.patient.entity.NewsItem;
import cn.com.lanrerex.patient.util.LoadingBitmapUtils;

import com.lanrerex.kkol.R;

import java.util.ArrayList;
import java.util.List;

public class InformationListAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<NewsItem> items;
    private LoadingBitmapUtils imageLoader;

    public InformationListAdapter(Context context) {
        // Starts from a new ArrayList so addItems can append to it.
        this(context, new ArrayList<NewsItem>());
    }

    public InformationListAdapter(Context context, List<NewsItem> list) {
        super();
        imageLoader = new LoadingBitmapUtils(context);
        com.lidroid.xutils.bitmap.BitmapDisplayConfig config = new com.lidroid.xutils.bitmap.BitmapDisplayConfig();
        config.setBitmapMaxSize(new com.lidroid.xutils.bitmap.core.BitmapSize(150, 150));
        inflater = LayoutInflater.from(context);
        // The given list is kept by reference, and addItems later appends to that same list.
        this.items = list;
    }

    public void setItems(List<NewsItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void addItems(List<NewsItem> newItems) {
        this.items.addAll(newItems);
        notifyDataSetChanged();
    }

    public void removeItemById(String itemId) {
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                // Compares the item's int id, written as a decimal string, with itemId, so "7"
                // matches id 7 but "07" does not. Only the first match is removed.
                if (Integer.toString(items.get(i).id).equals(itemId)) {
                    items.remove(i);
                    notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int item) {
        return items.get(item);
    }

    @Override
    public long getItemId(int id) {
        return id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null) {

            // Inflated against the parent without attaching, so the parent's layout params apply.
            convertView = inflater.inflate(R.layout.item_information_list,
                    parent, false);
            holder = new ViewHolder();
            holder.icon = (ImageView) convertView.findViewById(R.id.imageView1);
            holder.title = (TextView) convertView.findViewById(R.id.textView1);
            holder.summary = (TextView) convertView.findViewById(R.id.textView2);
            holder.source = (TextView) convertView.findViewById(R.id.textView3);
            holder.hitCount = (TextView) convertView
                    .findViewById(R.id.textView4);
            holder.replyCount = (TextView) convertView
                    .findViewById(R.id.textView5);
            holder.layout = (LinearLayout) convertView
                    .findViewById(R.id.LinearLayout);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        //奇数偶数项背景颜色区分
        if (position % 2 == 0) {
            convertView
                    .setBackgroundResource(R.drawable.selector_color_zixun_list_item0);
        } else {
            convertView
                    .setBackgroundResource(R.drawable.selector_color_zixun_list_item1);
        }

        NewsItem item = items.get(position);
        // The holder sits in the plain tag and the item in the keyed tag, so both live on the same
        // view.
        convertView.setTag(R.string.data, item);
        holder.title.setText(item.title);

        // Adds a new one-shot layout listener on every bind. After the next layout it cuts the
        // title if it runs past two lines.
        ellipsizeText(holder.title, 2);

        holder.summary.setText(item.description);

        // Shows only the text before the first space. A time with no space, a leading space, or no
        // text at all is shown whole.
        if (!TextUtils.isEmpty(item.time) && item.time.indexOf(' ') > 0) {
            holder.source.setText(item.time.substring(0,
                    item.time.indexOf(' ')));
        } else {
            holder.source.setText(item.time);
        }

        // hitCount shows favoriteCount and replyCount shows shareCount.
        holder.hitCount.setText(Integer.toString(item.favoriteCount));
        holder.replyCount.setText(Integer.toString(item.shareCount));
        imageLoader.display(holder.icon, item.imagesSmall);
        return convertView;
    }

    public class ViewHolder {
        public ImageView icon;
        public TextView title;
        public TextView summary;
        public TextView source;
        public TextView hitCount;
        public TextView replyCount;
        public LinearLayout layout;
    }

    public void ellipsizeText(TextView titleTv, int line) {
        titleTv.getViewTreeObserver().addOnGlobalLayoutListener(
                new EllipsizeLineListener(titleTv, line));
    }

}
