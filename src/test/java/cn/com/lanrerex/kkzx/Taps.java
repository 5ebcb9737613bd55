package cn.com.lanrerex.kkzx;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;

/** A finger on a text of a kkzx screen: the tap goes to the nearest clickable parent, and what it starts is opened. */
final class Taps {

	private Taps() {
	}

	/** Taps the view under root that shows the text; returns the activity the screen started (null for none). */
	static Activity tap(Activity screen, View root, String text) throws Exception {
		View v = find(root, text);
		while (!v.isClickable()) v = (View) v.getParent();
		v.performClick();
		Intent next = shadowOf(screen).getNextStartedActivity();
		return next == null ? null : Robolectric.buildActivity(
				Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
	}

	static Activity tap(Activity screen, String text) throws Exception {
		return tap(screen, screen.getWindow().getDecorView(), text);
	}

	private static View find(View v, String text) {
		if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			View found = find(((ViewGroup) v).getChildAt(i), text);
			if (found != null) return found;
		}
		return null;
	}
}
