/*
 * Dismisses the owning SavedPhotoFragment on any tap on its photo; that fragment's onDestroy then
 * cancels a download still running.
 */
package cn.com.lanrerex.kkzx.yszx.consult;

import android.view.View;

import uk.co.senab.photoview.PhotoViewAttacher;

class SavedPhotoTapListener implements PhotoViewAttacher.OnViewTapListener {

	final SavedPhotoFragment owner;

	SavedPhotoTapListener(SavedPhotoFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onViewTap(View view, float x, float y) {
		owner.dismiss();
	}

}
