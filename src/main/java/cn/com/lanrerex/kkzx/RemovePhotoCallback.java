/*
 * Runs when a photo's delete control fires in PhotoGraphUpLoadTJBGActivity's grid. It keeps the
 * activity's selected and imported path lists in step with the grid, then refreshes the grid and
 * the photo count.
 */
package cn.com.lanrerex.kkzx;

import android.text.TextUtils;

import cn.com.lanrerex.patient.adapter.PhotoGridAdapter;
import cn.com.lanrerex.patient.entity.TJ_TJBG_LR_PZ;

class RemovePhotoCallback implements PhotoGridAdapter.OnItemDeleteListener {
	final PhotoGraphUpLoadTJBGActivity activity;
	
	RemovePhotoCallback(final PhotoGraphUpLoadTJBGActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemDelete(int postion) {
        // The item is removed from the adapter's list first; its path is then used to find
        // matching entries in the two path lists.
        TJ_TJBG_LR_PZ item = activity.photoAdapter.getItems().remove(postion);
        boolean isFind = false;
        if (item != null && !TextUtils.isEmpty(item.path)) {
        	int position = -1;
        	int size = activity.selectedPaths.size();
        	// Only the first matching path is removed from selectedPaths. The same search then
        	// runs separately over importedPaths, so a path present in both lists is dropped from
        	// each.
        	for (int i=0; i<size; i++) {
        		String path = activity.selectedPaths.get(i);
        		if (!TextUtils.isEmpty(path) && path.equals(item.path)) {
        			position = i;
        			break;
        		}
        	}
            if (position >= 0 && position < size) {
                activity.selectedPaths.remove(position);
                isFind=true;
            }
            
            position = -1;
            size = activity.importedPaths.size();
        	for (int i=0; i<size; i++) {
        		String path = activity.importedPaths.get(i);
        		if (!TextUtils.isEmpty(path) && path.equals(item.path)) {
        			position = i;
        			break;
        		}
        	}
            if (position >= 0 && position < size) {
                activity.importedPaths.remove(position);
                isFind=true;
            }
        }
        // When mTJ_TJBG_LR is set and the deleted photo matched neither local path list,
        // photosChanged is flagged to mark the photo set as modified.
        if (activity.mTJ_TJBG_LR != null && !isFind) {
            activity.photosChanged = true;
        }
        // Without an attached adapter the count shows 0; otherwise the grid is redrawn and the
        // count uses the items that remain.
        if (activity.photoGrid.getAdapter() == null || activity.photoAdapter == null) {
            activity.showPhotoCount(0, false);
        } else {
            activity.photoAdapter.notifyDataSetChanged();
            activity.showPhotoCount(activity.photoAdapter.getItems().size(), false);
        }
	}
}
