/*
 * Queries the contacts provider in the background for every phone number row with its display
 * name, builds PhoneBookContact objects, and sorts them with
 * PhoneBookListView.PhoneBookComparator. The list is handed to the callback in onPostExecute on
 * the UI thread. Because the query is on phone rows, a person with two numbers appears twice.
 */
package cn.com.lanrerex.kkzx.member.task;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import cn.com.lanrerex.kkzx.base.common.DebugLog;
import cn.com.lanrerex.kkzx.member.bean.PhoneBookContact;
import cn.com.lanrerex.kkzx.member.widget.PhoneBookListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ContactLoadTask extends AsyncTask<Void, Integer, List<PhoneBookContact>> {

	private Context context;
	ContactsLoadCallback callback;
	/**
	 * The column order matters: doInBackground reads index 0 as the name and index 1 as the
	 * number.
	 */
	public static final String[] PROJECTION = { 
			Phone.DISPLAY_NAME, Phone.NUMBER };

	public ContactLoadTask(Context context, ContactsLoadCallback callback) {
		this.context = context;
		this.callback = callback;
	}

	@Override
	protected List<PhoneBookContact> doInBackground(Void... params) {
		Cursor cursor = context.getContentResolver().query(Phone.CONTENT_URI,
				PROJECTION, null, null,
				String.format("%s desc", Phone.DISPLAY_NAME));
		List<PhoneBookContact> list = new ArrayList<PhoneBookContact>();
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			PhoneBookContact contact = new PhoneBookContact(cursor.getString(0), cursor.getString(1));
			list.add(contact);
			cursor.moveToNext();
		}

		cursor.close();
		
		// The in-memory sort decides the final order; the descending name order from the query is
		// only the starting order.
		Collections.sort(list, new PhoneBookListView.PhoneBookComparator());
		return list;
	}
	
	@Override
	protected void onPostExecute(List<PhoneBookContact> result) {
		deliverResult(result);
	};
	
	/**
	 * Protected, so a subclass can override delivery. When the callback is null, the loaded list
	 * is dropped.
	 */
	protected void deliverResult(List<PhoneBookContact> result) {
		super.onPostExecute(result);
		if (callback != null) {
			callback.onContactsLoaded(result);
		}
	}
	
	public interface ContactsLoadCallback {
		public void onContactsLoaded(List<PhoneBookContact> contacts);
	}

	void logMessage(String msg) {
		DebugLog.logDebug(getClass().getSimpleName() + ":" + msg);
	}
}
