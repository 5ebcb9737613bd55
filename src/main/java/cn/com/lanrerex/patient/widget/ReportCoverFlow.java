/*
 * Wraps a FancyCoverFlow gallery in a FrameLayout with left and right swipe arrows, all inflated
 * from one layout. Each constructor runs initView before setListeners, since the listeners are
 * attached to the views initView looks up. Each listener receives this wrapper. Adapter and item
 * listeners are forwarded to the inner gallery. updateArrows shows an arrow only when an item
 * exists in that direction.
 */
package cn.com.lanrerex.patient.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SpinnerAdapter;

import at.technikum.mti.fancycoverflow.FancyCoverFlow;

import cn.com.lanrerex.patient.adapter.CoverFlowAdapter;
import cn.com.lanrerex.patient.common.AppLogger;
import cn.com.lanrerex.patient.util.DisplayUtil;

import com.lanrerex.kkol.R;

public class ReportCoverFlow extends FrameLayout {

	FancyCoverFlow coverFlow;

	ImageView leftArrow;

	ImageView rightArrow;

	private Animation leftAnimation;

	private Animation rightAnimation;

    private int leftVisibility=View.GONE;

    private int rightVisibility=View.GONE;

	public ReportCoverFlow(Context context) {
		super(context);
		initView(context);
		setListeners();
	}

	public ReportCoverFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
		setListeners();
	}

	private void initView(Context context) {
		// The layout is inflated with a null root and then added, so its own root layout params
		// are not applied. The frame itself is set to match its parent.
		View view = inflate(context, R.layout.fancecoverflow_report, null);
		setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		addView(view);

		coverFlow = (FancyCoverFlow) view.findViewById(R.id.myGallery);

		leftArrow = (ImageView) view.findViewById(R.id.ivSwipeLeft);

		rightArrow = (ImageView) view.findViewById(R.id.ivSwipeRight);

		// Each arrow gets its own Animation instance from the same resource, so each can be
		// started or cleared on its own.
		leftAnimation = AnimationUtils.loadAnimation(context,
				R.anim.anim_informe_list_swipe_arrow);

		rightAnimation = AnimationUtils.loadAnimation(context,
				R.anim.anim_informe_list_swipe_arrow);

		// The -20dp spacing, converted to pixels, makes neighbouring covers overlap.
		coverFlow.setSpacing(DisplayUtil.dipToPx(context,-20f));
	}

	public void setAdapter(CoverFlowAdapter coverFlowAdapter) {
		coverFlow.setAdapter(coverFlowAdapter);
	}

	public SpinnerAdapter getAdapter() {
		return coverFlow.getAdapter();
	}

	private void setListeners() {
		leftArrow.setOnClickListener(new LeftArrowClickListener(this));
		rightArrow.setOnClickListener(new RightArrowClickListener(this));
		coverFlow.setOnTouchListener(new CoverFlowTouchListener(this));
		coverFlow.setOnItemSelectedListener(new CoverFlowSelectListener(this));
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		coverFlow.setOnItemClickListener(listener);
	}

	public void setOnItemLongClickListener(
			AdapterView.OnItemLongClickListener listener) {
		coverFlow.setOnItemLongClickListener(listener);
	}


	public int getSelectedItemPosition() {
		// -1 stands for no gallery.
		if (coverFlow != null)
			return coverFlow.getSelectedItemPosition();
		else
			return -1;
	}

    /**
     * Does nothing until both the gallery and an adapter exist.
     */
    public void updateArrows() {
		if (coverFlow != null && coverFlow.getAdapter() != null) {
			int selectIndex = coverFlow.getSelectedItemPosition();
			// With zero or one item, both arrows are hidden and their animations stopped. With 5
			// items, position 0 shows only the right arrow, position 4 only the left, and
			// positions 1 to 3 both.
			if (coverFlow.getAdapter().getCount() == 0
					|| coverFlow.getAdapter().getCount() == 1) {
				leftArrow.setVisibility(View.INVISIBLE);
				rightArrow.setVisibility(View.INVISIBLE);
				leftArrow.clearAnimation();
				rightArrow.clearAnimation();
			} else if (selectIndex == 0) {
				leftArrow.setVisibility(View.INVISIBLE);
				rightArrow.setVisibility(View.VISIBLE);
			} else if (selectIndex == coverFlow.getAdapter().getCount() - 1) {
				leftArrow.setVisibility(View.VISIBLE);
				rightArrow.setVisibility(View.INVISIBLE);
			} else {
				leftArrow.setVisibility(View.VISIBLE);
				rightArrow.setVisibility(View.VISIBLE);
			}
		}
	}

	public FancyCoverFlow getFancyCoverFlow(){
		return coverFlow;
	}
	void logMessage(String msg) {
		AppLogger.d(getClass().getSimpleName() + " " + msg);
	}
}
