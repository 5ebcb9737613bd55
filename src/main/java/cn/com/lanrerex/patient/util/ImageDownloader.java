/*
 * Downloads the images of a check template group one at a time, reusing a copy already in the
 * download directory when a file named by the image's MD5 exists. downloadFrom handles one index
 * and then calls itself with the next, so the whole group is walked by synchronous recursion with
 * blocking HTTP calls. Each body is written to a file named fileMd5 plus the extension from the
 * Content-Disposition header, then verifyDownloadedFile hashes it and sets localPath on a match.
 * Progress and results go to the optional DownloadListener, and the walk ends by reporting
 * onDownloadFailed once the index passes the list.
 */
package cn.com.lanrerex.patient.util;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import cn.com.lanrerex.kkzx.base.util.HashUtil;
import cn.com.lanrerex.patient.api.NetworkClient;
import cn.com.lanrerex.patient.common.DebugLog;
import cn.com.lanrerex.patient.common.StorageUtil;
import cn.com.lanrerex.patient.common.UrlConfig;
import cn.com.lanrerex.patient.entity.CheckTemplateGroup;
import cn.com.lanrerex.patient.entity.TJ_TJBG_LR_PZ;
import cn.com.lanrerex.patient.service.DownAndUpLoadService;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.SocketException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;

/**
 * 报告模版 图片下载工具类
 */
public class ImageDownloader {

    /**
     * Starts at index 0 with no retry pending.
     */
    public static void download(Context context, CheckTemplateGroup group, DownloadListener listener) {
        downloadFrom(context, 0, group, listener, false);
    }

