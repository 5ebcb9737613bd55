/*
 * Uploads locally stored BloodSugar rows still marked not uploaded, five at most per call, for one
 * user, member and member relation. Each pass queries the oldest pending batch by updateTime,
 * wraps it, posts it through DeviceWebDao.addOrUpdateXt and hands the result to the optional
 * callback. A zero code lets it store the returned ids in bp_id and set isUpload. It ends when no
 * rows are pending, a batch is short, or three attempts fail back to back.
 */
package cn.com.lanrerex.kkzx.devices.request;

import android.content.Context;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import cn.com.lanrerex.kkzx.base.entity.BaseResult;
import cn.com.lanrerex.kkzx.devices.db.DbConstants;
import cn.com.lanrerex.kkzx.devices.dbModels.BloodSugar;
import cn.com.lanrerex.kkzx.devices.webservice.DeviceWebDao;
import cn.com.lanrerex.kkzx.devices.models.WLW_SBCL_XT;

import java.util.ArrayList;
import java.util.List;

public class BloodSugarUploader implements Runnable {
    /**
     * A batch with fewer rows than this means no more pending rows remain after it.
     */
    private final int batchSize = 5;
    /**
     * Counts consecutive failures only, since each successful full batch sets the counter back to
     * zero.
     */
    private final int maxRetries = 3;
    private Context context;
    private String userId;
    private String memberId;
    private String memberRelationId;
    private UploadCallback callback;

    public BloodSugarUploader(Context context, String userId, String memberId, String memberRelationId, UploadCallback callback) {
        this.context = context;
        this.userId = userId;
        this.memberId = memberId;
        this.memberRelationId = memberRelationId;
        this.callback = callback;
    }

    @Override
    public void run() {
        DbUtils db = DbUtils.create(context, DbConstants.dbName);
        List<BloodSugar> records = null;
        int uploadFailCount = 0;
        // Uploads pending records in batches until none are left or uploads fail too often in a row
        do {
            try {
                // Rows marked uploaded in earlier passes no longer match isUpload false, so each
                // query returns the next unsent rows.
                records = db.findAll(Selector.from(BloodSugar.class)
                        .where("isUpload", "=", false)
                        .and("userid", "=", userId).and("memberid","=",memberId)
                        .and("memberRelationId", "=", memberRelationId)
                        .orderBy("updateTime")
                        .limit(batchSize));
                if (records == null || records.size() == 0) {
                    return;
                }
                BaseResult result = null;
                // memberRelationId fills the third argument, where BloodSugarListFetcher puts
                // device.
                result = DeviceWebDao.addOrUpdateXt(userId,memberId,memberRelationId,wrapRecords(records));


                // Called whether or not the upload succeeded, so the callback must cope with null
                // or failure codes.
                if (callback != null) {
                    callback.onResult(result);
                }
                if (result != null && result.code == 0) {
                    // The server returns the ids of the saved records, comma-separated and in upload order
                    String[] ids = result.data.split(",");
                    // Stops at the shorter array: 5 rows with 2 ids mark only the first 2 rows,
                    // leaving 3 to be picked up again.
                    for (int i = 0; i < ids.length && i < records.size(); i++) {
                        records.get(i).setBp_id(ids[i]);
                        records.get(i).setUpload(true);
                    }

                    // Only bp_id and isUpload are written back; other columns of the rows are left
                    // as they are.
                    db.updateAll(records, new String[]{"bp_id","isUpload"});
                    if (records.size() < batchSize) {
                        return;
                    }
                    uploadFailCount = 0;
                } else {
                    uploadFailCount++;
                }
            } catch (DbException e) {
                e.printStackTrace();
                uploadFailCount++;
            }
        } while (uploadFailCount < maxRetries);
    }

    /**
     * Maps each BloodSugar to one WLW_SBCL_XT in order, so ids returned in upload order match rows
     * by index; null gives null.
     */
    private List<WLW_SBCL_XT> wrapRecords(List<BloodSugar> objs) {
        if (objs != null) {
            List<WLW_SBCL_XT> records = new ArrayList<WLW_SBCL_XT>();
            for (BloodSugar obj : objs) {
                WLW_SBCL_XT record = new WLW_SBCL_XT(obj);
                records.add(record);
            }
            return records;
        } else {
            return null;
        }
    }

    public static interface UploadCallback {
       void onResult(BaseResult response);
    }
}
