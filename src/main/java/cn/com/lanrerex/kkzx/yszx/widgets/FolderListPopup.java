/*
 * Popup listing local image folders, built on BasePopupWindow from the anchor view, the size, a
 * true flag and the folder list. initViews attaches a FolderAdapter to the list view, and
 * initListeners attaches a FolderClickListener. Both read the selection index kept here, which
 * starts at 0, so the first folder shows as checked until another is tapped or setSelectedIndex
 * changes it.
 */
package cn.com.lanrerex.kkzx.yszx.widgets;

import android.view.View;
import android.widget.ListView;

import cn.com.lanrerex.kkzx.yszx.R;
import cn.com.lanrerex.kkzx.yszx.adapter.BaseHolderAdapter;
import cn.com.lanrerex.kkzx.yszx.model.ImageFloder;

import java.util.List;

/**
 * 显示本地图片所在的文件列表
 */
public class FolderListPopup extends BasePopupWindow<ImageFloder> {

	private ListView folderList;
	BaseHolderAdapter<ImageFloder>folderAdapter;
	int selectedIndex = 0;
	FolderSelectListener selectListener;

	public FolderListPopup(int width, int height,
			List<ImageFloder> dataList, View RelyView) {
		super(RelyView, width, height, true,dataList);
	}

	@Override
	public void initViews() {
		folderList = (ListView) findView(R.id.id_list_dir);
		folderAdapter = new FolderAdapter(this, context, dataList,
				R.layout.yszx_layout_image_list_dir_item);
		folderList.setAdapter(folderAdapter);
	}
	@Override
	protected void setArguments(Object... args) {
		
	}

	public void setSelectListener(FolderSelectListener selectListener) {
		this.selectListener = selectListener;
	}

	@Override
	public void initData() {
		
	}
	
	@Override
	public void initListeners() {
		folderList.setOnItemClickListener(new FolderClickListener(this));
	}
	
	public interface FolderSelectListener {
		public void onFolderSelected(ImageFloder folder);
	}

	public int getSelectedIndex() {
		return selectedIndex;
	}

	/**
	 * Setting the index does not redraw the list; the adapter shows the change at its next
	 * refresh.
	 */
	public void setSelectedIndex(int selectedIndex) {
		this.selectedIndex = selectedIndex;
	}

}
