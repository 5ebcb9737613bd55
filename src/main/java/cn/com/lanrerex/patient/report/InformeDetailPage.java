/*
 * Builds the report detail page: a list of report entries from ReportAdapter beside a vertical
 * column of department tabs inside a left slider, kept in step both ways. Tapping a tab
 * (ItemTagClickListener) closes the slider, highlights it and jumps the list to that group's first
 * row; scrolling the list (ScrollListener) finds the group of the first visible row and highlights
 * its tab. The handler, hintView and hidePromptTask are shared with the listener classes, which
 * show the hint and hide it 3000 ms later. ItemDetailClickListener fills and shows detailPanel,
 * and CloseDetailListener hides it. createView must run before showGuide; highlightItem and
 * scrollToItem return early until it has.
 */
package cn.com.lanrerex.patient.report;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.com.lanrerex.patient.adapter.ReportAdapter;
import cn.com.lanrerex.patient.base.ItemFactory;
import cn.com.lanrerex.patient.entity.Departments;
import cn.com.lanrerex.patient.entity.ExamReport;
import cn.com.lanrerex.patient.util.GuideStore;
import cn.com.lanrerex.patient.widget.LeftSliderLayout;

import com.lanrerex.kkol.R;

import java.util.List;

//报告详情
public class InformeDetailPage extends ItemFactory {

	private View.OnClickListener tabClickListener;
	private View.OnClickListener pageClickListener;
	private View.OnClickListener titleClickListener;
	private View.OnClickListener itemClickListener;
	private List<Departments> informeItems;
	ReportAdapter adapter;

	public InformeDetailPage(Context context, ExamReport examReport,
			View.OnClickListener titleClickListener, View.OnClickListener pageClickListener,
			View.OnClickListener itemClickListener) {
		super(context);
		// One listener instance serves every tab; it tells tabs apart by the holder stored in each
		// tab view's tag.
		tabClickListener = new ItemTagClickListener(this);
		this.informeItems = examReport.departments;
		this.titleClickListener = titleClickListener;
		this.pageClickListener = pageClickListener;
		this.itemClickListener = itemClickListener;
		// Created while the page is constructed, so the hide-hint runnable is delivered on the
		// looper of the thread that builds the page.
		handler = new Handler();

		// Both bitmaps are built once, and highlightItem wraps them in new drawables for every tab
		// on each call.
		arrowBitmap = createArrowBitmap();
		lineBitmap = createLineBitmap();
	}

	private ListView listView;
	private ScrollView scrollView;
	private LinearLayout tabLayout;
	/**
	 * ARGB text colours: the first for the highlighted tab, the second for all other tabs.
	 */
	private int selectedColor = 0xFF1CACFB, normalColor = 0xFF777777;

	View hintView;
	/**
	 * Starts at -1 so that ScrollListener's first onScroll, which always computes an index of 0 or
	 * more, sees a change and highlights a tab.
	 */
	int selectedIndex = -1;
	Handler handler;
	Runnable hidePromptTask = new HidePromptRunnable(this);
	LeftSliderLayout slider;
	/**
	 * Set by SliderListener while a swipe is in progress; ScrollListener does not show the hint
	 * during that time.
	 */
	boolean sliding = false;
	View detailPanel;

