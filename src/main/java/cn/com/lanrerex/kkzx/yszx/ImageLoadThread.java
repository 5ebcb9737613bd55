/*
 * Background thread that maps each selected image path to FileUtils.getScaledImagePath's result,
 * keeping the order. It hands the new list to the adapter when there is one, then sends 4097,
 * after which ImageSelectHandler returns the selection and finishes.
 */
package cn.com.lanrerex.kkzx.yszx;

import java.util.ArrayList;
import java.util.Iterator;

import kkol.camera.file.FileUtils;

class ImageLoadThread extends Thread {

    final ImageSelectActivity activity;

    ImageLoadThread(ImageSelectActivity activity) {
        this.activity=activity;
    }

    @Override
    public void run() {
        ArrayList<String> result=new ArrayList<String>();
        Iterator<String> it = activity.getSelectedImagePaths().iterator();
        while (it.hasNext()) {
            String path = it.next();
            String newPath=FileUtils.getScaledImagePath(path);
            result.add(newPath);
        }
        if (activity.imageAdapter != null) {
            activity.imageAdapter.setSelectedPaths(result);
        }
        // Sent even when the adapter is null, so the activity still finishes.
        activity.uiHandler.sendEmptyMessage(4097);
    }
}
