package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayDeque;
import java.util.Deque;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The app's host for the start command: creates the Application named by the manifest, launches the
 * manifest's launcher activity, follows each activity a screen starts and prints what a user sees.
 * Reads commands from standard input: click <id name or text>, type <id name> <text>, swipe <pager id name>
 * (to the next page), back, screen, quit.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	public static void main(String[] args) {
		org.junit.runner.Result r = new JUnitCore().run(Start.class);
		for (org.junit.runner.notification.Failure f : r.getFailures()) System.out.println(f.getTrace());
		System.exit(r.wasSuccessful() ? 0 : 1);
	}

	private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();

	@Test
	public void run() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		open(launch);
		print();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
		for (String line; (line = in.readLine()) != null;) {
			String[] w = line.trim().split("\\s+", 3);
			if (w[0].isEmpty()) continue;
			if (w[0].equals("quit")) break;
			try {
				if (w[0].equals("click") && w.length > 1) {
					View v = find(line.trim().substring(6).trim());
					if (v == null) System.out.println("no such view: " + w[1]);
					else if (!v.performClick() && v.getParent() instanceof View) ((View) v.getParent()).performClick();
				} else if (w[0].equals("type") && w.length > 2) {
					View v = find(w[1]);
					if (v instanceof TextView) ((TextView) v).setText(w[2]);
					else System.out.println("no text field: " + w[1]);
				} else if (w[0].equals("swipe") && w.length > 1) {
					View v = find(w[1]);
					if (v instanceof ViewPager) ((ViewPager) v).setCurrentItem(((ViewPager) v).getCurrentItem() + 1);
					else System.out.println("no pager: " + w[1]);
				} else if (w[0].equals("back")) {
					Dialog d = ShadowDialog.getLatestDialog();
					if (d != null && d.isShowing()) d.dismiss();
					else current().onBackPressed();
				} else if (!w[0].equals("screen")) {
					System.out.println("commands: click <id or text>, type <id> <text>, swipe <pager id>, back, screen, quit");
					continue;
				}
			} catch (RuntimeException e) {
				System.out.println("the app threw: " + e);
			}
			settle();
			print();
		}
	}

	private Activity current() {
		return stack.peek().get();
	}

	private void open(Intent intent) throws ClassNotFoundException {
		Class<? extends Activity> c = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		if (!stack.isEmpty()) stack.peek().pause().stop();
		stack.push(Robolectric.buildActivity(c, intent).setup());
		settle();
	}

	/** Runs the main looper (waiting a little for background work), opens what was started and closes what finished. */
	private void settle() throws ClassNotFoundException {
		for (int i = 0; i < 50; i++) {
			for (int quiet = 0; quiet < 10; quiet++) {
				if (!shadowOf(Looper.getMainLooper()).isIdle()) quiet = 0;
				shadowOf(Looper.getMainLooper()).idle();
				try {
					Thread.sleep(50);
				} catch (InterruptedException e) {
					break;
				}
			}
			Intent next = stack.isEmpty() ? null : shadowOf(current()).getNextStartedActivity();
			if (next == null) next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			if (next != null && next.getComponent() == null) {
				next.setComponent(resolve(next));
			}
			if (next != null && next.getComponent() != null) {
				open(next);
				continue;
			}
			if (!stack.isEmpty() && current().isFinishing()) {
				ActivityController<? extends Activity> done = stack.pop();
				Activity finished = done.get();
				done.pause().stop().destroy();
				if (stack.isEmpty()) {
					System.out.println("(the app closed)");
					System.exit(0);
				}
				int code = shadowOf(finished).getResultCode();
				shadowOf(current()).receiveResult(new Intent(), code, shadowOf(finished).getResultIntent());
				stack.peek().restart().start().resume();
				continue;
			}
			return;
		}
	}

	private ComponentName resolve(Intent intent) {
		android.content.pm.ResolveInfo r = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
		return r == null ? null : new ComponentName(r.activityInfo.packageName, r.activityInfo.name);
	}

	private View root() {
		Dialog d = ShadowDialog.getLatestDialog();
		if (d != null && d.isShowing()) return d.getWindow().getDecorView();
		return current().getWindow().getDecorView();
	}

	private View find(String key) {
		return find(root(), key);
	}

	private View find(View v, String key) {
		if (v.getVisibility() != View.VISIBLE) return null;
		if (key.equals(idName(v)) || v instanceof TextView && key.equals(((TextView) v).getText().toString())) return v;
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				View f = find(g.getChildAt(i), key);
				if (f != null) return f;
			}
		}
		return null;
	}

	private static String idName(View v) {
		if (v.getId() == View.NO_ID) return null;
		try {
			return v.getResources().getResourceEntryName(v.getId());
		} catch (Resources.NotFoundException e) {
			return null;
		}
	}

	private void print() {
		System.out.println("=== " + current().getClass().getName());
		print(root(), 0);
		System.out.println("===");
		System.out.flush();
	}

	private void print(View v, int depth) {
		if (v.getVisibility() != View.VISIBLE) return;
		String id = idName(v);
		String text = v instanceof TextView ? ((TextView) v).getText().toString() : null;
		if (v instanceof EditText && text.isEmpty() && ((EditText) v).getHint() != null) text = "[" + ((EditText) v).getHint() + "]";
		if (id != null || text != null && !text.isEmpty()) {
			System.out.println("  ".repeat(Math.min(depth, 20)) + v.getClass().getSimpleName()
					+ (id == null ? "" : " #" + id) + (text == null || text.isEmpty() ? "" : " \"" + text.replace('\n', ' ') + "\""));
		}
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) print(g.getChildAt(i), depth + 1);
		}
	}
}
