/*
 * Shows photo items in a grid of square cells, each itemSize pixels wide and high. In normal mode
 * each cell shows a delete button; otherwise it shows upload progress for the item whose fileMd5
 * matches uploadingPath, or a status message derived from valid, pending and uploadState. Through
 * ValueChangeListener, onValueChanged hides one cell during a drag and onRangeChanged moves an
 * item between positions. The uploading flag and path setters do not redraw, so the caller has to
 * call notifyDataSetChanged after changing them.
 */
package cn.com.lanrerex.patient.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.lanrerex.patient.entity.TJ_TJBG_LR_PZ;
import cn.com.lanrerex.patient.callback.ValueChangeListener;
import cn.com.lanrerex.patient.util.ImageLoader;

import com.lanrerex.kkol.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 图片适配器
 */
public class PhotoGridAdapter extends BaseAdapter implements ValueChangeListener 
{

	public static final String CACHE_DIR = "KKOL_CACHE_IMG";
	/**
	 * 50 * 1024 * 1024 is 52,428,800 bytes.
	 */
	public static final int MAX_CACHE_SIZE = 50 * 1024 * 1024;
	public static final int PERCENT_MAX = 100;
	private String uploadingPath;
	private Context context;
	private List<TJ_TJBG_LR_PZ> items;
	private int itemSize;
	/**
	 * -1 matches no position, so no cell is hidden.
	 */
	private int selectedPosition = -1;
	private boolean normalMode = true;
	private boolean uploading = false;
	OnItemDeleteListener listener;
	private ImageLoader imageLoader;

	public PhotoGridAdapter(Context context, List<TJ_TJBG_LR_PZ> items,int itemSize, OnItemDeleteListener listener)
	{
		this.context = context;
		this.items = items == null ? new ArrayList<TJ_TJBG_LR_PZ>() : items;
		this.itemSize = itemSize;
		this.listener = listener;
		this.imageLoader = ImageLoader.getInstance(context);
	}

	@Override
	public int getCount()
	{
		return items.size();
	}

