/*
 * Handles a click on one star of a CommentStars view: it stores the rating, tells the listener,
 * then selects every ImageView star whose id is not above the clicked star's id.
 */
package cn.com.lanrerex.kkzx.yszx.widgets;

import android.view.View;
import android.widget.ImageView;

class StarClickListener implements View.OnClickListener {

	final CommentStars stars;

	StarClickListener(CommentStars stars) {
		this.stars = stars;
	}

	@Override
	public void onClick(View v) {
		// Star ids act as zero-based indexes, so clicking the star with id 2 stores a rating of 3.
		stars.numOfStars = v.getId() + 1;
		if (stars.listener != null) {
			// The listener is told before the stars are redrawn.
			stars.listener.onClick(v, v.getId() + 1);
		}

		for (int i = 0; i < stars.getChildCount(); i++) {
			if (stars.getChildAt(i) instanceof ImageView) {
				ImageView star = (ImageView) stars.getChildAt(i);
				// With id 2 clicked, stars 0, 1 and 2 are selected and later ones are cleared;
				// children that are not ImageViews are skipped.
				if (star.getId() <= v.getId()) {
					star.setSelected(true);
				} else {
					star.setSelected(false);
				}
			}
		}
	}

}
