/*
 * Uploads a list of photos one at a time, cutting each file into chunks sized from 256 KB and
 * posting each chunk behind a 175-byte text header. Chunk progress is stored per file md5 through
 * StorageUtil, so an interrupted photo resumes with its unsent chunks. uploadPhotos prepares one
 * photo, and uploadChunk then walks its chunks and hands back to uploadPhotos for the next index,
 * all on the caller's thread. A single notification with id 2 tracks the batch, and UploadCallback
 * receives progress, per-photo outcome and completion.
 */
package cn.com.lanrerex.patient.util;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import cn.com.lanrerex.kkzx.base.util.HashUtil;
import cn.com.lanrerex.patient.common.DebugLog;
import cn.com.lanrerex.patient.common.PatientApplication;
import cn.com.lanrerex.patient.common.StorageUtil;
import cn.com.lanrerex.patient.common.UrlConfig;
import cn.com.lanrerex.patient.entity.FileSliceInfo;
import cn.com.lanrerex.patient.entity.TJ_TJBG_LR_PZ;

import com.lanrerex.kkol.R;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

public class PhotoUploadUtil {
	/***分片字节大小*/
	private static final int CHUNK_SIZE = 256 * 1024;
	/***传输协议标志："CPY"*/
	private static final String PROTOCOL_TAG = "CPY";
	/**
	 * Shared by all uploads and created lazily. The builder keeps the icon and title set at the
	 * start for later progress updates.
	 */
	private static NotificationManager notificationManager;
	/**NotificationBuilder*/
	private static NotificationCompat.Builder notificationBuilder;

