/*
 * Horizontal row of tappable star images for picking a rating. populateStars clears and rebuilds
 * the stars and gives each image its index as its view id. A click fills every star up to and
 * including the clicked one, reports the 1-based count to the listener, and stores that count for
 * getNumOfStars.
 */
package cn.com.lanrerex.kkzx.yszx.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.com.lanrerex.kkzx.yszx.R;
import cn.com.lanrerex.kkzx.yszx.utils.Logger;

/**
 * 感谢星级
 */
public class CommentStars extends LinearLayout {
	/**
	 * Last chosen rating. It stays 0 until a star is clicked, and populateStars does not reset it.
	 */
	int numOfStars = 0;


	public CommentStars(Context context) {
		super(context);
		init();
	}

	public CommentStars(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	OnStarClickListener listener;

	public void setOnStarClickListener(OnStarClickListener listener) {
		this.listener = listener;
	}

	private void init() {
		this.setOrientation(LinearLayout.HORIZONTAL);
	}

	public void populateStars(int numOfStars, int margin, boolean clickable) {
		this.removeAllViews();
		for (int i = 0; i < numOfStars; i++) {
			ImageView image = (ImageView) this.inflate(getContext(), R.layout.yszx_comment_star, null);
			image.setPadding(margin, margin, margin, margin);
			LayoutParams params = new LayoutParams(0,
					LayoutParams.WRAP_CONTENT, 1);
			image.setLayoutParams(params);

			// The id doubles as the star's index, which the click handler compares against. Ids
			// restart at 0 in each row.
			image.setId(i);
			image.setClickable(clickable);
			image.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					logMessage("onClick:id=" + v.getId());
					for (int i = 0; i < getChildCount(); i++) {
						ImageView image = (ImageView) CommentStars.this
								.getChildAt(i);
						if (image.getId() <= v.getId()) {
							image.setImageResource(R.drawable.imgv_yszx_doctor_info_comment_star02);
						} else {
							image.setImageResource(R.drawable.imgv_yszx_doctor_info_comment_star00);
						}
					}
					if (listener != null) {
						// The listener runs before numOfStars is updated, so calling getNumOfStars
						// inside the callback returns the previous rating.
						listener.onClick(v, (int) (v.getId() + 1));
					}
					CommentStars.this.numOfStars = (int) (v.getId() + 1);
				}
			});
			this.addView(image);
		}
	}

	public int getNumOfStars() {
		return this.numOfStars;
	}

	public static interface OnStarClickListener {
		public void onClick(View view, int stars);
	}

 
	void logMessage(String msg) {
		Logger.debug(getClass().getSimpleName() + ":" + msg);
	}

}
