/*
 * Saves a photo's chunk list under its md5. If every chunk in the list is marked uploaded, it then
 * deletes that record, so the next upload of the same file builds a new list instead of resuming.
 */
package cn.com.lanrerex.patient.util;

import cn.com.lanrerex.patient.common.StorageUtil;
import cn.com.lanrerex.patient.entity.FileSliceInfo;
import cn.com.lanrerex.patient.entity.TJ_TJBG_LR_PZ;

import java.util.Iterator;
import java.util.List;

class ChunkCleanupTask implements Runnable {
    private final TJ_TJBG_LR_PZ photo;
    private final List chunks;

    ChunkCleanupTask(TJ_TJBG_LR_PZ photo, List chunks) {
        this.photo = photo;
        this.chunks = chunks;
    }

    @Override
    public void run() {
        StorageUtil.saveImageUploadInfo(photo.md5, chunks);

        // 当所有的都上传完成时,一些状态数据项没有必要存在
        Iterator chunkIter = chunks.iterator();
        // Stops at the first chunk not yet uploaded. An empty list counts as fully uploaded, so
        // its record is deleted.
        boolean hasNotUploaded = false;
        while (chunkIter.hasNext()) {
            FileSliceInfo temp = (FileSliceInfo) chunkIter.next();
            if (!temp.isUpload) {
                hasNotUploaded = true;
                break;
            }
        }
        if (!hasNotUploaded) {
            StorageUtil.deleteImageUploadInfo(photo.md5);
        }
    }
}
