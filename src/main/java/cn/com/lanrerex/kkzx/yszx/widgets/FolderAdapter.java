/*
 * Binds each image folder row with its name, first image path, and count followed by 张. The check
 * mark shows only on the row whose position equals the popup's selectedIndex.
 */
package cn.com.lanrerex.kkzx.yszx.widgets;

import android.content.Context;
import android.view.View;

import cn.com.lanrerex.kkzx.yszx.R;
import cn.com.lanrerex.kkzx.yszx.adapter.BaseHolderAdapter;
import cn.com.lanrerex.kkzx.yszx.adapter.CommonViewHolder;
import cn.com.lanrerex.kkzx.yszx.model.ImageFloder;

import java.util.List;

class FolderAdapter extends BaseHolderAdapter<ImageFloder> {
	private final FolderListPopup popup;

	FolderAdapter(FolderListPopup folderListPopup, Context context,
			List<ImageFloder> dataList, int resource) {
		super(context, dataList, resource);
		popup = folderListPopup;
	}

	@Override
	public void bindView(CommonViewHolder holder, ImageFloder item, int position) {
		holder.setText(R.id.id_dir_item_name, item.getName());
		holder.setImageUrl(R.id.id_dir_item_image, item.getFirstImagePath());
		holder.setText(R.id.id_dir_item_count, item.getCount() + "张");

		// INVISIBLE rather than GONE keeps the mark's space in the row, so rows lay out the same
		// whether checked or not.
		if (popup.selectedIndex == position) {
			holder.setVisibility(R.id.dir_choose_iv, View.VISIBLE);
		} else {
			holder.setVisibility(R.id.dir_choose_iv, View.INVISIBLE);
		}
	}
}
