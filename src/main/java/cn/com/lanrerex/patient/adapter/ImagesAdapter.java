/*
 * Shows square images from a list of strings that GalleryHelper loads. Each position's view is
 * inflated once with its ImageView sized to itemSize and cached in views. ImageLoadCallback puts
 * loaded bitmaps in bitmaps, and later binds reuse them. A tap passes the view, position and that
 * row's overlay and title views to an ItemClickListener so the caller can change them.
 */
package cn.com.lanrerex.patient.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.lanrerex.patient.util.GalleryHelper;

import com.lanrerex.kkol.R;

import java.util.ArrayList;
import java.util.List;

public class ImagesAdapter extends BaseAdapter {

	private Context context;
	private List<String> urls;
	private ItemClickListener listener;

	/**Bitmap数组*/
	public Bitmap[] bitmaps;

	private GalleryHelper loader;
	private int lastPosition = -1;
	private int itemSize;

	List<View> views;

	/**
	 * Lowering it makes getView inflate again and append to views, so views indices match
	 * positions only if views is emptied to match.
	 */
	public void setLastPosition(int lastPosition) {
		this.lastPosition = lastPosition;
	}

	public int getItemSize() {
		return itemSize;
	}

	/**
	 * Only views inflated after this call use the new size; cached views keep the size they were
	 * given when inflated.
	 */
	public void setItemSize(int itemSize) {
		this.itemSize = itemSize;
		notifyDataSetChanged();
	}

	/**
	 * urls must be non-null, since its size fixes the length of bitmaps.
	 */
	public ImagesAdapter(Context context, int size, List<String> urls, ItemClickListener listener) {
		this.context = context;
		this.itemSize = size;
		this.urls = urls;
		this.listener = listener;
		bitmaps = new Bitmap[urls.size()];
		loader = new GalleryHelper(context);
		views = new ArrayList<View>();
	}

	@Override
	public int getCount() {
		return urls.size();
	}

	@Override
	public Object getItem(int position) {

		return urls.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		View view;
		// A view is inflated once for each new position and cached in views
		if (position != lastPosition && position > lastPosition) {

			lastPosition = position;

			view = LayoutInflater.from(context).inflate(R.layout.layout_images_item, null);

			holder = new ViewHolder();
			holder.image = (ImageView) view.findViewById(R.id.imageView);
			// The cast requires the image's parent in layout_images_item to be a RelativeLayout.
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.image.getLayoutParams();
			layoutParams.width = itemSize;
			layoutParams.height = itemSize;
			holder.image.setLayoutParams(layoutParams);
			holder.overlay = (RelativeLayout) view.findViewById(R.id.layout_overlay);
			holder.title = (TextView) view.findViewById(R.id.tv);

			view.setTag(holder);

			views.add(view);

		} else {
			holder = (ViewHolder) views.get(position).getTag();
			view = views.get(position);
		}

		if (bitmaps[position] == null) {
			loader.loadBitmap(holder.image, new ImageLoadCallback(position), urls.get(position));
		} else {
			holder.image.setImageBitmap(bitmaps[position]);
		}

		// A new handler per bind carries this row's own overlay and title.
		view.setOnClickListener(new ItemClickHandler(position, holder.overlay, holder.title));

		return view;
	}

	class ViewHolder {
		ImageView image;
		TextView title;
		RelativeLayout overlay;
	}

	public class ImageLoadCallback implements GalleryHelper.OnBitmapLoadedListener {

		int position;

		public ImageLoadCallback(int position) {
			this.position = position;
		}

		@Override
		public void onBitmapLoaded(ImageView imageView, Bitmap bitmap) {
			// Cached so the next bind of this position shows the bitmap without loading it again.
			bitmaps[position] = bitmap;
			imageView.setImageBitmap(bitmap);
		}

	}

	public interface ItemClickListener {
		void onItemClick(View view, int position, RelativeLayout overlay, TextView title);
	}

	class ItemClickHandler implements View.OnClickListener {

		int position;
		RelativeLayout overlay;
		TextView title;

		public ItemClickHandler(int position, RelativeLayout overlay, TextView title) {
			this.position = position;
			this.overlay = overlay;
			this.title = title;
		}

		@Override
		public void onClick(View v) {

			// With no listener, taps do nothing.
			if (urls != null && listener != null)
				listener.onItemClick(v, position, overlay, title);
		}
	}

}
