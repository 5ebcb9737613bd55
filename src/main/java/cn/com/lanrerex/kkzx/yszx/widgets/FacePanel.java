/*
 * Builds and runs the footer panel under the chat bar, which holds a function grid (picture and
 * camera entries) and a paged face picker. On construction it finds the footer views, fills the
 * function grid, builds one grid page per group of 20 faces with a delete cell at the end, adds
 * one indicator dot per page and attaches listeners. Face clicks write into the shared EditText
 * set by setMessageEdit, either inserting a four-character face code shown as an image or deleting
 * backwards. Visibility and panel switches are posted to the footer view, so they run on a later
 * pass of the UI thread in the order they were posted.
 */
package cn.com.lanrerex.kkzx.yszx.widgets;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;

import cn.com.lanrerex.kkzx.yszx.R;
import cn.com.lanrerex.kkzx.yszx.adapter.PanelAdapter;
import cn.com.lanrerex.kkzx.yszx.model.PanelModel;
import cn.com.lanrerex.kkzx.yszx.utils.ExpressionUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 聊天界面底部面板控件（包涵常用功能[图片，拍照...etc] 和 表情面板）
 */
public class FacePanel {

	/**
	 * 表情总数量
	 */
	private static final int FACE_COUNT = 107;

	/**
	 * 常用功能（显示在GridView）
	 */
	List<PanelModel> panelModels = new ArrayList<PanelModel>();
	/**
	 * Adapter over panelModels; it must be notified after the list changes.
	 */
	PanelAdapter panelAdapter;
	/**
	 * Root of the panel; every other view here is looked up inside it.
	 */
	View footerPanel;
	GridView functionGrid;
	LinearLayout pointsLayout;
	FacePanelListener listener;

	/**
	 * 表情Layout
	 */
	View faceLayout;
	EditText messageEdit;
	Activity activity;

	/**
	 * 表情列数
	 */
	private static final int NUM_COLUMNS = 7;

	/**
	 * 每页显示的表情数
	 */
	final int FACES_PER_PAGE = (NUM_COLUMNS * 3 - 1);

	/**
	 * Holds the face pages in facePages, shown through FacePagerAdapter.
	 */
	ViewPager facePager;
	/**
	 * Filled once by initFacePages, and its size fixes the number of indicator dots.
	 */
	List<View> facePages = new ArrayList<View>();
	/**
	 * One dot per face page, indexed by page number; PanelPageChangeListener selects the dot for
	 * the current page.
	 */
	ImageView[] pointViews = null;

	/**
	 * Events Listener
	 */
	FaceActionListener actionListener;

	/**
	 * 表情ID
	 */
	int[] faceResIds = new int[FACE_COUNT];

	/**
	 * 操作表情事件监听
	 */
	public interface FaceActionListener {
		void onInsertFace();

		void onDeleteFace();
	}

	/**
	 * The activity must already contain the footer panel ids, because initViews looks them up
	 * straight away.
	 */
	public FacePanel(Activity activity) {
		this.activity = activity;
		initViews();
	}

	/**
	 * 设置FaceActionListener
	 */
	public void setActionListener(FaceActionListener l) {
		actionListener = l;
	}

	/**
	 * 设置MessageEdit
	 */
	public void setMessageEdit(EditText editText) {
		// Must be set before any face cell is clicked, because the click listener reads and edits
		// this field.
		messageEdit = editText;
	}

	/**
	 * Views are found first, then the grids are filled and the listeners attached, because both
	 * later steps use these fields.
	 */
	void initViews() {
		footerPanel = activity.findViewById(R.id.layout_footer_panel);
		functionGrid = (GridView) footerPanel.findViewById(R.id.gridview);
		facePager = (ViewPager) footerPanel.findViewById(R.id.viewPager_face);
		pointsLayout = (LinearLayout) footerPanel.findViewById(R.id.layout_points);
		faceLayout = footerPanel.findViewById(R.id.layout_face);

		// The adapter is built over the live list, so entries added later appear after
		// notifyDataSetChanged.
		panelAdapter = new PanelAdapter(activity, panelModels);

		initPanels();
		initListeners();
	}

	void initPanels() {
		// Only the labels "图片" and "拍照" are added here; PanelItemClickListener matches on these
		// exact strings to pick the callback.
		functionGrid.setAdapter(panelAdapter);
		panelModels.add(new PanelModel(R.drawable.yszx_selector_album, "图片"));
		panelModels.add(new PanelModel(R.drawable.yszx_selector_camera, "拍照"));
		panelAdapter.notifyDataSetChanged();

		// 表情数据
		initFacePages();
		// Must run after initFacePages, because the dot count comes from facePages.size().
		initPoints();

		facePager.setOnPageChangeListener(new PanelPageChangeListener(this));
	}

