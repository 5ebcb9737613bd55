/*
 * Handles the server's reply to a report image detail query and reconciles it with the photos in
 * the adapter and the local database. On status code 0 it either drops local photos not yet
 * uploaded when the server has none, or merges the server list into the database by fileId. After
 * a merge it reloads the batch from the database, filters the rows by upload flag, refills the
 * adapter, shows the count and passes photos to uploadPhotos. Any other reply only refreshes the
 * count from the adapter's current items.
 */
package cn.com.lanrerex.kkzx;

import android.text.TextUtils;

import cn.com.lanrerex.patient.common.DebugLog;
import cn.com.lanrerex.patient.entity.ReportImageDetailResults;
import cn.com.lanrerex.patient.entity.TJ_TJBG_LR_PZ;
import cn.com.lanrerex.patient.task.EntityQueryTask.EntityQueryCallback;

import java.util.ArrayList;
import java.util.List;

class PhotoUploadQueryCallback implements EntityQueryCallback {
	
	final PhotoGraphUpLoadTJBGActivity activity;
	
	PhotoUploadQueryCallback(PhotoGraphUpLoadTJBGActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onResult(ReportImageDetailResults input) {
		if ( input != null ) {
			DebugLog.printLong("查询图片报告明细: " + input.toString());
		}
		if ( input != null && input.status != null && input.status.code == 0 ) {
			// 查询图片成功, 更新Local DB + List
			if ( activity.photoAdapter != null ) {
				List<TJ_TJBG_LR_PZ> list = activity.photoAdapter.getItems();
				// The adapter is emptied here and refilled below, from the edited local list or
				// from the database query.
				activity.photoAdapter.setItems((List<TJ_TJBG_LR_PZ>) null);
				
				// 检测报告没有图片, 删除未上传的数据
				if ( input.pzList == null || input.pzList.size() == 0 ) {
					if ( list != null && list.size() != 0 ) {
						TJ_TJBG_LR_PZ item;
						List<TJ_TJBG_LR_PZ> tmpList = new ArrayList<TJ_TJBG_LR_PZ>();
						for (int i = 0; i < list.size(); i ++) {
							item = list.get(i);
							// Only items whose uploadFlag is exactly "Y" are kept; any other flag,
							// including null, counts as not uploaded and is deleted from the
							// database by id and fileId. Flags "Y", "N" and null leave one item.
							if ( item != null && !"Y".equals(item.uploadFlag) ) {
								activity.getDatabaseHelper().delete(item.id, item.fileId);
								tmpList.add(item);
							}
						}
						// Removal happens after the loop, so the list is not changed while the
						// loop indexes through it.
						list.removeAll(tmpList);
						activity.photoAdapter.setItems(list);
						activity.photoAdapter.setNormalMode(false);
					}
					
					if ( list != null && list.size() != 0 ) {
						activity.showPhotoCount(list.size(), false);
					}
					
					// 上传图片
					activity.uploadPhotos(list);
					
					// Returning here skips the merge and the database reload below, since the
					// server sent no photos to merge.
					return;
				}
				
				if ( list != null && list.size() != 0 ) {
					// 匹配fileId: 相等更新, 不匹配插入
					TJ_TJBG_LR_PZ item;
					TJ_TJBG_LR_PZ tmpImage;
					boolean existed = false;
					// For each server photo, the loop scans the local list for the same fileId. A
					// match copies the server fields into the local object and updates its row,
					// and no match inserts the server photo as a new row. The cost is server count
					// times local count.
					for (int i = 0; i < input.pzList.size(); i ++) {
						item = input.pzList.get(i);
						existed = false;
						for (int j = 0; j < list.size(); j ++) {
							tmpImage = list.get(j);
							if ( item == null || tmpImage == null ) {
								continue;
							}
							
							// equals is called on the server item's fileId, so that value must be
							// non-null here.
							if ( item.fileId.equals(tmpImage.fileId) ) {
								existed = true;
								tmpImage.checkBatchNo = item.checkBatchNo;
								tmpImage.patientName = item.patientName;
								tmpImage.examDate = item.examDate;
								tmpImage.uploadFlag = item.uploadFlag;
								tmpImage.imagePath = item.imagePath;
								tmpImage.sequence = item.sequence;
								tmpImage.tag = item.tag;
								tmpImage.note = item.note;
								tmpImage.remark = item.remark;
								activity.getDatabaseHelper().update(tmpImage);
								break;
							}
						}
						
						if ( !existed ) {
							activity.getDatabaseHelper().insert(item);
						}
					}
				}
				else {
					// Local DB
					activity.getDatabaseHelper().insertAll(input.pzList);
				}
				
				// 按体检批号查询本地数据库中的图片
				List<TJ_TJBG_LR_PZ> items = activity.getDatabaseHelper().queryByCheckBatchNo(input.checkBatchNo);
				
				// rets stays null when the database returns no rows for the batch, so uploadPhotos
				// can receive null.
				List<TJ_TJBG_LR_PZ> rets = null;
				if ( items != null && items.size() != 0 ) {
					rets = new ArrayList<TJ_TJBG_LR_PZ>();
				}
				
				// 无标记的数据, 去除
				List<TJ_TJBG_LR_PZ> removeList = new ArrayList<TJ_TJBG_LR_PZ>();
				// Each stored photo is sorted by uploadFlag. An empty flag is dropped. "Y" with
				// both url and fileId is kept and also added to rets, while "Y" missing either is
				// dropped. Any other flag is kept and marked needsUpload. For flags "", "Y" with
				// url, "Y" without url and "N", items keeps 2 and rets holds 1.
				for (TJ_TJBG_LR_PZ image : items) {
					if ( image == null ) {
						continue;
					}
					
					if ( TextUtils.isEmpty(image.uploadFlag) ) {
						removeList.add(image);
					}
					else if ( "Y".equals(image.uploadFlag) ) {
						image.needsUpload = false;
						if ( TextUtils.isEmpty(image.url) || TextUtils.isEmpty(image.fileId) ) {
							removeList.add(image);
						}
						else {
							rets.add(image);
						}
					}
					else {
						image.needsUpload = true;
					}
				}
				
				if ( removeList != null && removeList.size() != 0 ) {
					// The pruned list is written back with insertAll only when at least one row
					// was dropped.
					items.removeAll(removeList);
					
					// Local DB
					activity.getDatabaseHelper().insertAll(items);
				}
				
				activity.photoAdapter.setItems(items);
				if ( items != null && items.size() != 0 ) {
					activity.showPhotoCount(items.size(), false);
				}
				
				// 上传图片
				activity.uploadPhotos(rets);
			}
		}
		else {
			if ( activity.photoAdapter != null ) {
				// On a failed or missing reply, the count shown is the adapter's current size,
				// which this reply leaves unchanged.
				activity.showPhotoCount(activity.photoAdapter.getItems().size(), false);
			}
		}
	}
}
