package cn.com.lanrerex.kkzx;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.lanrerex.patient.PatientJobTest;

import com.lanrerex.kkol.R;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** The home timeline's records opened: a lab sheet, a case history and a prescription, with what the server holds. */
@Config(qualifiers = "w360dp-h1280dp")
public class HealthRecordJobsTest extends PatientJobTest {

	/** Taps the home row that shows the text, as a finger on it would (its nearest clickable parent). */
	private static Activity openRow(HomePageActivity home, String text) throws Exception {
		awaitShown(home, text);
		View v = find(home.getWindow().getDecorView(), text);
		while (!v.isClickable()) v = (View) v.getParent();
		v.performClick();
		Intent next = shadowOf(home).getNextStartedActivity();
		return open(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
	}

	private static View find(View v, String text) {
		if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			View found = find(((ViewGroup) v).getChildAt(i), text);
			if (found != null) return found;
		}
		return null;
	}

	@Test
	public void labSheetShowsItsResults() throws Exception {
		logIn();
		Activity sheet = openRow(open(HomePageActivity.class), "JY0001");
		awaitShown(sheet, "白细胞计数");
		awaitShown(sheet, "刘检验");
	}

	@Test
	public void caseHistoryOpensItsEntries() throws Exception {
		logIn();
		Activity visits = openRow(open(HomePageActivity.class), "BL0001");
		awaitShown(visits, "胃脘胀痛一周");
		visits.findViewById(R.id.casehistory_child_basic_layout).performClick();
		Activity entries = open(ElectronicCaseHistoryInfoActivity.class, shadowOf(visits).getNextStartedActivity());
		awaitShown(entries, "慢性胃炎");
	}

	@Test
	public void prescriptionListsItsDrugs() throws Exception {
		logIn();
		awaitShown(openRow(open(HomePageActivity.class), "CF0001"), "奥美拉唑肠溶胶囊");
	}
}
