/*
 * Merges the server's photo list for a report batch into the local photo store and the activity's
 * photo adapter, then hands photos still waiting for upload to uploadPhotosIfWifi. A null result,
 * missing status or nonzero code only refreshes the upload hint from the adapter's current count.
 * When the server returns no photos, local photos whose uploadState is not "Y" are deleted and the
 * rest are offered for upload. Otherwise server photos are matched to local ones by fileMd5,
 * updated or inserted, and the batch is re-read from the DAO and sorted into faulty, waiting and
 * uploaded photos.
 */
package cn.com.lanrerex.kkzx;

import android.text.TextUtils;

import cn.com.lanrerex.patient.common.DebugLog;
import cn.com.lanrerex.patient.entity.ReportImageDetailResults;
import cn.com.lanrerex.patient.entity.TJ_TJBG_LR_PZ;
import cn.com.lanrerex.patient.task.EntityQueryTask;

import java.util.ArrayList;
import java.util.List;

class ReportImageQueryCallback implements EntityQueryTask.EntityQueryCallback {

    final ReportTakePhotosActivity activity;

    ReportImageQueryCallback(ReportTakePhotosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ReportImageDetailResults result) {
        if (result != null) {
            // The result is logged only when non-null, since calling toString on null would throw.
            DebugLog.printLong("查询图片报告明细: " + result.toString());
        }
        if (result == null) {
            // On a null result the adapter keeps its items, and the hint is refreshed with false
            // as its second argument.
            if (activity.photoAdapter != null) {
                activity.updateUploadHint(activity.photoAdapter.getItems().size(), false);
            }
        } else if (result.status != null && result.status.code == 0) {
            if (activity.photoAdapter != null) {
                // 本地图片
                List<TJ_TJBG_LR_PZ> localPhotos = activity.photoAdapter.getItems();
                // The adapter is emptied first, while localPhotos keeps the reference obtained
                // before clearing; on the empty-server path that list is changed in place and set
                // back.
                activity.photoAdapter.setItems(null);
                if (result.pzList == null || result.pzList.size() == 0) {
                    // 服务端无图片时, 删除标记不为Y的图片
                    if (localPhotos != null && localPhotos.size() != 0) {
                        List<TJ_TJBG_LR_PZ> temp = new ArrayList<TJ_TJBG_LR_PZ>();
                        for (TJ_TJBG_LR_PZ p : localPhotos) {
                            // Photos whose uploadState is "Y" are kept; every other non-null photo
                            // is deleted from the DAO by batch number and fileMd5 and collected
                            // for removal. Example: local states "Y", "N" and null leave only the
                            // "Y" photo.
                            if (p != null && !"Y".equals(p.uploadState)) {
                                activity.getReportDao().deleteImage(p.checkBatchNo, p.fileMd5);
                                temp.add(p);
                            }
                        }
                        // removeAll runs after the loop because removing inside the for-each would
                        // throw a ConcurrentModificationException.
                        localPhotos.removeAll(temp);
                        activity.photoAdapter.setItems(localPhotos);
                        activity.photoAdapter.setNormalMode(false);
                    }

                    if (localPhotos != null && localPhotos.size() != 0) {
                        activity.updateUploadHint(localPhotos.size(), false);
                    }

                    activity.uploadPhotosIfWifi(localPhotos);

                    // This path returns early, so the DAO re-read and the faulty-photo filtering
                    // below never run for it.
                    return;
                }

                if (localPhotos == null || localPhotos.size() == 0) {
                    // With no local photos the server list is saved as a whole, and no fileMd5
                    // matching is needed.
                    activity.getReportDao().saveImages(result.pzList);
                } else {
                    boolean isMatch;
                    for (TJ_TJBG_LR_PZ serverPhoto : result.pzList) {
                        isMatch = false;
                        for (TJ_TJBG_LR_PZ localPhoto : localPhotos) {
                            // Photos are matched by fileMd5. The first local match takes the
                            // server's fields, and the inner loop then stops.
                            if (serverPhoto != null && localPhoto != null && serverPhoto.fileMd5.equals(localPhoto.fileMd5)) {
                                // 根据图片名称匹配
                                isMatch = true;

                                localPhoto.serverId = serverPhoto.serverId;
                                localPhoto.imageUrl = serverPhoto.imageUrl;
                                localPhoto.thumbnailUrl = serverPhoto.thumbnailUrl;
                                localPhoto.uploadState = serverPhoto.uploadState;
                                localPhoto.uploadTime = serverPhoto.uploadTime;
                                localPhoto.width = serverPhoto.width;
                                localPhoto.height = serverPhoto.height;
                                localPhoto.fileSize = serverPhoto.fileSize;
                                localPhoto.sortIndex = serverPhoto.sortIndex;

                                activity.getReportDao().updateImage(localPhoto);
                                break;
                            }
                        }
                        if (!isMatch) {
                            // 未匹配到则作为新增
                            activity.getReportDao().insertImage(serverPhoto);
                        }
                    }
                }

                // The batch is re-read from the DAO by the result's checkBatchNo, so the adapter
                // shows the stored state after the updates and inserts above.
                List<TJ_TJBG_LR_PZ> photos = activity.getReportDao().queryImagesByBatch(
                        result.checkBatchNo);

                // 待上传图片
                List<TJ_TJBG_LR_PZ> wait = photos == null || photos.size() == 0 ?
                        null :
                        new ArrayList<TJ_TJBG_LR_PZ>();

                // 异常图片
                List<TJ_TJBG_LR_PZ> error = new ArrayList<TJ_TJBG_LR_PZ>();

                for (TJ_TJBG_LR_PZ photo : photos) {
                    if (photo != null) {
                        // An empty uploadState marks a photo as faulty. "Y" marks it not yet
                        // uploaded, and it waits only when batch number and fileMd5 are both set.
                        // Any other state marks it uploaded. Example: states "", "Y" and "N" give
                        // one faulty, one waiting and one uploaded photo.
                        if (TextUtils.isEmpty(photo.uploadState)) {
                            error.add(photo);
                        } else {
                            if ("Y".equals(photo.uploadState)) {
                                photo.uploaded = false;

                                if (TextUtils.isEmpty(photo.checkBatchNo) || TextUtils.isEmpty(photo.fileMd5)) {
                                    // 图片批次或者名称为空
                                    error.add(photo);
                                } else {
                                    wait.add(photo);
                                }
                            } else {
                                photo.uploaded = true;
                            }
                        }
                    }
                }

                if (error != null && error.size() != 0) {
                    photos.removeAll(error);

                    // 移除异常图片后重新保存
                    activity.getReportDao().saveImages(photos);
                }

                // The adapter receives the filtered list; the hint is updated only when photos
                // remain, so an empty batch leaves the previous hint in place.
                activity.photoAdapter.setItems(photos);

                if (photos != null && photos.size() != 0) {
                    activity.updateUploadHint(photos.size(), false);
                }

                activity.uploadPhotosIfWifi(wait);
            }
        } else {
            // A non-null result with a missing status or nonzero code is handled like a null
            // result: only the hint is refreshed from the adapter's count.
            if (activity.photoAdapter != null) {
                activity.updateUploadHint(activity.photoAdapter.getItems().size(), false);
            }
        }
    }

}