	private void initPoints() {

		// With FACE_COUNT 107 and 20 faces per page this makes 6 dots; the first is selected to
		// match page 0.
		pointViews = new ImageView[facePages.size()];

		// 循环取得小点图片
		for (int i = 0; i < facePages.size(); i++) {
			ImageView imageView = new ImageView(activity);
			pointViews[i] = imageView;

			pointViews[i].setImageResource(R.drawable.yszx_selector_shape_point);

			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			// 分别设置每一个小点之间的左右间距
			lp.setMargins(10, 0, 10, 0);
			pointViews[i].setLayoutParams(lp);
			// 然后通过一个循环将所有的小点添加至LinearLayout中显示
			pointsLayout.addView(pointViews[i]);
		}
		// 默认选中第一个小点
		pointViews[0].setSelected(true);
	}

	/**
	 * 表情初始化
	 */
	private void initFacePages() {

		// Kept outside the loop because its value after the loop (5) is the index of the last
		// page.
		int i;// 当前页的索引
		// pages
		for (i = 0; i < 5; ++i) {
			// Full pages cover faces 0 to 19, 20 to 39, and so on up to 80 to 99; each page holds
			// 20 faces plus a delete cell, which fills the 7 by 3 grid exactly.
			int startIndex = i * FACES_PER_PAGE;
			int endIndex = startIndex + FACES_PER_PAGE;

			// faces
			final List<Map<String, Object>> faces = buildFaceData(startIndex, endIndex);

			GridView view = new GridView(activity);
			view.setNumColumns(NUM_COLUMNS);
			view.setHorizontalSpacing(1);
			view.setVerticalSpacing(10);
			view.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
			view.setCacheColorHint(Color.TRANSPARENT);
			view.setPadding(5, 0, 5, 0);
			view.setSelector(new ColorDrawable(Color.TRANSPARENT));
			view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			view.setGravity(Gravity.CENTER);
			// 监听
			view.setOnItemClickListener(new FaceItemClickListener(i, FACES_PER_PAGE, endIndex));
			SimpleAdapter adapter = new SimpleAdapter(activity, faces, R.layout.yszx_chatting_face_cell,
					new String[] { "image" }, new int[] { R.id.image });
			view.setAdapter(adapter);
			facePages.add(view);
		}

		// 最后一页
		int startIndex = FACES_PER_PAGE * (i - 1) + FACES_PER_PAGE;
		// Works out to FACE_COUNT, so the last page holds faces 100 to 106 (7 cells) plus delete
		// at local position 7, and 7 + 5 × 20 = 107 matches this end index.
		int endIndex = startIndex + (FACE_COUNT - startIndex);

		// faces
		final List<Map<String, Object>> faces = buildFaceData(startIndex, endIndex);

		GridView view = new GridView(activity);
		view.setNumColumns(NUM_COLUMNS);
		view.setHorizontalSpacing(1);
		view.setVerticalSpacing(10);
		view.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
		view.setCacheColorHint(Color.TRANSPARENT);
		view.setPadding(5, 0, 5, 0);
		view.setSelector(new ColorDrawable(Color.TRANSPARENT));
		view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		view.setGravity(Gravity.CENTER);
		// 监听
		view.setOnItemClickListener(new FaceItemClickListener(i, FACES_PER_PAGE, endIndex));
		SimpleAdapter adapter = new SimpleAdapter(activity, faces, R.layout.yszx_chatting_face_cell,
				new String[] { "image" }, new int[] { R.id.image });
		view.setAdapter(adapter);
		facePages.add(view);

		// Set only after every page, including the last, has been added, because the adapter reads
		// facePages on demand.
		facePager.setAdapter(new FacePagerAdapter());
	}

