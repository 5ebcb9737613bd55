/*
 * Notifies RecordCallback.onPrepare on the UI thread, then builds drug sync parameters for a name
 * and YPBKType on a worker thread. The task returns null as its result.
 */
package cn.com.lanrerex.patient.task;

import android.os.AsyncTask;

import cn.com.lanrerex.patient.entity.DrugQueryResult;
import cn.com.lanrerex.patient.enumclass.YPBKType;
import cn.com.lanrerex.patient.util.BaikeUtils;

public class RecordSaveTask extends AsyncTask<Void, Void, DrugQueryResult> {

	private String name;
	private YPBKType type;
	private RecordCallback callback;

	public RecordSaveTask(String name, YPBKType type, RecordCallback callback) {
		this.name = name;
		this.type = type;
		this.callback = callback;
	}

	@Override
	protected DrugQueryResult doInBackground(Void... args) {
		return saveRecord(args);
	}

	protected DrugQueryResult saveRecord(Void... args) {
		BaikeUtils.buildDrugSyncParams(name, type);
		return null;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();

		if (callback != null) {
			callback.onPrepare();
		}
	}

	public static interface RecordCallback {
		void onPrepare();
	}

}
