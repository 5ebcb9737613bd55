/*
 * Horizontal row of star images that shows a score in half-star units. populateScoreStars clears
 * the row and rebuilds every star on each call. numOfSore counts half stars, so each full star
 * uses two units and an odd remainder adds one half star.
 */
package cn.com.lanrerex.kkzx.yszx.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.com.lanrerex.kkzx.yszx.R;

/**
 * 评价星级
 */
public class CommentScoreStars extends LinearLayout {

	public CommentScoreStars(Context context) {
		super(context);
		init();
	}

	public CommentScoreStars(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		setOrientation(HORIZONTAL);

	}

	public void populateScoreStars(int numOfStars, int numOfSore, int margin, boolean clickable) {
		removeAllViews();

		for (int i = 0; i < numOfStars; i++) {
			ImageView image = (ImageView) inflate(getContext(), R.layout.yszx_comment_star_new, null);
			// Zero width with weight 1 splits the row width equally among the stars.
			LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
			image.setLayoutParams(params);
			((LayoutParams) image.getLayoutParams()).setMargins(margin, margin, margin, margin);
			image.setId(i);
			image.setClickable(clickable);
			// Example: numOfSore 7 with 5 stars gives full stars at indexes 0–2 (7/2 = 3), a half
			// star at index 3 because 7 is odd, and an empty star at index 4.
			if (i < numOfSore / 2) {
				image.setImageResource(R.drawable.imgv_yszx_doctor_info_comment_star02);
			} else {
				if (i == numOfSore / 2 && numOfSore % 2 == 1) {// 如果为奇数时，有半颗星
					image.setImageResource(R.drawable.imgv_yszx_doctor_info_comment_star01);
				} else {// 否则为空星
					image.setImageResource(R.drawable.imgv_yszx_doctor_info_comment_star00);
				}
			}
			addView(image);
		}
	}
}
