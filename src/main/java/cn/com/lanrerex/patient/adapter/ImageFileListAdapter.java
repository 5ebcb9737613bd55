/*
 * Shows image folders as rows with a name, an image count and a preview loaded from the item's
 * remark value. getView does not recycle convertView; it inflates a row the first time a higher
 * position is asked for and keeps it in views, whose index then matches the position. bitmaps
 * caches each preview and is filled by BitmapLoadCallback when GalleryHelper finishes a load. Both
 * caches follow the item count from construction, so the list must not grow later.
 */
package cn.com.lanrerex.patient.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.lanrerex.patient.entity.NamedValue;
import cn.com.lanrerex.patient.util.GalleryHelper;

import com.lanrerex.kkol.R;

import java.util.ArrayList;
import java.util.List;

public class ImageFileListAdapter extends BaseAdapter {

	private Context context;
	private List<NamedValue> items;

	private List<View> views;

	/**Bitmap数组*/
	Bitmap[] bitmaps;

	private GalleryHelper loader;
	/**
	 * Highest position inflated so far; starting at -1 makes position 0 inflate first.
	 */
	private int lastPosition = -1;

	public ImageFileListAdapter(Context context, List<NamedValue> items) {
		this.context = context;
		this.items = items == null ? new ArrayList<NamedValue>() : items;
		bitmaps = new Bitmap[this.items.size()];
		loader = new GalleryHelper(context);
		views = new ArrayList<View>();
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		ViewHolder holder;
		View view;
		// Item views are kept per position in views instead of being recycled
		if (position != lastPosition && position > lastPosition) {
			holder = new ViewHolder();
			view = LayoutInflater.from(context).inflate(R.layout.layout_image_file_list_item, null);
			holder.image = (ImageView) view.findViewById(R.id.img);
			holder.fileName = (TextView) view.findViewById(R.id.tv_file_name);
			holder.fileCount = (TextView) view.findViewById(R.id.tv_file_count);

			view.setTag(holder);
			views.add(view);
			lastPosition = position;
		} else {
			holder = (ViewHolder) views.get(position).getTag();
			view = views.get(position);
		}

		NamedValue item = items.get(position);
		if (item != null) {

			holder.fileName.setText(TextUtils.isEmpty(item.getCode()) ? "" : item.getCode());
			// The count_tupian text has its "*" replaced by the count; for example, a count of 12
			// puts "12" in its place.
			holder.fileCount.setText(context.getString(R.string.count_tupian).replace("*", new StringBuilder(String.valueOf(item.getCount())).toString()));

			// Uses the cached bitmap when there is one; otherwise it starts a load whose callback
			// fills bitmaps[position].
			if (bitmaps[position] == null) {
				loader.loadBitmap(holder.image, new BitmapLoadCallback(this, position), item.getRemark());
			} else {
				holder.image.setImageBitmap(bitmaps[position]);
			}
		}

		return view;
	}

	class ViewHolder {
		public ImageView image;
		public TextView fileName;
		public TextView fileCount;
	}
}