	/**
	 * 逐张上传图片，每张图片按256K分片上传
	 */
	public static void uploadPhotos(
	        final Context context,
	        final String contentText,
	        final Handler handler,
	        final ArrayList<TJ_TJBG_LR_PZ> data,
	        final int photoIndex,
	        final UploadCallback callback) {
	    // A null or empty list reports onResult(false) and then onComplete(null). These are the
	    // only onResult calls in this class.
	    if (data == null || data.size() == 0) {
	        if (callback != null) {
	            callback.onResult(false);
	            callback.onComplete(null);
	        }
	        return;
	    }
	    final int photoCount = data.size();
	    // An index at or past the size does nothing and fires no callback, which ends the chain of
	    // calls.
	    if (photoIndex < photoCount) {
	        // Neither field is ever set back to null here, so only the first batch in the process
	        // shows this start notification. Later ones only update it.
	        if (notificationManager == null && notificationBuilder == null) showUploadNotification(context, contentText, data);
	        DebugLog.logError("正在上传第   " + photoIndex + "  张");
	        final TJ_TJBG_LR_PZ photo = data.get(photoIndex);
	        DebugLog.logError("正在上传的obj: " + photo.toString());
	        if (photo != null && !TextUtils.isEmpty(photo.filePath)) {
	            File file = new File(photo.filePath);
	            if (file.exists()) {
	                // The suffix keeps its dot; for example, "/a/b.jpg" gives ".jpg".
	                String sufPostFix = photo.filePath.substring(photo.filePath.lastIndexOf("."));
	                final int chunkSize = CHUNK_SIZE;
	                // The length is cast to int, and the same cast feeds the file-size header
	                // field.
	                int totalSize = (int) file.length();
	                // The md5 is computed once and kept on the photo. It keys the stored chunk
	                // record, so an unchanged file finds its earlier progress.
	                if (TextUtils.isEmpty(photo.md5)) photo.md5 = HashUtil.fileMd5(file);
	                List<FileSliceInfo> chunkInfoList = StorageUtil.readImageUploadInfo(photo.md5);
	                // With no stored record, the list is built and saved before any chunk is sent,
	                // so an interrupted run leaves a record to resume from.
	                if (chunkInfoList.size() == 0) {
	                    chunkInfoList.addAll(FileUtils.buildChunkList(totalSize, chunkSize));
	                    StorageUtil.saveImageUploadInfo(photo.md5, chunkInfoList);
	                }
	                int chunkUnit = chunkInfoList.size();
	                // Counts chunks still to send and sums bytes already sent. For example, chunks
	                // of 262144, 262144 and 100000 bytes with the first two marked give 1
	                // remaining and 524288 uploaded.
	                int chunkRedundance = 0/**校对项：剩余chunk数目*/, uploadedSize = 0;
	                for (int i = 0; i < chunkUnit; i++) {
	                    FileSliceInfo chunkInfo = chunkInfoList.get(i);
	                    if (!chunkInfo.isUpload) {
	                        chunkRedundance++;
	                    } else {
	                        uploadedSize += chunkInfo.actualSliceSize;
	                    }
	                }
	                if (chunkRedundance == 0) {
	                    // 所有分片都已上传：删除分片记录后重新生成
	                    StorageUtil.deleteImageUploadInfo(photo.md5);
	                    file = new File(photo.filePath);
	                    sufPostFix = photo.filePath.substring(photo.filePath.lastIndexOf("."));
	                    totalSize = (int) file.length();
	                    chunkInfoList = StorageUtil.readImageUploadInfo(photo.md5);
	                    if (chunkInfoList.size() == 0) {
	                        chunkInfoList.addAll(FileUtils.buildChunkList(totalSize, chunkSize));
	                        StorageUtil.saveImageUploadInfo(photo.md5, chunkInfoList);
	                    }
	                    // The counters are recomputed from the rebuilt list, so progress starts
	                    // from whatever that list marks as sent.
	                    chunkUnit = chunkInfoList.size();
	                    chunkRedundance = 0;
	                    uploadedSize = 0;
	                    for (int i = 0; i < chunkUnit; i++) {
	                        FileSliceInfo chunkInfo = chunkInfoList.get(i);
	                        if (!chunkInfo.isUpload) {
	                            chunkRedundance++;
	                        } else {
	                            uploadedSize += chunkInfo.actualSliceSize;
	                        }
	                    }
	                }
	                // Cleared before sending. Only a "SAV" reply sets it, and the last chunk's
	                // finally block reads it to choose between onUploaded and onFailed.
	                photo.uploadSuccess = false;
	                // Always starts at chunk 0; already-marked chunks are skipped in uploadChunk.
	                // uploadedSize carries the bytes already sent, so progress resumes from there.
	                uploadChunk(
	                        context,
	                        handler,
	                        photoIndex,
	                        photoCount,
	                        0,
	                        file,
	                        chunkUnit,
	                        chunkInfoList,
	                        photo,
	                        sufPostFix,
	                        uploadedSize,
	                        data,
	                        callback
	                );
	                return;
	            } else {
	                // A missing file is reported through onFailed. If it is the last photo the
	                // batch ends here; otherwise the next photo starts.
	                if (photoIndex == data.size() - 1) {// 最后一张
	                    showFinishNotification(context, context.getString(R.string.text_upload_finish));
	                    if (callback != null) {
	                        callback.onFailed(photo);
	                        callback.onComplete(photo);
	                    }
	                } else {
	                    // The label is the next photo's 1-based position; for example, index 0 of
	                    // 3 passes "2/3".
	                    uploadPhotos(
	                            context,
	                            (photoIndex + 1) + "/" + photoCount,
	                            handler,
	                            data,
	                            photoIndex + 1,
	                            callback
	                    );
	                }
	            }
	        } else {
	            // A photo with an empty file path is handled the same way as a missing file.
	            if (photoIndex == data.size() - 1) {// 最后一张
	                showFinishNotification(context, context.getString(R.string.text_upload_finish));
	                if (callback != null) {
	                    callback.onFailed(photo);
	                    callback.onComplete(photo);
	                }
	            } else {
	                uploadPhotos(
	                        context,
	                        (photoIndex + 1) + "/" + photoCount,
	                        handler,
	                        data,
	                        photoIndex + 1,
	                        callback
	                );
	            }
	        }
	    }
	}

