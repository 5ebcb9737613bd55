/*
 * Grid adapter for local images. Each cell is built in code as a square RelativeLayout, with a
 * center-cropped thumbnail as its first child and a selection indicator as its last child;
 * recycled cells are read back by those positions. Selection comes from the caller's selectedPaths
 * list and is checked by path on every bind. Clicking an unselected thumbnail reports it to
 * OnImageSelectListener; the adapter never adds to selectedPaths itself.
 */
package cn.com.lanrerex.kkzx.yszx.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.lanrerex.kkzx.yszx.utils.ImageLoader;

import java.util.List;

/**
 * 本地图片网格：每格为正方形缩略图，右上角是选中标记（格子的最后一个子控件）。
 * 点击未选中的图片时交给 OnImageSelectListener，由它把格子设为选中。
 */
public class ImageGridAdapter extends BaseAdapter {

	/**
	 * 选中一张图片
	 */
	public interface OnImageSelectListener {
		/**
		 * @param path     图片路径
		 * @param index    图片在列表中的序号
		 * @param view     被点的缩略图，其父控件是格子
		 * @param position 格子位置
		 */
		void onSelectionAdded(String path, int index, View view, int position);
	}

	private final Context context;
	/**
	 * Side length in pixels of each square cell and of its thumbnail.
	 */
	private final int itemSize;
	private final List<String> paths;
	private final OnImageSelectListener listener;
	/**
	 * Paths currently selected; owned by the caller and only read here, so cells show a change
	 * only when they are bound again.
	 */
	private final List<String> selectedPaths;
	private final ImageLoader imageLoader;

	public ImageGridAdapter(Context context, int itemSize, List<String> paths, OnImageSelectListener listener,
			List<String> selectedPaths) {
		this.context = context;
		this.itemSize = itemSize;
		this.paths = paths;
		this.listener = listener;
		this.selectedPaths = selectedPaths;
		this.imageLoader = new ImageLoader(context);
	}

	@Override
	public int getCount() {
		return paths == null ? 0 : paths.size();
	}

	@Override
	public Object getItem(int position) {
		return paths.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		RelativeLayout cell;
		ImageView image;
		TextView indicator;
		// Any RelativeLayout convertView is taken to be a cell built below, with the thumbnail
		// first and the indicator last.
		if (convertView instanceof RelativeLayout) {
			cell = (RelativeLayout) convertView;
			image = (ImageView) cell.getChildAt(0);
			indicator = (TextView) cell.getChildAt(cell.getChildCount() - 1);
		} else {
			cell = new RelativeLayout(context);
			cell.setLayoutParams(new AbsListView.LayoutParams(itemSize, itemSize));
			image = new ImageView(context);
			image.setScaleType(ImageView.ScaleType.CENTER_CROP);
			cell.addView(image, new RelativeLayout.LayoutParams(itemSize, itemSize));
			indicator = new TextView(context);
			indicator.setGravity(Gravity.CENTER);
			indicator.setTextColor(Color.WHITE);
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			cell.addView(indicator, lp);
		}
		final String path = paths.get(position);
		// Selection is a linear contains on the list, so each bind costs more as more paths are
		// selected.
		cell.setSelected(selectedPaths.contains(path));
		// The indicator follows the cell's selected state, so any selected-state styling on it
		// matches the cell.
		indicator.setSelected(cell.isSelected());
		indicator.setText("");
		// Cleared before loading so a recycled cell does not show the previous image while the new
		// one loads.
		image.setImageBitmap(null);
		imageLoader.loadImage(image, null, path);
		// A new listener on each bind captures this path and position, replacing the one from the
		// cell's earlier use.
		image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 已选中的图片由下方已选列表取消
				if (listener != null && !((View) v.getParent()).isSelected()) {
					// position is passed as both index and position.
					listener.onSelectionAdded(path, position, v, position);
				}
			}
		});
		return cell;
	}
}
