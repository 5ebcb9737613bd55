/*
 * Shows the images of one folder, taken from the "data" extra, in a grid, and lets the user pick
 * some of them. Each pick is mirrored as a thumbnail in a horizontal strip at the bottom.
 * Confirming returns the picked paths under "files" with ImageFileListActivity.RESULT_PICKED. The
 * grid adapter reports clicks through adapterCallback. The package-visible helpers build strip
 * thumbnails, scroll the strip, show or hide the bottom bar and retitle the header from the
 * strip's child count.
 */
package cn.com.lanrerex.kkzx;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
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

import cn.com.lanrerex.patient.adapter.ImagesAdapter;
import cn.com.lanrerex.patient.base.BaseActivity;
import cn.com.lanrerex.patient.common.ToastUtil;
import cn.com.lanrerex.patient.entity.FileTraversal;
import cn.com.lanrerex.patient.util.GalleryHelper;
import cn.com.lanrerex.patient.util.ScreenUtil;

import com.lanrerex.kkol.R;

import java.io.FileNotFoundException;
import java.math.BigDecimal;
import java.util.ArrayList;

public class ImageChoiceFromLocalFileActivity extends BaseActivity {
	/**
	 * The pixel value of this is the floor that the quarter-width grid thumb must exceed.
	 */
	private static final int THUMB_SIZE_DP = 128;

	/**
	 * Used only for the strip thumbnails, which are a fifth of the screen width: 1080 px gives 216
	 * px.
	 */
	private static final int COLUMN_COUNT = 3;
	private static final int GRID_MARGIN_DP = 5;
	private BigDecimal thumbSizeDecimal;
	private GalleryHelper imageLoader;
	private int thumbSize;
	private int spacing;
	Context context;
	/**
	 * It is static, so one value is shared by every instance; initExtras overwrites it with 6
	 * minus existingCount, e.g. 2 already chosen leaves 4.
	 */
	static int maxSelectCount = 20; // 单次最多可以选择的文件数量
	private static int existingCount = 0;
	FileTraversal fileTraversal;
	private ImagesAdapter adapter;// GridView的adapter
	LinearLayout selectedImagesLayout;
	SparseArray<ImageView> selectedViews = new SparseArray<ImageView>(); // 已选择图片的展示
	/**
	 * Kept beside the strip's children, but the confirm check counts the strip views, not this
	 * list.
	 */
	ArrayList<String> selectedFiles = new ArrayList<String>();

	GalleryHelper.OnBitmapLoadedListener imageLoadCallback = new LocalImageBinder(
			this);

