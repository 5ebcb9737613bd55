package cn.com.lanrerex.kkzx;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.com.lanrerex.patient.PatientJobTest;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Screens of the kkzx part against the replacement server in process: find, tap (a row too), follow what a tap starts. */
@Config(qualifiers = "w360dp-h1280dp") // a tall screen: lists lay out their rows
public abstract class ScreenTest extends PatientJobTest {

	protected static <T extends Activity> T open(Class<T> screen, Intent intent) {
		return Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
	}

	/** Opens the activity the screen started last, which must be of the given class. */
	protected static <T extends Activity> T follow(Activity from, Class<T> screen) {
		Intent next = shadowOf(from).getNextStartedActivity();
		assertTrue("nothing started from " + from, next != null);
		assertTrue("started " + next.getComponent(), next.getComponent().getClassName().equals(screen.getName()));
		return open(screen, next);
	}

	/** Waits up to 10 s (background calls to the server) for a visible text. */
	protected static View shows(Activity activity, String text) throws InterruptedException {
		View[] found = new View[1];
		assertTrue("not shown: " + text + " in " + texts(activity.getWindow().getDecorView()),
				await(() -> (found[0] = find(activity.getWindow().getDecorView(), text)) != null));
		return found[0];
	}

	protected static boolean await(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 100; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			if (condition.getAsBoolean()) return true;
			Thread.sleep(50);
		}
		return false;
	}

	private static String texts(View v) {
		String own = v instanceof TextView ? ((TextView) v).getText() + "|" : "";
		for (int i = 0; v.getVisibility() == View.VISIBLE && v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			own += texts(((ViewGroup) v).getChildAt(i));
		}
		return v.getVisibility() == View.VISIBLE ? own : "";
	}

	protected static View find(View v, String text) {
		if (v.getVisibility() != View.VISIBLE) return null;
		if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return v;
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			View found = find(((ViewGroup) v).getChildAt(i), text);
			if (found != null) return found;
		}
		return null;
	}

	/** Taps the text as a finger would: the view, else its parent, else the list row holding it. */
	protected static void tap(Activity activity, String text) throws InterruptedException {
		tap(shows(activity, text));
	}

	protected static void tap(View v) {
		View parent = (View) v.getParent();
		if (!v.performClick() && !(parent.hasOnClickListeners() && parent.performClick())) {
			View row = v;
			while (row.getParent() instanceof View && !(row.getParent() instanceof AdapterView)) row = (View) row.getParent();
			if (row.getParent() instanceof AdapterView) {
				AdapterView<?> list = (AdapterView<?>) row.getParent();
				int position = list.getPositionForView(row);
				list.performItemClick(row, position, list.getItemIdAtPosition(position));
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}
}