    /**
     * isRetry tells whether this call is already the single retry after a SocketException at the
     * same index; a startIndex below zero is raised to zero.
     */
    public static void downloadFrom(final Context context, int startIndex, final CheckTemplateGroup group, final DownloadListener listener, boolean isRetry) {
        // A null group, an empty name or an empty image list stops at once with onDownloadFailed,
        // passing null as the name when the group itself is null.
        if (null == group || TextUtils.isEmpty(group.groupName) || null == group.pzList || group.pzList.size() == 0) {
            if (null != listener) {
                listener.onDownloadFailed(null == group ? null : group.groupName);
            }
            return;
        }
        if (startIndex < 0) {
            startIndex = 0;
        }
        DebugLog.logError("==== 下载的position: " + startIndex);
        // Past the last image the recursion stops; this branch is also reached after every
        // successful walk, so onDownloadFailed here marks the end of the group as well.
        if (startIndex >= group.pzList.size()) {
            if (null != listener) {
                listener.onDownloadFailed(group.groupName);
            }
            return;
        }
        // The directory is the external storage root followed directly by
        // StorageUtil.downloadDirName, so that name has to carry its own leading separator.
        String downDirPath = new StringBuilder(Environment.getExternalStorageDirectory().toString()).append(StorageUtil.downloadDirName).toString();
        File[] downDirFiles = FileUtils.listFiles(downDirPath);
        final TJ_TJBG_LR_PZ img = group.pzList.get(startIndex);
        // The cache lookup needs a non-empty listing and an MD5; a match reports progress of size
        // out of size and finished with no network call, then moves on.
        if (null != downDirFiles && downDirFiles.length != 0 && null != img && !TextUtils.isEmpty(img.fileMd5)) {
            File downExistFile = FileUtils.findImageFile(img.fileMd5, downDirFiles);
            if (null != downExistFile) {
                img.localPath = downExistFile.getPath();
                if (null != listener) {
                    long size = FileUtils.getFileSize(downExistFile);
                    listener.onDownloadProgress(img, size, size);
                    listener.onDownloadFinished(img);
                }
                downloadFrom(context, startIndex + 1, group, listener, false);
                return;
            }
            // With no cached match, files named by this MD5 are passed to deleteImagesByName
            // together with the current upload flag before a fresh download.
            FileUtils.deleteImagesByName(img.fileMd5, downDirPath, DownAndUpLoadService.isUploading);
        }
        // Images without a URL are skipped with no listener call.
        if (TextUtils.isEmpty(img.imageUrl)) {
            downloadFrom(context, startIndex + 1, group, listener, false);
        } else {
            long currentTime = System.currentTimeMillis();
            String imgUrl = img.imageUrl;
            if (!TextUtils.isEmpty(imgUrl)) {
                // Turns HTML-escaped ampersands back into plain ones so the query string keeps its
                // separate parameters.
                imgUrl = imgUrl.replace("&amp;", "&");
            }
            DebugLog.logError(
                    new StringBuilder("==========下载图片的 httpUrl: ").append(null == imgUrl ? "" : imgUrl).toString());
            InputStream inStream = null;
            HttpClient httpclient = null;
            BufferedOutputStream buffOutStr = null;
            String extension = null;
            File invalidFile = null;
            // 下一次递归的位置与是否重试当前位置
            int nextIndex = startIndex + 1;
            // These defaults make every outcome other than a socket failure advance to the next
            // image without retry.
            boolean retryNext = false;
            try {
                HttpGet httpget = NetworkClient.createHttpGet(imgUrl);
                NetworkClient.addFormHeaders(httpget);
                httpclient = NetworkClient.createHttpClient(NetworkClient.createHttpParams());
                HttpResponse response = httpclient.execute(httpget);
                if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                    // The extension is the text from the last dot of the header value, e.g.
                    // attachment; filename=a.jpg gives .jpg; a value with no dot makes substring
                    // throw, which the general catch handles by moving on.
                    extension = response.getLastHeader("Content-Disposition").getValue();
                    if (!TextUtils.isEmpty(extension)) {
                        extension = extension.substring(extension.lastIndexOf("."), extension.length());
                    }
                    // Only image extensions are saved; any other extension, or a non-200 status,
                    // advances without writing a file or calling the listener.
                    if (!TextUtils.isEmpty(extension) && extension.startsWith(".") && FileUtils.isImageExtension(extension)) {
                        HttpEntity entity = response.getEntity();
                        inStream = entity.getContent();
                        long contentLength = entity.getContentLength();
                        // Progress is reported about every tenth of the body: for contentLength
                        // 10000 the interval is 1000, so a report comes once totalSize passes
                        // 1000, then once it passes that total plus 1000, and so on. An unknown
                        // length of -1 gives interval 0, so every chunk is reported.
                        long interval = (contentLength / 10);
                        long nextFileSize = interval;

                        byte[] buffer = new byte[2048];
                        int len = 0;
                        long totalSize = 0;
                        File downFile = StorageUtil.createFileOrThrow(img.fileMd5 + extension);
                        if (null != downFile && downFile.isFile() && downFile.exists()) {
                            buffOutStr = new BufferedOutputStream(new FileOutputStream(downFile));
                            while ((len = inStream.read(buffer)) != -1) {
                                buffOutStr.write(buffer, 0, len);
                                totalSize += len;
                                // Reaching the declared length always reports, so a known-length
                                // download ends with a report of total out of total.
                                if (totalSize == contentLength && totalSize > -1) {
                                    if (null != listener) {
                                        listener.onDownloadProgress(img, totalSize, contentLength);
                                    }
                                } else if (totalSize > nextFileSize) {
                                    nextFileSize = (totalSize + interval);
                                    if (null != listener) {
                                        listener.onDownloadProgress(img, totalSize, contentLength);
                                    }
                                }
                            }
                            buffOutStr.flush();
                            // The hash check runs after flush but before finally closes the
                            // stream; a returned file is the mismatched copy to delete.
                            invalidFile = verifyDownloadedFile(extension, img, listener);
                        }
                    }
                }
            } catch (SocketException e) {
                e.printStackTrace();
                // A socket failure retries the same index once: the first failure keeps startIndex
                // and passes isRetry true, so a second failure at that index advances instead.
                retryNext = (!isRetry);
                nextIndex = (retryNext ? startIndex : (startIndex + 1));
                if (null != img && (!TextUtils.isEmpty(img.fileMd5))) {
                    // extension may still be null here, in which case StringBuilder appends the
                    // text null after the MD5.
                    deleteLocalFile(new StringBuilder(img.fileMd5).append(extension).toString());
                }
            } catch (IOException e) {
                e.printStackTrace();
                if (null != img && (!TextUtils.isEmpty(img.fileMd5))) {
                    deleteLocalFile(new StringBuilder(img.fileMd5).append(extension).toString());
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (null != img && (!TextUtils.isEmpty(img.fileMd5))) {
                    deleteLocalFile(new StringBuilder(img.fileMd5).append(extension).toString());
                }
            } finally {
                if (null != buffOutStr) {
                    try {
                        buffOutStr.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (null != inStream) {
                    try {
                        inStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                NetworkClient.shutdownHttpClient(httpclient);
                // The next step runs inside finally after streams and client are closed, so every
                // outcome continues the walk; a mismatched file is deleted only after the rest of
                // the group has been processed by this call.
                downloadFrom(context, nextIndex, group, listener, retryNext);
                if (null != invalidFile) {
                    FileUtils.deleteFile(invalidFile);
                }
            }
            // Elapsed time is measured after the recursion for the remaining images has returned,
            // so it includes their time too.
            DebugLog.printLong("请求网址-->" + UrlConfig.reportImageGetUrl + "\n响应时间-->"
                    + (System.currentTimeMillis() - currentTime) + "毫秒");
        }
    }

    /**
     * Compares the file's MD5 with img.fileMd5. On a match it sets localPath and reports
     * finished. On a mismatch it returns the file for deletion without any callback. If no file
     * exists, it returns null.
     */
    private static File verifyDownloadedFile(String extension, TJ_TJBG_LR_PZ img, DownloadListener listener) {
        if (!TextUtils.isEmpty(extension)) {
            // Rebuilds the same MD5-plus-extension name used for the written file to find it
            // again.
            File file = StorageUtil.createFileWithParents(img.fileMd5 + extension);
            if (null != file && (file.exists())) {
                String fileMd5 = HashUtil.getFileMd5(file);
                long size = FileUtils.getFileSize(file);
                // equals is case-sensitive, so img.fileMd5 has to use the same letter case as
                // HashUtil's output.
                if (!img.fileMd5.equals(fileMd5)) {
                    DebugLog.logError("============ 下载完成   不 一样的MD5值   删除下载的文件 ==============\r\n提供的MD5: " + img.fileMd5 + "\r\n生成的MD5: " + fileMd5 + "  大小: " + size);
                    return file;
                } else {
                    img.localPath = file.getPath();
                    if (null != listener) {
                        listener.onDownloadFinished(img);
                    }
                    DebugLog.logError("============ 下载完成    一样的MD5值   F_PATH:" + img.localPath + "  =============");
                    return null;
                }
            }

        }
        return null;
    }

    private static void deleteLocalFile(String fileName) {
        if (!TextUtils.isEmpty(fileName)) {
            // The directory path is joined directly with the name, so downloadDirPath() has to end
            // with a separator.
            FileUtils.deleteFileQuietly(new StringBuilder(String.valueOf(StorageUtil.downloadDirPath())).append(fileName).toString());
        }
    }

    /**
     * Callbacks run on the thread that called download; onDownloadStarted is not called anywhere
     * in this class.
     */
    public interface DownloadListener {

        public void onDownloadFailed(String groupName);

        public void onDownloadStarted(TJ_TJBG_LR_PZ img);

        public void onDownloadFinished(TJ_TJBG_LR_PZ img);

        /**
         * total is the Content-Length, which is -1 when unknown; cache hits pass the file size as
         * both values.
         */
        public void onDownloadProgress(TJ_TJBG_LR_PZ img, long downloaded, long total);
    }
}
