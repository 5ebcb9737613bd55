/*
 * Removes a photo from the report's photo grid and keeps the activity's two path lists in step
 * with it. The removed item's path is taken out of selectedPhotoPaths and selectedFilePaths, at
 * its first match in each. If neither list held the path while editingReport is set,
 * hasPendingPhotos is raised. Finally the grid is refreshed and the upload hint is recomputed from
 * the number of items left.
 */
package cn.com.lanrerex.kkzx;

import android.text.TextUtils;

import cn.com.lanrerex.patient.adapter.PhotoGridAdapter;
import cn.com.lanrerex.patient.entity.TJ_TJBG_LR_PZ;

class ReportPhotoRemoveListener implements PhotoGridAdapter.OnItemDeleteListener {
	
	final ReportTakePhotosActivity activity;

	ReportPhotoRemoveListener(ReportTakePhotosActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemDelete(int position) {
		boolean deleted = false;
		// The removed item is kept because its path decides which list entries to drop.
		TJ_TJBG_LR_PZ ri = activity.photoAdapter.getItems().remove(position);
		String removedPath;

		if (ri != null && !TextUtils.isEmpty(removedPath = ri.path)) {
			int count = activity.selectedPhotoPaths.size();
			int removeUrlIndex = -1;
			// The loop stops at the first equal path, so a path that appears twice leaves its
			// later copy in the list.
			for (int i = 0; i < count; i++) {
				String path = activity.selectedPhotoPaths.get(i);
				if (!TextUtils.isEmpty(path) && path.equals(removedPath)) {
					removeUrlIndex = i;
					break;
				}
			}
			// removeUrlIndex stays -1 when nothing matched, so this branch runs only on a hit.
			if (removeUrlIndex >= 0 && removeUrlIndex < count) {
				activity.selectedPhotoPaths.remove(removeUrlIndex);
				deleted = true;
			}
			count = activity.selectedFilePaths.size();
			removeUrlIndex = -1;
			for (int i = 0; i < count; i++) {
				String file = activity.selectedFilePaths.get(i);
				if (!TextUtils.isEmpty(file) && file.equals(removedPath)) {
					removeUrlIndex = i;
					break;
				}
			}
			if (removeUrlIndex >= 0 && removeUrlIndex < count) {
				activity.selectedFilePaths.remove(removeUrlIndex);
				deleted = true;
			}
		}
		// deleted stays false when the item had no path or neither list contained it. Only in that
		// case, and only while a report is being edited, is the pending flag set.
		if (activity.editingReport != null && !deleted) {
			activity.hasPendingPhotos = true;
		}

		// Without an attached adapter, the hint is reset to 0 rather than read from photoAdapter.
		if (activity.photoGrid.getAdapter() != null
				&& activity.photoAdapter != null) {
			activity.photoAdapter.notifyDataSetChanged();
			int num = activity.photoAdapter.getItems().size();
			// Update upload hint
			activity.updateUploadHint(num, false);
		} else {
			activity.updateUploadHint(0, false);
		}
	}
}