	/**
	 * Build faces data.
	 */
	private List<Map<String, Object>> buildFaceData(int start, int end) {
		// Returns one map per face from start up to but not including end, followed by one
		// delete-button map, all keyed "image" for the SimpleAdapter.
		final List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
		// Face drawables are found by reflection on field names built from the index padded to
		// three digits, for example 7 gives f007, 42 gives f042 and 105 gives f105.
		Class<R.drawable> drawableClass = R.drawable.class;
		Map<String, Object> map;

		// faces
		for (int i = start; i < end; ++i) {
			try {
				// The resource id is stored in the shared faceResIds array, which the click
				// listener reads later to decode the bitmap.
				if (i < 10) {
					faceResIds[i] = Integer.parseInt(drawableClass.getDeclaredField("f00" + i).get(null).toString());
				} else if (i < 100) {
					faceResIds[i] = Integer.parseInt(drawableClass.getDeclaredField("f0" + i).get(null).toString());
				} else {
					faceResIds[i] = Integer.parseInt(drawableClass.getDeclaredField("f" + i).get(null).toString());
				}
			} catch (NumberFormatException e) {
				// On any lookup failure the stack trace is printed and the slot keeps whatever it
				// already held; the cell is still added, so positions stay aligned.
				e.printStackTrace();
			} catch (SecurityException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (NoSuchFieldException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}

			map = new HashMap<String, Object>();
			map.put("image", faceResIds[i]);
			data.add(map);
		}

		// the backspace button
		map = new HashMap<String, Object>();
		// The delete cell is always the last item of each page, at local index end - start.
		map.put("image", R.drawable.yszx_selector_del);

		data.add(map);

		return data;
	}

	private void initListeners() {
		functionGrid.setOnItemClickListener(new PanelItemClickListener(this));
	}

	/**
	 * 设置表情面板显示状态
	 */
	public void setFooterVisibility(int visibility) {
		// Posted with a 1 ms delay, so it runs after the current event, in posting order relative
		// to switchPanel.
		footerPanel.postDelayed(new SetVisibilityRunnable(this, visibility), 1);
	}

	/**
	 * 获取Footer显示状态
	 */
	public int getFooterVisibility() {
		return footerPanel.getVisibility();
	}

	/**
	 * 面板切換
	 */
	public void switchPanel(PanelType panelType) {

		// Posted like setFooterVisibility; the runnable also makes the footer visible.
		footerPanel.postDelayed(new PanelSwitchRunnable(this, panelType), 1);
	}

	/**
	 * 常用功能点击事件监听
	 */
	public void setFacePanelListener(FacePanelListener l) {
		listener = l;
	}

	public enum PanelType {
		Function, Face
	}

	void logDebug(String msg) {
		Log.d("im_rly", this.getClass().getSimpleName() + ":" + msg);
	}

	/**
	 * Serves the prebuilt page views straight from facePages, so each page view is added to and
	 * removed from the pager rather than recreated.
	 */
	private class FacePagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return facePages.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// The page view itself is the key returned by instantiateItem, so identity comparison
			// is enough.
			return view == object;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView(facePages.get(position));
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			container.addView(facePages.get(position));
			return facePages.get(position);
		}

	}

	/**
	 * 表情点击事件监听
	 * 
	 */
	class FaceItemClickListener implements AdapterView.OnItemClickListener {

		int pageIndex;
		int pageSize;
		// 删除标记的位置
		int deleteIndex;

		/**
		 * Each page gets its own instance; pageIndex and pageSize turn a local cell position into
		 * a global face index.
		 */
		public FaceItemClickListener(int pageIndex, int pageSize, int deleteIndex) {
			this.pageIndex = pageIndex;
			this.pageSize = pageSize;
			this.deleteIndex = deleteIndex;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// 获取表情列表中的索引
			position = position + pageIndex * pageSize;
			// Local position 3 on page 2, for example, becomes 3 + 2 × 20 = 43.
			logDebug("position=" + position + " positionOfdelete=" + deleteIndex);
			// Only the delete cell gives a global position equal to deleteIndex, since every face
			// on the page is below it.
			if (position == deleteIndex) {// 若为删除
				// The cursor position sets how much is deleted; 0 means nothing before the cursor,
				// so nothing is deleted.
				int index = messageEdit.getSelectionStart();
				// 如果选择的是表情文字
				if (index > 3) {
					// Face codes are always four characters, so the four characters before the
					// cursor are tested as one possible face code.
					String beforeText = messageEdit.getText().toString().substring(index - 4, index);
					boolean isFace = ExpressionUtil.containsExpression(beforeText);
					if (isFace) {
						// A face is removed as a whole so that no partial code is left behind.
						messageEdit.getText().delete(index - 4, index);
					} else { // 不是表情，按正常删除
						messageEdit.getText().delete(index - 1, index);
					}
				} else if (index > 0) {
					// With 1 to 3 characters before the cursor no full face code can fit, so one
					// character is removed.
					messageEdit.getText().delete(index - 1, index);
				}

				if (actionListener != null) {
					actionListener.onDeleteFace();
				}
			} else {
				Bitmap bitmap = null;
				// The global position is below FACE_COUNT, so the modulo leaves it unchanged; it
				// reads the id filled in by buildFaceData.
				bitmap = BitmapFactory.decodeResource(activity.getResources(), faceResIds[position % faceResIds.length]);
				ImageSpan imageSpan = new ImageSpan(activity, bitmap);
				String faceCode;
				// Builds the same padded name used in buildFaceData, for example 7 gives f007, so
				// the code is always four characters long.
				if (position < 10) {
					faceCode = "f00" + position;
				} else if (position < 100) {
					faceCode = "f0" + position;
				} else {
					faceCode = "f" + position;
				}

				SpannableString spannableString = new SpannableString(faceCode);
				// The image span covers all four characters, so the code is drawn as the face
				// picture while the text keeps the code.
				spannableString.setSpan(imageSpan, 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				int index = messageEdit.getSelectionStart();
				// Inserted at the start of the selection; any selected text is left in place
				// rather than replaced.
				messageEdit.getText().insert(index, spannableString);

				if (actionListener != null) {
					actionListener.onInsertFace();
				}
				logDebug("pos:" + position);
			}
		}
	}

	/**
	 * 功能面板接口
	 * 
	 */
	public interface FacePanelListener {

		/**
		 * Called by PanelItemClickListener according to the clicked item's label.
		 */
		void onPickAlbum();

		void onTakePhoto();

		void onImportReport();

	}

}