	// ==========================================UI=================================
	private GridView imageGrid;
	private TextView chooseHintText;
	private Button confirmButton;
	private Bundle extras;
	private RelativeLayout bottomLayout;
	private HorizontalScrollView scrollView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_images);
		context = this;

		// The same "data" parcelable is read again into fileTraversal by initExtras.
		setHeadTitle(((FileTraversal) getIntent().getParcelableExtra("data")).folderName);
		setRightButtonBackground(android.R.color.transparent);
		confirmButton = (Button) findViewById(R.id.btn_right);
		confirmButton.setVisibility(View.VISIBLE);
		confirmButton.setText(activity.getString(R.string.text_finish));
		initViews();
	}

	public void setConfirmBackground(int resId) {
		confirmButton.setBackgroundResource(resId);
	}

	@Override
	public void onClickHeadRight(View view) {
		super.onClickHeadRight(view);
		// A missing strip counts as zero selections.
		int cnt = selectedImagesLayout == null ? 0 : selectedImagesLayout
				.getChildCount();
		if (cnt <= 0) {
			ToastUtil.showToast(context,
					context.getString(R.string.unselected_photo));

		} else {
			Intent intent = new Intent();
			intent.putStringArrayListExtra("files", selectedFiles);
			setResult(ImageFileListActivity.RESULT_PICKED, intent);
			finish();
		}
	}

	private void initViews() {
		initExtras();
		imageLoader = new GalleryHelper(context);
		imageGrid = (GridView) findViewById(R.id.gridView);
		bottomLayout = (RelativeLayout) findViewById(R.id.relativeLayout_bottom);
		selectedImagesLayout = (LinearLayout) findViewById(R.id.linearlayout_selected_image);
		chooseHintText = (TextView) findViewById(R.id.tv_choice);
		scrollView = (HorizontalScrollView) findViewById(R.id.scrollview);
		DisplayMetrics displayMetrics = this.getResources().getDisplayMetrics();
		// COMPLEX_UNIT_DIP scales by density, so this is 128dp in pixels.
		thumbSizeDecimal = new BigDecimal(
				(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
						THUMB_SIZE_DP, displayMetrics));

		// A thumb is a quarter of the screen width minus 6dp if that exceeds 128dp, else a third.
		// E.g. 1080 px at density 3: (1080-18)/4 = 265 < 384, so (1080-18)/3 = 354. At 480 px and
		// density 1.5: (480-9)/4 = 117 < 192, so (480-9)/3 = 157.
		BigDecimal bd = new BigDecimal((ScreenUtil.getScreenWidth(context) - ScreenUtil.dpToPx(
				context, 6)) / 4);

		// compareTo returns 1 only when bd is strictly greater; equal values take the third-width
		// branch.
		if (bd.compareTo(thumbSizeDecimal) == 1) {
			thumbSizeDecimal = bd;
		} else {
			thumbSizeDecimal = new BigDecimal((ScreenUtil.getScreenWidth(context) - ScreenUtil
					.dpToPx(context, 6)) / 3);
		}

		// intValue drops any fraction; initExtras must already have run, because fileTraversal
		// supplies the paths.
		adapter = new ImagesAdapter(context, thumbSizeDecimal.intValue(),
				fileTraversal.filePaths, adapterCallback);
		imageGrid.setAdapter(adapter);
	}

	private ImagesAdapter.ItemClickListener adapterCallback = new ImageSelectListener(this);

	private void initExtras() {
		extras = getIntent().getExtras();
		fileTraversal = extras.getParcelable("data");
		// Bundle.getInt returns 0 when the key is missing, so maxSelectCount then becomes 6.
		existingCount = extras.getInt(ImageFileListActivity.class
				.getSimpleName());
		maxSelectCount = 6 - existingCount;
	}

	class SelectedImageClickListener implements View.OnClickListener {

		private String imagePath;
		private RelativeLayout itemLayout;
		private TextView titleView;

		public SelectedImageClickListener(String imagePath,
				RelativeLayout itemLayout, TextView titleView, int position) {
			this.imagePath = imagePath;
			this.itemLayout = itemLayout;
			this.titleView = titleView;
		}

		@Override
		public void onClick(View v) {
			// Clears the grid item's selected state and mirrors it onto its title.
			itemLayout.setSelected(false);
			titleView.setSelected(itemLayout.isSelected());
			// v is the strip thumbnail itself; it is removed first so the visibility and title
			// updates see the new count.
			selectedImagesLayout.removeView(v);
			updateBottomBarVisibility();

			// 更新顶部文字信息
			updateTitle();

			// Removes the first entry equal to this path.
			selectedFiles.remove(imagePath);
		}
	}

	// ====================================================HELPER=============================================
	public ImageView createImageView(String path, int position,
			RelativeLayout itemLayout, TextView titleView)
			throws FileNotFoundException {
		// thumbSize and spacing are recomputed on every call, and scrollToLatestImage reads them,
		// so they stay 0 until this has run once.
		thumbSize = ScreenUtil.getScreenWidth(context) / (COLUMN_COUNT + 2);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(thumbSize, thumbSize);
		ImageView imageView = new ImageView(this);
		imageView.setLayoutParams(lp);
		this.spacing = ScreenUtil.dpToPx(context, 1);
		lp.setMargins(spacing, spacing, 0, spacing);
		imageView.setBackgroundResource(R.drawable.icon_img_loading_square);
		// Dims the thumbnail to 100 of 255 on each API level: an int image alpha from 16,
		// background alpha below 11, and the float 100/255, about 0.39, in between.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
			imageView.setImageAlpha(100);
		else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB)
			imageView.getBackground().setAlpha(100);
		else
			imageView.setAlpha(100 / 255f);
		imageLoader.loadBitmap(imageView, imageLoadCallback, path);
		imageView.setOnClickListener(new SelectedImageClickListener(path,
				itemLayout, titleView, position));
		return imageView;
	}

	/**
	 * 被选图片的总宽度超出屏幕时，滚动到最后一张图片
	 */
	final void scrollToLatestImage() {
		if (selectedImagesLayout != null) {
			int count = selectedImagesLayout.getChildCount();
			if (count > 0) {
				// With 6 thumbs of 216 px plus 1 px spacing at density 3 (3 px), the total is 6 ×
				// 219 = 1314 > 1080, so the strip scrolls to x = 234.
				int totalWidth = count * thumbSize;
				totalWidth += count * spacing;
				int screenWidth = ScreenUtil.getScreenWidth(context);
				if (totalWidth > screenWidth) {
					scrollView.scrollTo(totalWidth - screenWidth,
							bottomLayout.getTop());
				}
			}
		}
	}

	/**
	 * 如果被选图片区域内还没有选择任何图片，隐藏底部栏
	 */
	final void updateBottomBarVisibility() {
		bottomLayout
				.setVisibility(selectedImagesLayout.getChildCount() > 0 ? View.VISIBLE
						: View.GONE);
	}

	/**
	 * 更新选择图片的顶部提示文字
	 */
	final void updateTitle() {
		if (selectedImagesLayout != null
				&& selectedImagesLayout.getChildCount() > 0) {
			// Puts the count in place of the "*" in the string resource.
			setHeadTitle(context.getString(R.string.yi_xuanze_x_zhang).replace(
					"*",
					selectedImagesLayout.getChildCount() + ""));
		} else {
			setHeadTitle(context.getString(R.string.add_tijian_baogao));
		}
	}

}
