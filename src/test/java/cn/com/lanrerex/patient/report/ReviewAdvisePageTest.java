/*
 * Builds the first page of a report on a plain Activity and checks its text and its buttons.
 * Conclusion and advice fill two text views, and an empty advice shows NONE_TEXT. The consult
 * button carries the doctor and department as view tags and calls the given listener. A text view
 * showing the hospital phone starts a dial intent when clicked. Views are found by walking the
 * whole tree the page builds, because the button and the phone view are matched by tag or by text
 * rather than by id.
 */
package cn.com.lanrerex.patient.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lanrerex.kkol.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

/** First page of a report: conclusion, advice, doctor, consult and diet buttons, hospital phone. */
@RunWith(RobolectricTestRunner.class)
public class ReviewAdvisePageTest {

	/**
	 * Adds the view and then, in depth-first order, each of its descendants, so every view under
	 * root is collected.
	 */
	private static void collect(View view, List<View> out) {
		out.add(view);
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
		}
	}

	@Test
	public void showsTheReportSummaryAndWiresTheButtons() {
		// A plain Activity is enough, because the page takes its texts and listeners only through
		// its constructor.
		Activity activity = Robolectric.buildActivity(Activity.class).create().get();
		final List<View> clicked = new ArrayList<View>();
		View.OnClickListener consult = new View.OnClickListener() {
			public void onClick(View v) { clicked.add(v); }
		};
		View.OnClickListener diet = new View.OnClickListener() {
			public void onClick(View v) { clicked.add(v); }
		};
		// In order: doctor name, hospital number, hospital phone, conclusion, advice (empty here),
		// then the consult and diet listeners.
		ReviewAdvisePage page = new ReviewAdvisePage(activity, "李医生", "H001", "010-123", "血脂偏高", "", consult, diet);
		View root = page.createView(new FrameLayout(activity));

		assertEquals("血脂偏高", ((TextView) root.findViewById(R.id.TextView1)).getText().toString());
		// An empty advice string is replaced by NONE_TEXT instead of being left blank.
		assertEquals(ReviewAdvisePage.NONE_TEXT, ((TextView) root.findViewById(R.id.TextView2)).getText().toString());

		List<View> all = new ArrayList<View>();
		collect(root, all);
		Button consultButton = null;
		TextView phone = null;
		for (View v : all) {
			// The consult button is the Button that has a value under the textView2 key; the phone
			// view is any other TextView whose text contains the number.
			if (v instanceof Button && v.getTag(R.id.textView2) != null) consultButton = (Button) v;
			else if (v instanceof TextView && ((TextView) v).getText().toString().contains("010-123")) phone = (TextView) v;
		}
		assertNotNull(consultButton);
		// The view ids are used only as tag keys: textView2 holds the doctor and textView1 the
		// department.
		assertEquals("李医生", consultButton.getTag(R.id.textView2));
		assertEquals(ReviewAdvisePage.DEPARTMENT, consultButton.getTag(R.id.textView1));
		consultButton.performClick();
		// The page attaches the consult listener given by the caller, so it receives the click on
		// that same button.
		assertTrue(clicked.contains(consultButton));

		assertNotNull(phone);
		phone.performClick();
		Intent dial = Shadows.shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		// Clicking the phone opens the dialer with the number filled in and does not place a call.
		assertEquals("tel:010-123", dial.getDataString());
	}
}
