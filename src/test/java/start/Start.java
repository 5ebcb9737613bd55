package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TabActivity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TabHost;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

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
	/** The intent each open activity was started with, as the app's start call logged it (results go back by it). */
	private final Map<Activity, Intent> started = new HashMap<>();
	/** Children of a TabActivity by tab: LocalActivityManager can't launch them in Robolectric, so the host does. */
	private final Map<Activity, Map<Integer, ActivityController<? extends Activity>>> tabs = new HashMap<>();
	private int toasts;
	private long clock = System.currentTimeMillis();

	@Test
	public void run() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		open(launch, null);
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
					Activity tab = tab();
					if (d != null && d.isShowing()) pressBack(d.getWindow().getDecorView());
					else if (tab != null) {
						pressBack(tab.getWindow().getDecorView());
						if (tab.isFinishing()) current().finish();
					} else pressBack(current().getWindow().getDecorView());
				} else if (!w[0].equals("screen")) {
					System.out.println("commands: click <id or text>, type <id> <text>, swipe <pager id>, back, screen, quit");
					continue;
				}
				settle();
			} catch (RuntimeException e) {
				System.out.println("the app threw: " + e);
			}
			print();
		}
	}

	/** The back key as a device delivers it to the front window (its dialog or activity, then their views). */
	private static void pressBack(View decor) {
		decor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		decor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	/**
	 * The shown child of the current TabActivity (started, resumed and paused here as its tab changes), or null.
	 * Robolectric keeps a TabActivity's tabs in a TabHost of its own and starts no tab activity.
	 */
	private Activity tab() {
		if (!(current() instanceof TabActivity)) return null;
		TabHost host = ((TabActivity) current()).getTabHost();
		int index = host.getCurrentTab();
		Intent intent = index < 0 ? null : shadowOf(shadowOf(host).getCurrentTabSpec()).getContentAsIntent();
		if (intent == null) return null;
		Map<Integer, ActivityController<? extends Activity>> children = tabs.computeIfAbsent(current(), k -> new HashMap<>());
		ActivityController<? extends Activity> child = children.get(index);
		for (Map.Entry<Integer, ActivityController<? extends Activity>> e : children.entrySet()) {
			if (e.getKey() != index && e.getValue().get().isResumed()) e.getValue().pause();
		}
		if (child == null) {
			child = Robolectric.buildActivity(activityClass(intent), intent).setup();
			children.put(index, child);
		} else if (!child.get().isResumed()) child.resume();
		return child.get();
	}

	private static Class<? extends Activity> activityClass(Intent intent) {
		try {
			return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	private Activity current() {
		return stack.peek().get();
	}

	private void open(Intent intent, Intent logged) {
		if (!stack.isEmpty()) {
			for (ActivityController<? extends Activity> child : tabs.getOrDefault(current(), Map.of()).values()) {
				if (child.get().isResumed()) child.pause();
			}
			stack.peek().pause().stop();
		}
		stack.push(Robolectric.buildActivity(activityClass(intent), intent).setup());
		if (logged != null) started.put(current(), logged);
		settle();
	}

	/** Runs the main looper (waiting a little for background work and letting the app's clock catch up), opens what was started and closes what finished. */
	private void settle() {
		for (int i = 0; i < 50; i++) {
			for (int quiet = 0; quiet < 10; quiet++) {
				if (!shadowOf(Looper.getMainLooper()).isIdle()) quiet = 0;
				// the app's clock follows the real one (timers run as a user waits)
				long now = System.currentTimeMillis();
				for (; clock < now; clock = Math.min(now, clock + 100)) {
					shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(now - clock, 100)));
				}
				try {
					Thread.sleep(50);
				} catch (InterruptedException e) {
					break;
				}
			}
			if (!stack.isEmpty()) tab();
			ShadowActivity.IntentForResult logged = stack.isEmpty() ? null : shadowOf(current()).getNextStartedActivityForResult();
			Intent next = logged == null || logged.intent.getComponent() != null ? logged == null ? null : logged.intent
					: new Intent(logged.intent).setComponent(resolve(logged.intent));
			if (next != null && next.getComponent() != null) {
				open(next, logged.requestCode >= 0 ? logged.intent : null);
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
				Activity caller = tab() != null ? tab() : current();
				if (started.containsKey(finished)) {
					shadowOf(caller).receiveResult(started.remove(finished), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
				}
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

	/** The shown tab's window stands in the TabActivity's tab content, as LocalActivityManager would put it there. */
	private View tabContent(View v) {
		Activity tab = v.getId() == android.R.id.tabcontent && v.getRootView() == current().getWindow().getDecorView() ? tab() : null;
		return tab == null ? null : tab.getWindow().getDecorView();
	}

	private View find(View v, String key) {
		if (v.getVisibility() != View.VISIBLE) return null;
		if (tabContent(v) != null) return find(tabContent(v), key);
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
		if (v.getId() == View.NO_ID || v.getId() == 0) return null;
		try {
			return v.getResources().getResourceEntryName(v.getId());
		} catch (Resources.NotFoundException e) {
			return null;
		}
	}

	private void print() {
		if (ShadowToast.shownToastCount() > toasts) {
			toasts = ShadowToast.shownToastCount();
			System.out.println("(toast) " + ShadowToast.getTextOfLatestToast());
		}
		System.out.println("=== " + current().getClass().getName() + (tab() == null ? "" : " / " + tab().getClass().getName()));
		print(root(), 0);
		System.out.println("===");
		System.out.flush();
	}

	private void print(View v, int depth) {
		if (v.getVisibility() != View.VISIBLE) return;
		String id = idName(v);
		String text = v instanceof TextView ? ((TextView) v).getText().toString() : null;
		if (v instanceof EditText && text.isEmpty() && ((EditText) v).getHint() != null) text = "[" + ((EditText) v).getHint() + "]";
		if (v instanceof android.webkit.WebView) text = "<" + ((android.webkit.WebView) v).getUrl() + ">";
		if (id != null || text != null && !text.isEmpty()) {
			System.out.println("  ".repeat(Math.min(depth, 20)) + v.getClass().getSimpleName()
					+ (id == null ? "" : " #" + id) + (text == null || text.isEmpty() ? "" : " \"" + text.replace('\n', ' ') + "\""));
		}
		if (tabContent(v) != null) print(tabContent(v), depth + 1);
		else if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) print(g.getChildAt(i), depth + 1);
		}
	}
}
