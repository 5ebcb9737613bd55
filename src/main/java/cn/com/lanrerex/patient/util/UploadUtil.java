/*
 * Builds and filters lists of image files keyed by MD5. collectUniqueFiles maps each existing file
 * to a single-entry {md5: path} map and skips repeated content. filterUnuploaded drops the maps
 * whose MD5 already appears in TJ_TJBG_LR_PZ records, which createUploadRecord fills with path,
 * size and MD5. computeColumnWidth picks a four- or three-column cell width.
 */
package cn.com.lanrerex.patient.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import cn.com.lanrerex.kkzx.base.util.HashUtil;
import cn.com.lanrerex.patient.common.DebugLog;
import cn.com.lanrerex.patient.entity.TJ_TJBG_LR_PZ;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class UploadUtil {

    /**
     * Fills only filePath, fileSize and fileMd5. path is stored as given and not taken from
     * imageFile.
     */
    public static TJ_TJBG_LR_PZ createUploadRecord(String path, Bitmap bitmap, File imageFile, String fileMd5) {
        TJ_TJBG_LR_PZ item = new TJ_TJBG_LR_PZ();

        DebugLog.logError("fileMD5: " + fileMd5);
        long fileSize = FileUtils.getFileSize(imageFile);
        DebugLog.logError("文件大小: " + fileSize);

        item.filePath = path;
        item.fileSize = fileSize;
        item.fileMd5 = fileMd5;
        return item;
    }

    /**
     * Output order follows input order, and of several paths with identical content only the first
     * is kept. For example, [a.jpg, copyOfA.jpg, b.jpg] gives [{md5a=a.jpg}, {md5b=b.jpg}]. Each
     * path is checked against every earlier map.
     */
    public static List<HashMap<String, String>> collectUniqueFiles(List<String> imageFilePaths) {
        List<HashMap<String, String>> until = new ArrayList<>();
        if (imageFilePaths == null || imageFilePaths.size() == 0) return until;
        for (String imageFilePath : imageFilePaths) {
            if (!TextUtils.isEmpty(imageFilePath)) {
                File imageFile = new File(imageFilePath);
                // Directories and missing paths are skipped, as is any file whose MD5 comes back
                // empty.
                if (imageFile.isFile() && imageFile.exists()) {
                    String fileMd5 = HashUtil.getFileMd5(imageFile);
                    if (!TextUtils.isEmpty(fileMd5)) {
                        boolean canExist = false;
                        for (HashMap<String, String> hashMap : until) {
                            if (canExist) break;
                            for (Map.Entry<String, String> entry : hashMap.entrySet()) {
                                Object key = entry.getKey();
                                if (key instanceof String) {
                                    String tempMd5 = (String) key;
                                    if (!TextUtils.isEmpty(tempMd5) && tempMd5.equals(fileMd5)) {
                                        canExist = true;
                                        break;
                                    }
                                }
                            }
                        }
                        if (!canExist) {
                            HashMap<String, String> hashMap = new HashMap<>();
                            hashMap.put(fileMd5, imageFilePath);
                            until.add(hashMap);
                        }
                    }
                }
            }
        }
        return until;
    }

    /**
     * 从params中过滤出MD5不在records中的元素
     */
    public static List<HashMap<String, String>> filterUnuploaded(List<TJ_TJBG_LR_PZ> records,
                                                                 List<HashMap<String, String>> params) {
        List<HashMap<String, String>> result = new ArrayList<>();
        // With no records, params itself is returned and not a copy, so two null arguments return
        // null. With records but no params, an empty list is returned.
        if (records == null || records.size() == 0) return params;
        if (params == null || params.size() == 0) return result;
        // A map is added once for each key that no record matches, so a single-entry map from
        // collectUniqueFiles is added at most once. Blank keys are skipped.
        for (HashMap<String, String> param : params) {
            for (Map.Entry<String, String> entry : param.entrySet()) {
                Object key = entry.getKey();
                String tempMd5 = null;
                if (key instanceof String)
                    tempMd5 = (String) key;
                if (TextUtils.isEmpty(tempMd5)) continue;
                boolean canExist = false;
                for (TJ_TJBG_LR_PZ record : records) {
                    if (record == null) continue;
                    String fileMd5 = record.fileMd5;
                    if (TextUtils.isEmpty(fileMd5)) continue;
                    if (fileMd5.equals(tempMd5)) {
                        // 在records中存在了
                        canExist = true;
                    }
                }
                if (!canExist) {
                    // 在records中找不到,马上加入结果列表
                    result.add(param);
                }
            }
        }
        return result;
    }

    /**
     * Returns the strings of items that are absent from excluded, in their order in items. Empty
     * strings are skipped on both sides, and duplicates in items are kept.
     */
    public static List<String> subtractStrings(ArrayList<String> excluded,
                                               List<String> items) {
        List<String> result = new ArrayList<>();
        // Null inputs are treated as empty, so the result is never null.
        if (excluded == null) excluded = new ArrayList<>();
        if (items == null) items = new ArrayList<>();
        // Here items is returned as the same list, empty strings included.
        if (excluded.size() == 0) return items;
        // For example, excluded [b] with items [a, b, "", a] gives [a, a].
        for (String t : items) {
            if (TextUtils.isEmpty(t)) continue;
            boolean isExist = false;
            for (String t1 : excluded) {
                if (TextUtils.isEmpty(t1)) continue;
                if (t.equals(t1)) {
                    isExist = true;
                    break;
                }
            }
            if (!isExist) {
                result.add(t);
            }
        }
        return result;
    }


    /**
     * Screen width minus dipToPx(6) is divided by 4 and by 3. If those give 1080 and 20, the
     * quarter (1060/4 = 265) exceeds 128 and is used. With 480 and 12, 468/4 = 117 falls back to
     * 468/3 = 156.
     */
    public static BigDecimal computeColumnWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        float lowestWidth = 128f;
        // COMPLEX_UNIT_PX returns the value unchanged, so lowest is 128 at any density.
        int lowest = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX,
                lowestWidth, dm);
        BigDecimal columnWidth = new BigDecimal((ScreenUtil.getScreenWidth(context) - ScreenUtil.dipToPx(context,
				5 + 1)) / 4);
        BigDecimal lowestWidthDecimal = new BigDecimal(lowest);
        BigDecimal threeColumnWidth = new BigDecimal((ScreenUtil.getScreenWidth(context) - ScreenUtil.dipToPx(context,
				5 + 1)) / 3);
        // Only a strictly larger quarter wins, so exactly 128 falls back to three columns.
        if (columnWidth.compareTo(lowestWidthDecimal) == 1) {
            return columnWidth;
        } else {
            return threeColumnWidth;
        }
    }
}
