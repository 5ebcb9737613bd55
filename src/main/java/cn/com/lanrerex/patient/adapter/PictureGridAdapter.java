/*
 * Shows a grid of bitmaps as square cells with an optional delete label on each. The cell side
 * length comes from itemSize, and the label's visibility from deleteVisible; tapping a label sends
 * the cell position to the delete listener through GridItemClickListener2. Cells are inflated once
 * and reused through a holder kept in the view tag.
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

import com.lanrerex.kkol.R;

import java.util.ArrayList;
import java.util.List;

public class PictureGridAdapter extends BaseAdapter {

	private List<Bitmap> bitmaps;
	private Context context;
	private boolean deleteVisible = false;
	private int itemSize;
	PhotoGridAdapter.OnItemDeleteListener deleteListener;

	public PictureGridAdapter(Context context, List<Bitmap> data,
			int itemSize, PhotoGridAdapter.OnItemDeleteListener deleteListener) {
		this.context = context;
		// A null list becomes an empty list so getCount starts at zero.
		this.bitmaps = data == null ? new ArrayList<Bitmap>() : data;
		this.itemSize = itemSize;
		this.deleteListener = deleteListener;
	}

	public int getCount() {
		return this.bitmaps.size();
	}

	public Object getItem(int position) {
		return this.bitmaps.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public boolean isDeleteVisible() {
		return deleteVisible;
	}

	/**
	 * Does not redraw by itself; the new visibility appears only when cells are bound again.
	 */
	public void setDeleteVisible(boolean deleteVisible) {
		this.deleteVisible = deleteVisible;
	}

	public List<Bitmap> getBitmaps() {
		return bitmaps;
	}

	public void setBitmaps(List<Bitmap> data) {
		this.bitmaps = data;
		notifyDataSetChanged();
	}

	public int getItemSize() {
		return itemSize;
	}

	/**
	 * The size is written to a cell's layout params only when that cell is inflated, so recycled
	 * cells keep the size they were built with.
	 */
	public void setItemSize(int itemSize) {
		this.itemSize = itemSize;
		notifyDataSetChanged();
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		ItemViewHolder viewholder = null;
		if (convertView == null) {
			viewholder = new ItemViewHolder();
			view = LayoutInflater.from(context).inflate(
					R.layout.layout_paizhaoshangchuang_gridview_item, null);
			viewholder.container = (RelativeLayout) view
					.findViewById(R.id.relativelayout_item);
			RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) viewholder.container
					.getLayoutParams();
			// Width and height both get itemSize, which makes every new cell square.
			lp.width = lp.height = this.itemSize;
			viewholder.imageView = (ImageView) view.findViewById(R.id.img);
			viewholder.deleteText = (TextView) view.findViewById(R.id.tv);
			view.setTag(viewholder);
		} else {
			viewholder = (ItemViewHolder) view.getTag();
		}
		viewholder.imageView.setImageBitmap(this.bitmaps.get(position));
		viewholder.deleteText.setVisibility(this.deleteVisible ? View.VISIBLE
				: View.GONE);
		// A new listener is attached on each bind so the label reports the position currently
		// shown.
		viewholder.deleteText.setOnClickListener(new GridItemClickListener2(this,position));
		return view;
	}

	private class ItemViewHolder {

		private RelativeLayout container;

		private ImageView imageView;

		private TextView deleteText;
	}

}
