/*
 * Shows one image per ad, loaded from the ad's url by ImageLoader2. It puts the ad's content in
 * each row view's tag, so code that holds the row, such as an item click listener, can read the
 * content from there.
 */
package cn.com.lanrerex.patient.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.com.lanrerex.patient.entity.AdInfo;
import cn.com.lanrerex.patient.util.ImageLoader2;

import com.lanrerex.kkol.R;

import java.util.ArrayList;
import java.util.List;

public class SaleActivityAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List<AdInfo> items;

	public SaleActivityAdapter(Context context, List<AdInfo> items) {
		inflater = LayoutInflater.from(context);
		if (items == null) {
			this.items = new ArrayList<AdInfo>();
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

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// No ViewHolder is used; the image view is looked up again on each bind, whether the row
		// is new or reused.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_sale_activity, null);
		}

		ImageView imageView = (ImageView) convertView
				.findViewById(R.id.imageView1);
		AdInfo ai = items.get(position);
		ImageLoader2.displayImage(imageView, ai.url);
		// The tag is set on every bind, so a reused row always carries the content of the ad it
		// now shows.
		convertView.setTag(ai.content);
		return convertView;
	}
}