	@Override
	public Object getItem(int position)
	{
		return items.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	public List<TJ_TJBG_LR_PZ> getItems()
	{
		if (null == items)
			items = new ArrayList<TJ_TJBG_LR_PZ>();
		return items;
	}

	/**
	 * @param items
	 *            the items to set
	 */
	public void setItems(List<TJ_TJBG_LR_PZ> items)
	{
		this.items = items == null ? new ArrayList<TJ_TJBG_LR_PZ>() : items;
		this.notifyDataSetChanged();
	}

	public int getItemSize()
	{
		return itemSize;
	}

	/**
	 * @param itemSize
	 *            the itemSize to set
	 */
	public void setItemSize(int itemSize)
	{
		this.itemSize = itemSize;
		this.notifyDataSetChanged();
	}

	/**
	 * 正常模式（显示删除按钮）
	 * 
	 * @param normalMode
	 */
	public void setNormalMode(boolean normalMode)
	{
		this.normalMode = normalMode;
		this.notifyDataSetChanged();
	}

	public boolean isNormalMode()
	{
		return normalMode;
	}

	public void setUploading(boolean uploading)
	{
		// Does not redraw; callers refresh the grid themselves.
		this.uploading = uploading;
	}

	public boolean isUploading()
	{
		return uploading;
	}

	public String getUploadingPath()
	{
		return uploadingPath;
	}

	public void setUploadingPath(String uploadingPath)
	{
		this.uploadingPath = uploadingPath;
	}

	public void selectAll(boolean isSelectall)
	{
		// Sets valid on every item; markAllSelected below does the same.
		for (TJ_TJBG_LR_PZ item : items)
			item.valid = isSelectall;
		this.notifyDataSetChanged();
	}

	public void setAllImagePaths(String paths){
		// Null or empty text leaves every item unchanged; there is no redraw either way.
		if(!TextUtils.isEmpty(paths)){
			for (TJ_TJBG_LR_PZ item :items) {
				item.batchPath=paths;
			}
		}
	}
	
	/**
	 * 标记所有图片为选中/非选中状态
	 * 
	 * @param selected
	 *            选中/非选中状态
	 */
	public void markAllSelected(boolean selected)
	{
		for (TJ_TJBG_LR_PZ image : items)
		{
			image.valid = selected;
		}
		this.notifyDataSetChanged();
	}

	public void clearItems()
	{
		// Empties the list in place, which also empties a list passed in by the caller, and does
		// not redraw.
		getItems().clear();
		System.gc();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		// convertView is ignored and a new cell is inflated on each call, so every visibility
		// starts from the layout's defaults; branches that never hide a view, such as imgWarn,
		// rely on this.
		LayoutInflater factory = LayoutInflater.from(context);
		View v = factory.inflate(R.layout.layout_paizhaoshangchuang_gridview_item,
				null);
		RelativeLayout mRlItem = (RelativeLayout) v.findViewById(R.id.relativelayout_item);
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mRlItem.getLayoutParams();
		layoutParams.width = itemSize;
		layoutParams.height = itemSize;

		ImageView imgContent = (ImageView) v.findViewById(R.id.img);
		TextView tvSc = (TextView) v.findViewById(R.id.tv_sc);
		TextView tvMsg = (TextView) v.findViewById(R.id.tv_msg);
		ImageView imgWarn = (ImageView) v.findViewById(R.id.img_warn);
		RelativeLayout rlProgress = (RelativeLayout) v.findViewById(R.id.layout_progress);
		TextView tvProgress = (TextView) v.findViewById(R.id.tv_progress);
		View viewProgress = v.findViewById(R.id.view_progress);

		// The dragged cell keeps its place in the grid but is drawn invisible.
		if (position == selectedPosition)
			v.setVisibility(View.INVISIBLE);
		final TJ_TJBG_LR_PZ item = items.get(position);
		if (normalMode)
		{
			tvMsg.setVisibility(View.GONE);
			tvProgress.setVisibility(View.GONE);
			viewProgress.setVisibility(View.GONE);
			rlProgress.setVisibility(View.GONE);
		}
		else
		{
			// The overlay shows only for the item being uploaded; the totalSize > 0 check prevents
			// dividing by zero, and uploadedSize <= totalSize keeps the percentage at 100 or less.
			if (uploading && null != item && !TextUtils.isEmpty(uploadingPath)
					&& uploadingPath.equals(item.fileMd5)
					&& item.uploadedSize <= item.totalSize
					&& item.totalSize > 0)
			{
				rlProgress.setVisibility(View.VISIBLE);
				tvMsg.setVisibility(View.GONE);
				// Multiplying before dividing keeps the integer result exact: 3 of 4 uploaded
				// gives 300 / 4 = 75, so "75%", and with cells 200 pixels high the bar is 75 * 200
				// / 100 = 150 pixels.
				long progress = PERCENT_MAX * item.uploadedSize / item.totalSize;
				tvProgress.setText(Long.toString(progress) + "%");
				RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) viewProgress.getLayoutParams();
				param.height = (int) (progress * layoutParams.height / PERCENT_MAX);
				// A finished upload hides the overlay again.
				if (item.uploadedSize == item.totalSize)
					rlProgress.setVisibility(View.GONE);
			}
			else
			{
				rlProgress.setVisibility(View.GONE);

				// For a valid item: not pending shows the warning icon and upload_failed; pending
				// with state "T" shows nothing; "F" shows text_shibie_fail; any other state shows
				// text_shibie_waiting.
				if (item.valid)
				{
					if (!item.pending)
					{
						imgWarn.setVisibility(View.VISIBLE);
						tvMsg.setVisibility(View.VISIBLE);
						tvMsg.setText(context.getString(R.string.upload_failed));
					}
					else if ("T".equals(item.uploadState))
					{
						tvMsg.setVisibility(View.GONE);
					}
					else if ("F".equals(item.uploadState))
					{
						tvMsg.setVisibility(View.VISIBLE);
						tvMsg.setText(context.getString(R.string.text_shibie_fail));
					}
					else
					{
						tvMsg.setVisibility(View.VISIBLE);
						tvMsg.setText(context.getString(R.string.text_shibie_waiting));
					}
				}
				else
				{
					// An item that is not valid shows a message only in state "Y":
					// text_upload_wainting while uploading, not_upload otherwise.
					if ("Y".equals(item.uploadState))
					{
						tvMsg.setVisibility(View.VISIBLE);
						if (uploading)
							tvMsg.setText(context.getString(R.string.text_upload_wainting));
						else
							tvMsg.setText(context.getString(R.string.not_upload));
					}
					else
						tvMsg.setVisibility(View.GONE);

				}
			}
		}

		// The loading placeholder goes in first; the local file is used when its path is set and
		// exists, and remoteUrl otherwise.
		imgContent.setImageResource(R.drawable.icon_img_loading_square);
		if (!TextUtils.isEmpty(item.filePath))
		{
			File file = new File(item.filePath);
			if (file.exists())
				imageLoader.displaySized(imgContent, item.filePath, 0, itemSize, itemSize);
			else
				imageLoader.displaySized(imgContent, item.remoteUrl, 0, itemSize, itemSize);
		}
		else
		{
			imageLoader.displaySized(imgContent, item.remoteUrl, 0, itemSize, itemSize);
		}

		tvSc.setVisibility(normalMode ? View.VISIBLE : View.GONE);
		// The position is fixed at bind time, which holds because each call builds a new cell.
		tvSc.setOnClickListener(new PhotoDeleteClickListener(this, position));
		return v;
	}

	/**
	 * 删除图片监听器
	 */
	public interface OnItemDeleteListener
	{
		public void onItemDelete(int position);
	}

	@Override
	public void onRangeChanged(int last, int current)
	{
		// Moves the item at last to current by adjacent swaps, shifting the items between by one.
		// For [A, B, C, D] with last 0 and current 2, this gives [B, A, C, D], then [B, C, A, D].
		// There is no redraw, and a position outside the list throws.
		TJ_TJBG_LR_PZ element = items.get(last);
		if (last < current)
		{
			for (int i = last; i < current; i++)
			{
				Collections.swap(items, i, i + 1);
			}
		}
		else if (last > current)
		{
			for (int i = last; i > current; i--)
			{
				Collections.swap(items, i, i - 1);
			}
		}
		items.set(current, element);
	}

	@Override
	public void onValueChanged(int position)
	{
		// Hides the cell at this position on the next draw; -1 shows all cells again.
		this.selectedPosition = position;
		this.notifyDataSetChanged();
	}

}
