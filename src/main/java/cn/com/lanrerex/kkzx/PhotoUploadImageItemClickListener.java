/*
 * Grid item click handler that opens TouchImageActivity on the tapped photo, passing the adapter's
 * whole photo list and the tapped index, and waits for a result with request code 102.
 */
package cn.com.lanrerex.kkzx;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.com.lanrerex.patient.entity.TJ_TJBG_LR_PZ;
import cn.com.lanrerex.patient.enumclass.DzdaViewType;

import java.util.ArrayList;

class PhotoUploadImageItemClickListener implements AdapterView.OnItemClickListener {
	
	final PhotoGraphUpLoadTJBGActivity activity;
	
	PhotoUploadImageItemClickListener(PhotoGraphUpLoadTJBGActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View v, int index, long id) {
		if ( activity.photoAdapter != null ) {
			// 启动原图查看页
			ArrayList<TJ_TJBG_LR_PZ> photoList = (ArrayList<TJ_TJBG_LR_PZ>) activity.photoAdapter.getItems();
			Intent intent = new Intent(activity, TouchImageActivity.class);
			intent.putParcelableArrayListExtra(PhotoGraphUpLoadTJBGActivity.TAG, photoList);
			intent.putExtra("POSITION", index);
			// With no report record yet, the batch number and report type extras are empty strings
			// rather than null.
			intent.putExtra("TJPH", activity.mTJ_TJBG_LR == null ? "" : activity.mTJ_TJBG_LR.checkBatchNo);
			intent.putExtra("WIDTH", activity.columnWidth.intValue());
			// MODE is true only when the activity's view type is Example.
			intent.putExtra("MODE", activity.viewType == DzdaViewType.Example);
			intent.putExtra("BGLX", activity.mTJ_TJBG_LR == null ? "" : activity.mTJ_TJBG_LR.reportType);
			activity.startActivityForResult(intent, 102);
		}
	}
}
