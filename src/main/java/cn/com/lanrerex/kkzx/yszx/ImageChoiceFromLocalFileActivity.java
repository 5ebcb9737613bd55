/*
 * Lets the user pick images from a single folder handed over by the previous screen and returns
 * the chosen paths as the activity result. initViews reads the folder, sizes the grid cells and
 * gives the folder's paths and the shared selectedPaths list to ImageGridAdapter. The adapter's
 * selection listener records a path and adds a dimmed thumbnail to the bottom strip; tapping that
 * thumbnail undoes the selection. The header's right button sends selectedPaths back with
 * RESULT_SELECTED. The title count and the bottom bar follow the number of thumbnails in
 * selectedContainer, not the size of selectedPaths.
 */
package cn.com.lanrerex.kkzx.yszx;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.lanrerex.kkzx.yszx.adapter.ImageGridAdapter;
import cn.com.lanrerex.kkzx.yszx.header.BaseHeadActivity;
import cn.com.lanrerex.kkzx.yszx.model.FileTraversal;
import cn.com.lanrerex.kkzx.base.util.DensityUtils;
import cn.com.lanrerex.kkzx.yszx.utils.ImageLoader;

import java.io.FileNotFoundException;
import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;

public class ImageChoiceFromLocalFileActivity extends BaseHeadActivity {
	private static final int THUMB_SIZE = 128;
	private static final int MAX_COLUMNS = 3;
	private static final int MSG_SELECTION_DONE = 1;

	private static final int THUMB_SPACING = 5;

	ActivityHandler handler = new ActivityHandler(this);

	static int chatMode = ChatActivity.DEFAULT_MODE;
	private static int selectedIndex = 0;
	public interface SelectionCallback {
		public void onActivityReady(Activity activity);
		public void onSelectionDone();
	}
	private ImageLoader imageLoader;
	private HorizontalScrollView selectedScroll;
	private RelativeLayout bottomBar;
	private Button rightButton;
	/**
	 * Static, so it is shared by every instance and outlives the activity; ActivityHandler reads
	 * it directly.
	 */
	static SelectionCallback selectionCallback;
	private GridView imageGrid;
	private ImageGridAdapter imageAdapter;
	private int thumbSize;
	private int itemMargin;
	private TextView tipText;
	private Bundle extras;
	private BigDecimal itemSize;
	LinearLayout selectedContainer;
	FileTraversal folder;
	SparseArray<ImageView> imageViews = new SparseArray<ImageView>();
	/**
	 * The same list object is passed to ImageGridAdapter, so the adapter sees additions and
	 * removals made here once it is notified.
	 */
	ArrayList<String> selectedPaths = new ArrayList<String>();
	private Context context;

	/**
	 * Passed to every loadImage call; all four bodies are empty, so image load progress is
	 * ignored.
	 */
	ImageLoader.ILoadImageState loadCallback = new ImageLoader.ILoadImageState() {
		public void onLoadImageStarted() {
		}

		public void onLoadImageFinishing() {
		}

		public void onLoadImageFinished() {
		}

		@Override
		public void onLoadImageStarted(View view) {
		}
	};

	@Override
	protected void onCreate(Bundle b) {
		super.onCreate(b);
		setContentView(R.layout.yszx_layout_images);
		context = ImageChoiceFromLocalFileActivity.this;

		setBackVisibility(View.VISIBLE);
		setRightText("完成");

		Intent intent = getIntent();
		FileTraversal fileT = intent.getParcelableExtra(ImageFileListActivity.EXTRA_DATA);
		// initViews runs only when the folder extra is present; otherwise the grid stays empty and
		// selectedContainer stays null, which the null checks in onHeadRightClick and updateTitle
		// allow for.
		if (fileT != null){
			setTitle(fileT.filename);
			initViews();
		}
	}

