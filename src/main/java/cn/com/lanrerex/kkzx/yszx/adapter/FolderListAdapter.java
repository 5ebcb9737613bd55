/*
 * List adapter for image folders: each row shows a cover thumbnail, the folder name and an
 * image-count line. Rows are recycled through a FolderHolder kept in the row's tag, and covers
 * load asynchronously through GalleryImageHelper. The cover ImageView's own tag holds the path it
 * should show, and CoverLoadedListener applies a loaded bitmap only while that path still matches.
 */
package cn.com.lanrerex.kkzx.yszx.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.lanrerex.kkzx.yszx.R;
import cn.com.lanrerex.kkzx.yszx.model.FileAttribute;
import cn.com.lanrerex.kkzx.yszx.utils.GalleryImageHelper;

import java.util.List;

/**
 * 图片文件夹列表：封面缩略图、文件夹名、“共N张图片”
 */
public class FolderListAdapter extends BaseAdapter {

	private final Context context;
	private final List<FileAttribute> folders;
	private final GalleryImageHelper imageHelper;

	public FolderListAdapter(Context context, List<FileAttribute> folders) {
		this.context = context;
		this.folders = folders;
		this.imageHelper = new GalleryImageHelper(context);
	}

	@Override
	public int getCount() {
		// A null list shows as empty.
		return folders == null ? 0 : folders.size();
	}

	@Override
	public Object getItem(int position) {
		return folders.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids do not stay stable when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FolderHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.layout_image_file_list_item, parent, false);
			holder = new FolderHolder();
			holder.cover = (ImageView) convertView.findViewById(R.id.img);
			holder.name = (TextView) convertView.findViewById(R.id.tv_file_name);
			holder.count = (TextView) convertView.findViewById(R.id.tv_file_count);
			convertView.setTag(holder);
		} else {
			holder = (FolderHolder) convertView.getTag();
		}
		FileAttribute folder = folders.get(position);
		// A null name shows as empty text.
		holder.name.setText(folder.getFileName() == null ? "" : folder.getFileName());
		// Every "*" in the count_tupian string is replaced by the folder's image count.
		holder.count.setText(context.getString(R.string.count_tupian).replace("*", String.valueOf(folder.getImageCount())));
		// Clears the previous cover at once, so a recycled row stays blank until its own image
		// arrives.
		holder.cover.setImageBitmap(null);
		// 复用的行可能还在加载别的封面，以路径为标记，只显示本行的图
		holder.cover.setTag(folder.getImagePath());
		// A folder without a cover path stays blank; its tag is null, so no pending listener
		// matches it.
		if (folder.getImagePath() != null) {
			imageHelper.loadBitmapAsync(holder.cover, new CoverLoadedListener(folder.getImagePath()), folder.getImagePath());
		}
		return convertView;
	}

	/**
	 * Child views of one row, cached in the row's tag so findViewById runs only when a row is
	 * inflated.
	 */
	static class FolderHolder {
		ImageView cover;
		TextView name;
		TextView count;
	}

	static class CoverLoadedListener implements GalleryImageHelper.OnImageLoadedListener {
		private final String path;

		CoverLoadedListener(String path) {
			this.path = path;
		}

		@Override
		public void onImageLoaded(ImageView imageView, Bitmap bitmap) {
			// path is never null here, because getView only creates a listener for a non-null
			// path.
			if (path.equals(imageView.getTag())) {
				imageView.setImageBitmap(bitmap);
			}
		}
	}
}
