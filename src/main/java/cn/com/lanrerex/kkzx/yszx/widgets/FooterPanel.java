/*
 * Builds the plus panel. It finds the footer view and its grid in the activity, fills the grid
 * with an album entry and a camera entry, and routes item taps through GridItemClickListener to
 * the PanelActionListener. Visibility changes are posted to the footer view instead of being
 * applied at once.
 */
package cn.com.lanrerex.kkzx.yszx.widgets;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;

import cn.com.lanrerex.kkzx.yszx.R;
import cn.com.lanrerex.kkzx.yszx.adapter.PanelAdapter;
import cn.com.lanrerex.kkzx.yszx.model.PanelModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部相册管理面板
 * 包括拍照和相册上传器
 */
public class FooterPanel {

	View footer;
	GridView gridView;
	Activity activity;
	List<PanelModel> items = new ArrayList<PanelModel>();
	PanelAdapter adapter;
	PanelActionListener listener;

	public FooterPanel(Activity context) {
		activity = context;
		initViews();
	}

	void initViews() {
		footer = activity.findViewById(R.id.layout_footer_panel);
		gridView = (GridView) footer.findViewById(R.id.gridview);
		adapter = new PanelAdapter(activity, items);
		initGridItems();
		bindItemClick();
	}

	void initGridItems() {
		// The adapter holds this same list object, so adding entries after setAdapter and then
		// notifying is enough to show them.
		gridView.setAdapter(adapter);
		items.add(new PanelModel(R.drawable.yszx_selector_album, "图片"));
		items.add(new PanelModel(R.drawable.yszx_selector_camera, "拍照"));
		adapter.notifyDataSetChanged();
	}

	private void bindItemClick() {
		gridView.setOnItemClickListener(new GridItemClickListener(this));
	}

	/**
	 * 设置底部相册管理面板可见性
	 * 
	 * @param visibility
	 */
	public void setFooterVisibility(int visibility) {
		// The change runs in a VisibilityRunnable 1 ms later on the footer's message queue, so
		// several calls made in one handler take effect in call order.
		footer.postDelayed(new VisibilityRunnable(this, visibility), 1);
	}

	public void setPanelListener(PanelActionListener panelListener) {
		listener = panelListener;
	}

	public interface PanelActionListener {
		/** 单击相册 */
		public void onAlbumClick();

		/** 拍照 */
		public void onCameraClick();

		/** 导入报告 */
		public void onImportReport();
	}
}