	@Override
	public void onHeadRightClick(View v) {
		// Counts thumbnails rather than paths; with no views set up the count is 0 and only the
		// toast is shown.
		int count = selectedContainer == null ? 0 : selectedContainer.getChildCount();
		if (count <= 0) {
			showToast("没有选择照片");
			return;
		}
		Intent intentData = new Intent();

		// ImageFileListActivity forwards this same Intent unchanged to its own caller.
		intentData.putStringArrayListExtra(ImageFileListActivity.EXTRA_DATA, selectedPaths);
		setResult(ImageFileListActivity.RESULT_SELECTED, intentData);
		ImageChoiceFromLocalFileActivity.this.finish();
	}

	private void initViews() {
		initData();
		imageLoader = new ImageLoader(context);
		imageGrid = (GridView) findViewById(R.id.gridView);
		bottomBar = (RelativeLayout) findViewById(R.id.relativeLayout_bottom);
		selectedContainer = (LinearLayout) findViewById(R.id.linearlayout_selected_image);
		tipText = (TextView) findViewById(R.id.tv_choice);
		selectedScroll = (HorizontalScrollView) findViewById(R.id.scrollview);

		DisplayMetrics dm = getResources().getDisplayMetrics();
		// itemSize starts at 128 px, because COMPLEX_UNIT_PX leaves the value unchanged. A quarter
		// of the screen width minus 6dp is used when it is larger. Otherwise a third is used.
		// Example at 1080 px, taking 6dp as 18 px: (1080-18)/4 = 265, which beats 128, so 265 is
		// used. At 480 px, taking 6dp as 9 px: 471/4 = 117, so 471/3 = 157 is used instead.
		itemSize = new BigDecimal((int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_PX, THUMB_SIZE, dm));
		BigDecimal size = new BigDecimal((DensityUtils.getScreenWidth(context) - DensityUtils
				.dip2px(context, 6)) / 4);
		if (size.compareTo(itemSize) == 1) {
			itemSize = size;
		}else{
			itemSize =   new BigDecimal((DensityUtils.getScreenWidth(context) - DensityUtils
			.dip2px(context, 6)) / 3);
		}
		// Cells are sized from the integer part of itemSize. folder was filled by initData at the
		// start of this method, so it is set by the time the adapter is built.
		imageAdapter = new ImageGridAdapter(context, itemSize.intValue(),
				folder.filecontent, selectionListener, selectedPaths);
		imageGrid.setAdapter(imageAdapter);
	}

	private ImageGridAdapter.OnImageSelectListener selectionListener = new ImageGridAdapter.OnImageSelectListener() {
		public void onSelectionAdded(final String path, final int index,
				View view, final int position) {
			// The path is stored only once, but the thumbnail below is created on every call.
			if (!selectedPaths.contains(path)) {
				selectedPaths.add(path);
			}
			try {
				// Assumes the adapter's image view sits in a RelativeLayout cell whose last child
				// is the selection indicator.
				final RelativeLayout container = (RelativeLayout) view
						.getParent();
				container.setSelected(true);
				TextView indicator = (TextView) container
						.getChildAt(container.getChildCount() - 1);
				indicator.setSelected(container.isSelected());

				// If createImageView throws, the catch below swallows it; the path stays in
				// selectedPaths, but no thumbnail is added and the title and bottom bar are not
				// updated.
				view = createImageView(path, index, container, indicator);
				selectedContainer.addView(view);

				tipText.setVisibility(View.GONE);

				updateBottomVisibility();
				updateTitle();
			} catch (FileNotFoundException e) {
			}
		}
	};

	HashMap<String, String> pathMap = new HashMap<String, String>();

	private void initData() {

		extras = getIntent().getExtras();
		// The folder comes from the same extra key that onCreate already checked. selectedIndex
		// falls back to 0 when no int is stored under ImageFileListActivity's simple name.
		folder = extras.getParcelable(ImageFileListActivity.EXTRA_DATA);
		selectedIndex = extras.getInt(ImageFileListActivity.class
				.getSimpleName());
	}

	/**
	 * Undoes one selection: it clears the grid cell's selected state, removes the thumbnail and
	 * the path, and refreshes the grid.
	 */
	class SelectedImageClickListener implements View.OnClickListener {
		private String imagePath;
		private RelativeLayout container;
		private TextView indicator;

