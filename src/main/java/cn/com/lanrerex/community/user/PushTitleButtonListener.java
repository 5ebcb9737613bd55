/*
 * Handles the two buttons that close the publishing screen. btn_take_photo keeps the current title
 * and content as a draft in the activity's preferences, btn_pick_photo wipes both keys, and either
 * button then finishes the activity.
 */
package cn.com.lanrerex.community.user;

import android.content.SharedPreferences;
import android.view.View;

import cn.com.lanrerex.community.R;

class PushTitleButtonListener implements View.OnClickListener {

	final PushTitleActivity2 activity;

	PushTitleButtonListener(PushTitleActivity2 activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.btn_take_photo) {
			SharedPreferences.Editor editor = activity.prefs.edit();
			editor.putString("publishTitle", activity.titleEdit.getText().toString());
			editor.putString("publishContent", activity.contentEdit.getText().toString());
			// commit writes synchronously, so the draft is stored before finish runs.
			editor.commit();
			activity.finish();
		} else if (id == R.id.btn_pick_photo) {
			SharedPreferences.Editor editor = activity.prefs.edit();
			editor.putString("publishTitle", "");
			editor.putString("publishContent", "");
			editor.commit();

			activity.finish();
		}
	}

}
