/*
 * ScrollView for a profile page that moves its content by hand during a drag. From the scroll
 * offset it shrinks a header image, fades the name and evaluation rows, and reports thresholds
 * through DoctorInfoCallback. dispatchTouchEvent records the Y of each press. onTouchEvent turns
 * each move into a new offset from the difference with the last Y, then updates lastTouchY.
 * setDetailImage must be called before the first measure pass, because onMeasure reads the image's
 * measured height. The child layouts are found by id in onFinishInflate.
 */
package cn.com.lanrerex.kkzx.yszx.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import cn.com.lanrerex.kkzx.yszx.R;
import cn.com.lanrerex.kkzx.base.util.DensityUtils;

/**
 * 医生信息加强的scrollview
 */
public class DoctorInfoScrollView extends ScrollView {
	private Context context;

	private RelativeLayout detailLayout;
	private RoundBorderImageView detailImage;
	private LinearLayout nameLayout;
	private LinearLayout evaluationLayout;
	/**
	 * This is overwritten on every measure pass, so a value passed to setDetailImageHeight lasts
	 * only until the next onMeasure.
	 */
	private int detailImageHeight;
	private int detailLayoutHeight;

	// 最后一次点击屏幕的Y轴坐标
	private int lastTouchY;

	public DoctorInfoScrollView(Context context) {
		super(context, null);
		this.context = context;
	}

	public DoctorInfoScrollView(Context context, AttributeSet attrs) {
		super(context, attrs, 0);
		this.context = context;
	}

	public DoctorInfoScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		detailLayout = (RelativeLayout) findViewById(R.id.doctor_info_detail_layout);
		nameLayout = (LinearLayout) findViewById(R.id.doctor_info_name_layout);
		evaluationLayout = (LinearLayout) findViewById(R.id.doctor_info_evaluation_layout);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		detailImageHeight = detailImage.getMeasuredHeight();
		detailLayoutHeight = detailLayout.getMeasuredHeight();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// 每次进行触摸屏幕操作的时候，都记下最后一次点击屏幕的坐标值
		switch (ev.getAction()) {
				case MotionEvent.ACTION_DOWN: {
						// 记录最后一次点击屏幕的坐标，为下面重绘做准备
						lastTouchY = (int) ev.getY();
						break;
				}
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
				case MotionEvent.ACTION_MOVE: {
						// 得到病人信息的坐标Y轴的偏移值
						int newScrollY = (int) (getScrollY() - (event.getY() - lastTouchY));
						// 如果滚动比较多，才能触发
						if (newScrollY > ((0.5f * detailImageHeight) + DensityUtils.dip2px(context, 15.0F))) {
								if (callback != null) {
										callback.onImageCollapse();
										callback.onScrollBeyondImage();
								}
						} else {
								if (newScrollY > 0) {
										if (callback != null) {
												callback.onImageExpand();
												callback.onScrollBackFromImage();
										}
										detailImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
										// Scale is 1 − 1.2·offset/(height + 30 dp). With height
										// 300 px, 30 dp at 90 px and offset 130, this gives 1 −
										// 156/390 = 0.6.
										detailImage
												.setScaleX((float) (detailImageHeight - detailImageHeight * newScrollY
														* 1.2f / (detailImageHeight + DensityUtils.dip2px(context, 30.0F))) / detailImageHeight);
										detailImage
												.setScaleY((float) (detailImageHeight - detailImageHeight * newScrollY
														* 1.2f / (detailImageHeight + DensityUtils.dip2px(context, 30.0F))) / detailImageHeight);
								}
						}

						if (newScrollY > detailImageHeight + DensityUtils.dip2px(context, 120.0F)) {
								nameLayout.setVisibility(View.INVISIBLE);
								evaluationLayout.setVisibility(View.INVISIBLE);
						} else {
								nameLayout.setVisibility(View.VISIBLE);
								// Alpha falls linearly from 1 at offset 0 toward 0 at image height
								// plus 120 dp. Beyond that offset both rows are hidden.
								nameLayout.setAlpha((float) (detailImageHeight + DensityUtils.dip2px(context, 120.0F) - newScrollY)
										/ (detailImageHeight + DensityUtils.dip2px(context, 120.0F)));

								evaluationLayout.setVisibility(View.VISIBLE);
								evaluationLayout.setAlpha((float) (detailImageHeight + DensityUtils.dip2px(context, 120.0F) - newScrollY)
										/ (detailImageHeight + DensityUtils.dip2px(context, 120.0F)));
						}

						// The bottom counts as reached once the offset comes within 50 dp of the
						// detail layout's measured height.
						if (newScrollY > detailLayoutHeight - DensityUtils.dip2px(context, 50.0F)) {
								if (callback != null) {
										callback.onReachBottom();
								}
						} else {
								if (callback != null) {
										callback.onLeaveBottom();
								}
						}

						// Negative offsets are clamped to 0 so a drag past the top does not scroll
						// above the content.
						scrollTo(0, (newScrollY < 0 ? 0 : newScrollY));
						lastTouchY = (int) event.getY();
						invalidate();
						break;
				}
		}
		// Returning true for every action keeps the whole gesture in this view. Only moves are
		// acted on, so the superclass scrolling and fling handling never run.
		return true;
	}

	public void setDetailImage(RoundBorderImageView detailImage) {
		this.detailImage = detailImage;
	}

	public void setDetailImageHeight(int detailImageHeight) {
		this.detailImageHeight = detailImageHeight;
	}

	private DoctorInfoCallback callback;

	public interface DoctorInfoCallback {
		public void onScrollBeyondImage();

		public void onScrollBackFromImage();

		public void onImageCollapse();

		public void onImageExpand();

		public void onReachBottom();

		public void onLeaveBottom();
	}

	public void setDoctorInfoCallBack(DoctorInfoCallback callback) {
		this.callback = callback;
	}

}