	// 创建视图
	@Override
	public View createView(ViewGroup container) {
		View view = getInflater().inflate(R.layout.page_informe_detail,
				container, false);// 报告详情
		slider = (LeftSliderLayout) view.findViewById(R.id.contentLayout);
		listView = (ListView) view.findViewById(R.id.listView);
		scrollView = (ScrollView) view.findViewById(R.id.ScrollView);
		tabLayout = (LinearLayout) view.findViewById(R.id.LinearLayout1);

		TextView tabnumTextView = (TextView) view.findViewById(R.id.TextView1);
		detailPanel = view.findViewById(R.id.FrameLayout);
		// Attached before the empty check, so every created view gets the close listener.
		detailPanel.setOnClickListener(new CloseDetailListener(this));
		// With no departments, the page returns here without an adapter, hint listener or tabs;
		// scrollToItem then returns because adapter is null, and highlightItem loops over zero
		// tabs.
		if (informeItems == null || informeItems.size() == 0)
			return view;

		slider.setOnLeftSliderLayoutListener(new SliderListener(this));

		View.OnClickListener clickListener = new PromptClickListener(this);
		View.OnClickListener detailClickListener = new ItemDetailClickListener(
				this);
		hintView = view.findViewById(R.id.ImageView1);
		hintView.setOnClickListener(clickListener);

		// The same PromptClickListener instance set on the hint view is passed to the adapter
		// along with the detail listener.
		adapter = new ReportAdapter(getInflater(), informeItems,
				titleClickListener, pageClickListener, itemClickListener,
				clickListener, detailClickListener);
		listView.setAdapter(adapter);
		listView.setOnScrollListener(new ScrollListener(this));

		// 添加子项类别
		tabnumTextView.setText("(" + informeItems.size() + ")");
		// The label shows a 1-based number, but the tag stores the 0-based index that
		// ItemTagClickListener reads; for example, the third department shows "(3)" and carries
		// tag 2.
		for (int i = 0; i < informeItems.size(); i++) {
			Departments groupItem = informeItems.get(i);
			View itemTitleView = getInflater().inflate(
					R.layout.item_informe_title_vertical, null);
			ItemHolder holder = new ItemHolder();
			holder.indexView = (TextView) itemTitleView.findViewById(R.id.TextView1);
			holder.titleView = (TextView) itemTitleView.findViewById(R.id.TextView2);

			holder.indexView.setText("(" + (i + 1) + ")");
			holder.indexView.setTag(i);
			holder.titleView.setText(groupItem.departmentName);
			itemTitleView.setTag(holder);
			itemTitleView.setOnClickListener(tabClickListener);
			tabLayout.addView(itemTitleView);
		}

		// Highlights the first tab before any scroll event arrives.
		highlightItem(0);
		return view;
	}

	class ItemHolder {
		TextView indexView;
		TextView titleView;

		private ItemHolder() {
		}

	}

	/**
	 * Sizes in dp; the bitmap builders multiply them by the screen density.
	 */
	private final int ARROW_WIDTH = 150, ARROW_HEIGHT = 30, LINE_WIDTH = 140;
	private Bitmap arrowBitmap;
	private Bitmap lineBitmap;