	/**
	 * Sends chunk chunkIndex, then the finally block advances to the next chunk, or after the last
	 * chunk finishes the photo and starts the next one. Each chunk and photo adds a stack frame.
	 * This does blocking HTTP, so it must not run on the main thread. Returns only this chunk's
	 * reply, or null if it was skipped or failed.
	 */
	public static String uploadChunk(
	        final Context context,
	        final Handler handler,
	        final int photoIndex,
	        final int photoCount,
	        final int chunkIndex,
	        final File file,
	        final int chunkUnit,
	        final List<FileSliceInfo> chunkInfoList,
	        final TJ_TJBG_LR_PZ photo,
	        final String sufPostFix,
	        int uploadedSize,
	        final ArrayList<TJ_TJBG_LR_PZ> data,
	        final UploadCallback callback) {
	    String resultObj = null;
	    RandomAccessFile raf = null;
	    final String imageUploadUrl = UrlConfig.reportImageUploadUrl;
	    try {
	        // NOTE: RandomAccessFile，文件随机访问类
	        raf = new RandomAccessFile(file, "r");
	        FileSliceInfo chunkInfo = chunkInfoList.get(chunkIndex);
	        // A chunk already marked uploaded sends nothing, and control goes straight to finally,
	        // which moves on.
	        if (!chunkInfo.isUpload) {
	            byte[] chunkBytes = new byte[CHUNK_SIZE];
	            DebugLog.logError("包个数: " + chunkUnit);
	            DebugLog.log("当前块( " + chunkIndex + " )信息：" + chunkInfo.toString());
	            int chunkSize = chunkInfo.actualSliceSize;
	            raf.seek(chunkInfo.startOffset);
	            // Only end of file (-1) skips the send. The chunk's stored offset and size pick
	            // the bytes.
	            if (raf.read(chunkBytes, 0, chunkSize) != -1) {
	                // 175字节协议头，后接分片数据
	                byte[] imageBuffer = new byte[chunkSize + 175];
	                int pos = 0;

	                // Each field is a string padded on the left and passed with its width, and
	                // each call's return value becomes the next write position.
	                pos = FileUtils.copyTailBytes(PROTOCOL_TAG, 3, imageBuffer, pos);
	                // Numbers are written as lowercase hex after zero padding; for example, a
	                // chunk count of 3 becomes "00003" for this 4-byte field.
	                pos = FileUtils.copyTailBytes("0000" + Integer.toHexString(chunkUnit)/*分块数量*/,
	                        4,
	                        imageBuffer,
	                        pos);
	                pos = FileUtils.copyTailBytes("0000" + Integer.toHexString(chunkIndex)/*分片序列号*/,
	                        4,
	                        imageBuffer,
	                        pos);
	                // The file length is cast to int here as well. For example, 1048576 bytes
	                // becomes "00000000100000" before filling 8 bytes.
	                pos = FileUtils.copyTailBytes(
	                        "00000000" + Integer.toHexString((int) file.length())/*整个文件大小*/,
	                        8,
	                        imageBuffer,
	                        pos);
	                pos = FileUtils.copyTailBytes("000000" + Integer.toHexString(chunkSize)/*包字节数*/,
	                        6,
	                        imageBuffer,
	                        pos);
	                pos = FileUtils.copyTailBytes(photo.md5/*32 个字节，每张照片 Md5字符*/,
	                        32,
	                        imageBuffer,
	                        pos);
	                // The nominal chunk size 262144 is hex 40000, so this field starts from
	                // "00000040000".
	                pos = FileUtils.copyTailBytes("000000" + Integer.toHexString(PhotoUploadUtil.CHUNK_SIZE),
	                        6,
	                        imageBuffer,
	                        pos);
	                // Text fields are prefixed with 20 spaces before being fitted to their 20-byte
	                // slot.
	                pos = FileUtils.copyTailBytes("                    " + photo.patientId/*20个字节，病人ID*/,
	                        20,
	                        imageBuffer,
	                        pos);
	                pos = FileUtils.copyTailBytes("                    " + photo.checkBatchNo/*20个字节，病历ID*/,
	                        20,
	                        imageBuffer,
	                        pos);
	                pos = FileUtils.copyTailBytes("                    " + photo.hospitalId/*20个字节，医院ID*/,
	                        20,
	                        imageBuffer,
	                        pos);
	                pos = FileUtils.copyTailBytes("                    " + sufPostFix/*20个字节，文件后缀*/,
	                        20,
	                        imageBuffer,
	                        pos);
	                // The position after the 32-byte file name is where the chunk data starts,
	                // filling the last chunkSize bytes of the buffer.
	                System.arraycopy(chunkBytes, 0, imageBuffer, FileUtils.copyTailBytes(photo.fileName,
	                        32,
	                        imageBuffer,
	                        pos), chunkSize);
	                HttpPost request = new HttpPost(imageUploadUrl);
	                request.setEntity(new ByteArrayEntity(imageBuffer));
	                // Any exception from the request, such as a network error, is caught below,
	                // and the chunk stays unmarked.
	                HttpResponse response = PatientApplication.getSharedHttpClient().execute(request);
	                if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
	                    resultObj = EntityUtils.toString(response.getEntity(), HTTP.UTF_8);
	                    final String info = "图片MD5: " + (photo == null ? "" : photo.md5) + "     serialNum: " + chunkIndex;
	                    DebugLog.logError(info);
	                    DebugLog.logError("上传结果: " + resultObj);
	                    // The stored totalSize is written to both uploadedSize and totalSize, so
	                    // the progress notification shows 100 percent.
	                    if (!TextUtils.isEmpty(resultObj) && resultObj.startsWith("SAV")) {//图片上传成功
	                        chunkInfoList.get(chunkIndex).isUpload = true;
	                        photo.uploadSuccess = true;
	                        photo.uploadedSize = chunkInfoList.get(chunkIndex).totalSize;
	                        photo.totalSize = chunkInfoList.get(chunkIndex).totalSize;
	                        showProgressNotification(
	                                context,
	                                (photoIndex + 1) + "/" + photoCount,
	                                photo.uploadedSize,
	                                photo.totalSize
	                        );
	                        if (callback != null) callback.onProgress(photo, photo.uploadedSize, photo.totalSize);
	                    } else if (!TextUtils.isEmpty(resultObj) && resultObj.startsWith("ACK")) {//非最终片上传成功
	                        chunkInfoList.get(chunkIndex).isUpload = true;
	                        uploadedSize += chunkInfoList.get(chunkIndex).actualSliceSize;
	                        photo.uploadedSize = uploadedSize;
	                        photo.totalSize = chunkInfoList.get(chunkIndex).totalSize;
	                        showProgressNotification(
	                                context,
	                                (photoIndex + 1) + "/" + photoCount,
	                                photo.uploadedSize,
	                                photo.totalSize
	                        );
	                        if (callback != null) callback.onProgress(photo, photo.uploadedSize, photo.totalSize);
	                    }
	                }
	            }
	        }
	    } catch (Exception e) {
	        // A failed chunk stays unmarked in the list, so it is sent again the next time this
	        // file is uploaded.
	        e.printStackTrace();
	    } finally {
	        if (raf != null) {
	            try {
	                raf.close();
	            } catch (IOException e) {
	                e.printStackTrace();
	            }
	        }
	        // The server answers "SAV" to whichever chunk completes the photo, which on a resumed
	        // upload can come before a last chunk that was sent earlier and is skipped now. A "SAV"
	        // to any chunk of this pass calls onUploaded; otherwise onFailed.
	        if (chunkIndex == chunkUnit - 1) {// 最后一个块
	            // Saving the list and the all-sent check run on the handler's thread, on the same
	            // list this method marked.
	            handler.post(new ChunkCleanupTask(photo, chunkInfoList));
	            if (photo.uploadSuccess) {
	                if (callback != null) callback.onUploaded(photo);
	            } else {
	                if (callback != null) callback.onFailed(photo);
	            }
	            // After the last photo, only the finish notification and onComplete follow.
	            // onComplete receives this photo whether or not earlier photos failed.
	            if (photoIndex == photoCount - 1) {// 最后一张
	                showFinishNotification(
	                        context,
	                        context.getString(R.string.text_upload_finish)
	                );
	                if (callback != null) callback.onComplete(photo);
	            } else {
	                uploadPhotos(
	                        context,
	                        (photoIndex + 1) + "/" + photoCount,
	                        handler,
	                        data,
	                        photoIndex + 1,
	                        callback
	                );
	            }
	        } else {
	            // The updated uploadedSize is passed forward because the parameter is local to
	            // each call.
	            uploadChunk(
	                    context,
	                    handler,
	                    photoIndex,
	                    photoCount,
	                    chunkIndex + 1,
	                    file,
	                    chunkUnit,
	                    chunkInfoList,
	                    photo,
	                    sufPostFix,
	                    uploadedSize,
	                    data,
	                    callback
	            );
	        }
	    }
	    // By the time this returns, every later chunk and photo has already been handled by the
	    // nested calls.
	    return resultObj;
	}

	private static void showUploadNotification(
	        Context context,
	        String contentText,
	        ArrayList<? extends Parcelable> data) {
	    // Posts the ongoing notification with id 2 at 0 of 100. Progress and finish updates
	    // replace it under the same id.
	    notificationManager = getNotificationManager(context);
	    notificationBuilder = getNotificationBuilder(context);
	    notificationBuilder.setSmallIcon(R.drawable.logo)
	            .setContentTitle(context.getString(R.string.app_name))
	            .setContentText(contentText);
	    notificationBuilder.setOngoing(true);
	    notificationBuilder.setProgress(100, 0, false);
	    notificationManager.notify(2, notificationBuilder.build());
	}

	/**
	 * 作用：显示上传进度
	 */
	private static void showProgressNotification(
	        Context context,
	        String contentText,
	        long uploadedSize,
	        long totalSize) {
	    // The multiply is done in long; for example, 524288 of 1048576 bytes gives 50. A totalSize
	    // of 0 throws ArithmeticException, which uploadChunk's catch absorbs.
	    int progress = (int) (100 * uploadedSize / totalSize);
	    notificationManager = getNotificationManager(context);
	    notificationBuilder = getNotificationBuilder(context);
	    notificationBuilder.setContentText(contentText);
	    notificationBuilder.setProgress(100, progress, false);
	    notificationManager.notify(2, notificationBuilder.build());
	}

	/**
	 * 作用：显示完成结果
	 */
	private static void showFinishNotification(Context context, String contentText) {
	    logUpload("updateProgressByUploadFinish contentText=" + contentText);
	    notificationManager = getNotificationManager(context);
	    notificationBuilder = getNotificationBuilder(context);
	    notificationBuilder.setSmallIcon(R.drawable.logo);
	    notificationBuilder.setContentText(contentText);
	    // Progress 0 of 0 removes the bar. The notification is then posted and cancelled at once,
	    // which also removes the ongoing one with id 2.
	    notificationBuilder.setProgress(0, 0, false);
	    notificationBuilder.setTicker(contentText);
	    notificationManager.notify(2, notificationBuilder.build());
	    notificationManager.cancel(2);
	}

	private static NotificationManager getNotificationManager(Context context){
	    // Created on first use and then reused by every notification method.
	    if(notificationManager == null){
	        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
	    }
	    return notificationManager;
	}
	private static NotificationCompat.Builder getNotificationBuilder(Context context){
	    if(notificationBuilder == null){
	        notificationBuilder = new NotificationCompat.Builder(context);
	    }
	    return notificationBuilder;
	}

	/**分片上传状态整合接口*/
	public interface UploadCallback {
	    /**每张图片的上传进度*/
	    void onProgress(TJ_TJBG_LR_PZ photo, long uploadedSize, long totalSize);
	    /**每张照片的上传回复*/
	    void onUploaded(final Object obj);
	    /**上传结果*/
	    void onResult(boolean hasResult);
	    /**上传失败*/
	    void onFailed(final Object obj);
	    /**上传完成的状态*/
	    void onComplete(final Object obj);
	}

	/**打印上传日志*/
	static void logUpload(final String info) {
	    // Prefixes each message with a fixed tag before debug logging.
	    DebugLog.logDebug("InformePhotoUploadUtil" + ":" + info);
	}
}