		public SelectedImageClickListener(String path,
				RelativeLayout container, TextView indicator, int position) {
			imagePath = path;
			this.container = container;
			this.indicator = indicator;
		}

		public void onClick(View v) {
			container.setSelected(false);
			indicator.setSelected(container.isSelected());

			// The thumbnail is removed before the two updates because both read
			// selectedContainer's child count.
			selectedContainer.removeView(v);

			updateBottomVisibility();
			updateTitle();
			selectedPaths.remove(imagePath);
			// Makes the grid rebind its cells against the now smaller selectedPaths.
			imageAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Estimates the strip width as count * (thumbSize + itemMargin) and scrolls by the part that
	 * exceeds the screen. Example: 1080 px screen, 216 px thumbs and a 3 px margin give 5 * 219 =
	 * 1095, so it scrolls by 15. Both sizes are 0 until createImageView has run once.
	 */
	final void scrollToLastSelected() {
		if (selectedContainer != null) {
			int count = selectedContainer.getChildCount();
			if (count > 0) {
				int offset = count * thumbSize + count * itemMargin;
				int windowWidth = DensityUtils.getScreenWidth(context);
				if (offset > windowWidth) {
					selectedScroll.scrollTo(offset - windowWidth,
							bottomBar.getTop());
				}
			}
		}
	}

	public ImageView createImageView(final String path, final int position,
			final RelativeLayout container, final TextView indicator)
			throws FileNotFoundException {
		// Each thumbnail is a square one fifth of the screen width, e.g. 1080 / 5 = 216 px.
		thumbSize = DensityUtils.getScreenWidth(context) / THUMB_SPACING;
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(thumbSize,
				thumbSize);

			ImageView imageView = new ImageView(this);
			imageView.setLayoutParams(params);

			itemMargin = DensityUtils.dip2px(context, 1);
			// Takes effect even though setLayoutParams ran first, because the view holds this same
			// params object; there is no right margin.
			params.setMargins(itemMargin, itemMargin, 0, itemMargin);
			imageView.setBackgroundResource(R.drawable.yszx_icon_img_loading_square);
			// Dims the thumbnail to 100 of 255 (about 39%). API 16 and up dims the image; API 11
			// to 15 dims the whole view; below 11 only the background drawable is dimmed.
			if (Build.VERSION.SDK_INT >= 16) {
				imageView.setImageAlpha( (int) 100);
			} else {
				if (Build.VERSION.SDK_INT < 11) {
					imageView.getBackground().setAlpha((int) 100);
				} else {
					imageView.setAlpha(100 / 255.0F);
				}
			}
			imageLoader.loadImage(imageView, loadCallback, path);
			imageView
					.setOnClickListener(new SelectedImageClickListener(path,
							container, indicator, position));

		return imageView;
	}

	final void updateBottomVisibility() {
		// The bar is shown only while at least one thumbnail exists.
		bottomBar.setVisibility(selectedContainer.getChildCount() > 0 ? View.VISIBLE
				: View.GONE);
	}

	final void updateTitle() {
		if(selectedContainer!=null){
			if (selectedContainer.getChildCount() > 0) {
				// For example, three thumbnails give a title with the number 3.
				setTitle("已选择" + selectedContainer.getChildCount() + "张");
			} else {
				setTitle("选择图片");
			}
		}
	}

	public static void setSelectionCallback(SelectionCallback callback) {
		selectionCallback = callback;
	}

	/**
	 * Holds the activity weakly so queued messages do not keep it alive. On MSG_SELECTION_DONE it
	 * calls the static selectionCallback only if the activity still exists.
	 */
	static class ActivityHandler extends Handler {
		WeakReference<ImageChoiceFromLocalFileActivity> activityRef;

		public ActivityHandler(ImageChoiceFromLocalFileActivity activity) {
			activityRef = new WeakReference<ImageChoiceFromLocalFileActivity>(
					activity);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			ImageChoiceFromLocalFileActivity activity = activityRef.get();
			if (activity != null) {
				switch (msg.what) {
				case MSG_SELECTION_DONE:
					if (selectionCallback != null) {
						selectionCallback.onSelectionDone();
					}
					break;
				}
			}
		}
	}
}