	public void showGuide() {
		Activity activity = (Activity) getContext();
		GuideStore.GuideKey guideKey = GuideStore.GuideKey.InformeDetail;
		// Returns without adding anything once GuideStore reports that the guide has been shown.
		if (!GuideStore.shouldShowGuide(activity, guideKey)) {
			return;
		}
		View guideView = getInflater().inflate(R.layout.guide_informe_detail,
				null);
		FrameLayout decorView = (FrameLayout) activity.getWindow()
				.getDecorView();
		// Added to the window's top-level decor view so that the overlay sits above the page
		// content.
		decorView.addView(guideView);

		ImageView fingerView = (ImageView) guideView
				.findViewById(R.id.ImageView1);
		Animation fingerAnimation = AnimationUtils.loadAnimation(activity,
				R.anim.anim_finger_tap);
		fingerView.startAnimation(fingerAnimation);
		guideView.setOnClickListener(new GuideDismissListener(this,
				fingerView, activity, guideView));

		// Only rows currently laid out are counted by getChildCount. For each row that has a
		// textView4 button, a ring image is inserted at index 0, behind the overlay's own
		// children, and sized as a square as wide as the button.
		for (int i = 0; i < listView.getChildCount(); i++) {
			View child = listView.getChildAt(i);
			View button = child.findViewById(R.id.textView4);
			if (button != null) {
				ImageView quanView = new ImageView(activity);
				quanView.setImageResource(R.drawable.z_guide_quan_4);
				quanView.setScaleType(ImageView.ScaleType.FIT_XY);
				((FrameLayout) guideView).addView(quanView, 0);
				FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) quanView
						.getLayoutParams();
				int[] screenPos = new int[2];
				button.getLocationOnScreen(screenPos);
				params.leftMargin = screenPos[0]
						+ (button.getWidth() - button.getWidth()) / 2;
				// Centres the square vertically on the button; for example, screen y 500, width
				// 100 and height 40 give 500 - 50 + 20 = 470.
				params.topMargin = screenPos[1]-button.getWidth()/2+button.getHeight()/2;
				params.width = button.getWidth();
				params.height = button.getWidth();
				quanView.setLayoutParams(params);
			}
		}
	}

	// 生成子项目类别标题外观
	private Bitmap createArrowBitmap() {
		// 获得屏幕分辨率属性对象
		float density = getContext().getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncating rounds to the nearest pixel; at density 1.5, 150 dp gives
		// 225.5 → 225 and 30 dp gives 45.5 → 45.
		int width = (int) (ARROW_WIDTH * density + 0.5f);
		int height = (int) (ARROW_HEIGHT * density + 0.5f);

		int blankW = (int) (LINE_WIDTH * density + 0.5f);
		Bitmap bitmap = Bitmap.createBitmap(width, height,
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		Paint paint = new Paint();
		paint.setColor(0xFFD1EBFA);
		paint.setAntiAlias(true);
		paint.setStrokeWidth(1);
		paint.setStyle(Paint.Style.FILL);
		// Fills the left part, LINE_WIDTH wide (210 px at density 1.5), with light blue.
		canvas.drawRect(0, 0, blankW, height, paint);

		// A triangle from the rectangle's right edge, top and bottom, to a tip at the last column
		// and half height; at density 1.5 it spans x 210 to 224 with its tip at y 22, and the fill
		// closes the path.
		int cx = width - 1, cy = height / 2, cw = blankW;
		Path path = new Path();
		path.moveTo(cx, cy);
		path.lineTo(cw, 0);
		path.lineTo(cw, height);

		canvas.drawPath(path, paint);

		return bitmap;
	}

	private Bitmap createLineBitmap() {
		// 获得屏幕分辨率属性对象
		float density = getContext().getResources().getDisplayMetrics().density;
		int height = (int) (ARROW_HEIGHT * density + 0.5f);
		int width = (int) (ARROW_WIDTH * density + 0.5f);
		int blankW = (int) (LINE_WIDTH * density + 0.5f);

		Bitmap bitmap = Bitmap.createBitmap(width, height,
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		Paint paint = new Paint();
		paint.setColor(0xFFE2E2E2);
		paint.setAntiAlias(true);
		paint.setStrokeWidth(0.8f);
		paint.setStyle(Paint.Style.STROKE);
		// Draws only a grey outline of the same 140 dp area and leaves the remaining 10 dp clear,
		// so unselected tabs get a border and no arrow.
		canvas.drawRect(0, 0, blankW, height, paint);

		return bitmap;
	}

	// 点亮项目分级显示
	public void highlightItem(int position) {
		// tabLayout is null until createView has run.
		if (tabLayout == null)
			return;
		for (int i = 0; i < tabLayout.getChildCount(); i++) {
			View view = tabLayout.getChildAt(i);
			ItemHolder holder = (ItemHolder) view.getTag();
			if (i == position) {
				view.setBackgroundDrawable(new BitmapDrawable(arrowBitmap));
				holder.indexView.setTextColor(selectedColor);
				holder.titleView.setTextColor(selectedColor);
				// Scrolls the tab column so that the selected tab's top edge sits at the top of
				// the scroll view.
				scrollView.scrollTo(0, view.getTop());
			} else {
				view.setBackgroundDrawable(new BitmapDrawable(lineBitmap));
				holder.indexView.setTextColor(normalColor);
				holder.titleView.setTextColor(normalColor);
			}
		}
	}

	// 滚动到指定子项目列表
	final void scrollToItem(int position) {
		if (listView == null || adapter == null)
			return;
		// Returns when position is not below the adapter's count.
		if (adapter.getCount() <= position)
			return;
		// The array is indexed by group and holds each group's first list row; for example, with
		// starts {0, 4, 9}, position 1 selects row 4.
		int[] starts = adapter.getGroupStartPositions();
		listView.setSelection(starts[position]);
	}

	// 页面标题
	@Override
	public CharSequence getTitle() {
		return getContext().getString(R.string.informe_detail);
	}

}
