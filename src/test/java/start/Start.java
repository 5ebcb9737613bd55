package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.app.TabActivity;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.hardware.Camera;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TabHost;
import android.widget.TextView;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import cn.jpush.android.api.JPushInterface;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.RealObject;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * The app's host for the start command: creates the Application named by the manifest, launches the
 * manifest's launcher activity, follows each activity a screen starts and prints what a user sees.
 * Reads commands from standard input (see the README's Start section): click, longclick, scroll <id name or text> [n],
 * type <id name> [n] <text>, drag <id name or text> <dx> <dy>, swipe <pager id name> (to the next page), back, sms <text>,
 * push [message] <json>, scan <text>, network off|on, wechat get|show <text>, restart, screen, quit.
 * Dialogs and popup windows in front of the screen are printed after it and take the commands first.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {Start.Services.class, Start.Lens.class, Start.Radio.class, Start.Web.class}, qualifiers = "w360dp-h780dp") // a phone of today's size
@LazyApplication(LazyApplication.LazyLoad.ON)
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
	private int pushes;
	private long clock = System.currentTimeMillis();
	/** The phone's network while it is connected. */
	private NetworkInfo network;

	@Test
	public void run() throws Exception {
		// the phone: what the app kept before a restart, external storage mounted, a photo in the gallery
		Path phone = RuntimeEnvironment.getTempDirectory().createIfNotExists("phone").getParent();
		copy(Paths.get(PROCESS_ENDED), phone);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		SystemClock.setCurrentTimeMillis(java.time.Instant.now().toEpochMilli()); // the phone's clock shows the date and time
		ShadowAlarmManager.setAutoSchedule(true); // alarms go off at their time
		ShadowMediaPlayer.setMediaInfoProvider(sound -> new ShadowMediaPlayer.MediaInfo(3000, 0)); // sounds play, three seconds each
		Device.photos.add(Device.photo(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera/IMG_0001.jpg")));
		for (int type : new int[] {RingtoneManager.TYPE_RINGTONE, RingtoneManager.TYPE_NOTIFICATION, RingtoneManager.TYPE_ALARM}) {
			RingtoneManager.setActualDefaultRingtoneUri(RuntimeEnvironment.getApplication(), type, Device.RINGTONE); // the phone's sound for each
		}
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		Robolectric.setupContentProvider(Device.class, MediaStore.AUTHORITY);
		Robolectric.setupContentProvider(Device.class, ContactsContract.AUTHORITY);
		open(launch, null);
		print();
		for (String line; (line = readLine()) != null;) {
			String[] words = line.trim().split("\\s+", 3);
			if (words[0].isEmpty()) continue;
			if (words[0].equals("quit")) break;
			try {
				String arg = line.trim().substring(words[0].length()).trim();
				Matcher by = Pattern.compile("(.*\\S)\\s+(-?\\d+)\\s+(-?\\d+)").matcher(arg);
				Matcher nth = Pattern.compile("(.*\\S)\\s+(\\d{1,4})").matcher(arg);
				boolean numbered = words[0].matches("click|longclick|scroll") && nth.matches() && find(arg, 1) == null;
				int n = numbered ? Integer.parseInt(nth.group(2)) : 1;
				if (numbered) arg = nth.group(1);
				if (words[0].matches("click|longclick|scroll") && words.length > 1) {
					View v = find(arg, n);
					if (v == null) System.out.println("no such view: " + arg + (n > 1 ? " (" + n + ")" : ""));
					else if (words[0].equals("scroll")) {
						if (!scroll(v)) System.out.println("(nothing to scroll)");
					}
					else tap(v, words[0].equals("longclick"));
				} else if (words[0].equals("drag") && by.matches()) {
					View v = find(by.group(1), 1);
					if (v == null) System.out.println("no such view: " + by.group(1));
					else drag(v, Integer.parseInt(by.group(2)), Integer.parseInt(by.group(3)));
				} else if (words[0].equals("type") && words.length > 2) {
					// type <id> <n> <text> types into the n-th of several fields with that id
					Matcher at = Pattern.compile("(\\d{1,4})\\s+(.*)").matcher(words[2]);
					boolean several = at.matches() && find(words[1], 2) != null;
					View v = find(words[1], several ? Integer.parseInt(at.group(1)) : 1);
					if (v instanceof TextView) ((TextView) v).setText(several ? at.group(2) : words[2]);
					else System.out.println("no text field: " + words[1]);
				} else if (words[0].equals("swipe") && words.length > 1) {
					View v = find(words[1], 1);
					if (v instanceof ViewPager) ((ViewPager) v).setCurrentItem(((ViewPager) v).getCurrentItem() + 1);
					else System.out.println("no pager: " + words[1]);
				} else if (words[0].equals("sms") && words.length > 1) {
					RuntimeEnvironment.getApplication().sendBroadcast(new Intent("android.provider.Telephony.SMS_RECEIVED")
							.putExtra("pdus", new Object[] {pdu("10690000", arg)}).putExtra("format", "3gpp"));
				} else if (words[0].equals("push") && words.length > 1) {
					// as the push SDK does: a custom message, or a notification that is shown and then tapped
					boolean message = words[1].equals("message");
					String json = message ? arg.substring(7).trim() : arg;
					String title = new org.json.JSONObject(json).optString("TITLE");
					Intent push = new Intent().addCategory(RuntimeEnvironment.getApplication().getPackageName())
							.putExtra(JPushInterface.EXTRA_EXTRA, json).putExtra(JPushInterface.EXTRA_NOTIFICATION_ID, ++pushes);
					if (message) push.setAction(JPushInterface.ACTION_MESSAGE_RECEIVED).putExtra(JPushInterface.EXTRA_TITLE, title).putExtra(JPushInterface.EXTRA_MESSAGE, title);
					else push.putExtra(JPushInterface.EXTRA_NOTIFICATION_TITLE, title).putExtra(JPushInterface.EXTRA_ALERT, title);
					RuntimeEnvironment.getApplication().sendBroadcast(message ? push : new Intent(push).setAction(JPushInterface.ACTION_NOTIFICATION_RECEIVED));
					if (!message) {
						settle();
						RuntimeEnvironment.getApplication().sendBroadcast(push.setAction(JPushInterface.ACTION_NOTIFICATION_OPENED));
					}
				} else if (words[0].equals("scan") && words.length > 1) {
					// the camera is pointed at a QR code with this text: the preview's surface is made, and the frame the app asks for shows the code
					Lens.surfaces(root());
					settle();
					if (!Lens.look(arg)) System.out.println("(no camera is looking)");
				} else if (words[0].equals("network") && words.length > 1 && words[1].matches("on|off")) {
					// the phone's network goes away (off) or comes back (on), and the phone tells the apps with CONNECTIVITY_CHANGE
					ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
					boolean on = words[1].equals("on");
					if (network == null) network = connectivity.getActiveNetworkInfo();
					shadowOf(connectivity).setActiveNetworkInfo(on ? network : null);
					RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, !on));
				} else if (words[0].equals("wechat") && words.length > 1 && words[1].matches("get|show")) {
					// WeChat opens the app's WeChat activity (its wxapi.WXEntryActivity) with a request: 3 asks for a message, 4 shows one with this app data
					String app = RuntimeEnvironment.getApplication().getPackageName();
					Intent request = new Intent().putExtra("_wxapi_command_type", words[1].equals("get") ? 3 : 4);
					if (!words[1].equals("get")) request.putExtra("_wxappextendobject_extInfo", words.length > 2 ? words[2] : "");
					for (android.content.pm.ActivityInfo a : RuntimeEnvironment.getApplication().getPackageManager().getPackageInfo(app, android.content.pm.PackageManager.GET_ACTIVITIES).activities) {
						if (a.name.endsWith(".wxapi.WXEntryActivity")) request.setClassName(app, a.name);
					}
					open(request, null);
				} else if (words[0].equals("restart")) {
					// the process ends (what the app wrote stays on the phone) and ./start starts the launcher again
					try (Stream<Path> old = Files.walk(Paths.get(PROCESS_ENDED))) {
						old.sorted(java.util.Comparator.reverseOrder()).forEach(f -> f.toFile().delete());
					} catch (IOException e) {
						// nothing kept yet
					}
					copy(phone, Paths.get(PROCESS_ENDED));
					System.out.println("(the app's process ended)");
					System.exit(3);
				} else if (words[0].equals("back")) {
					View front = null;
					for (View f : windows()) if (front == null && !flag(f, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)) front = f;
					Activity tab = tab();
					if (front != null) pressBack(front);
					else if (tab != null) {
						pressBack(tab.getWindow().getDecorView());
						if (tab.isFinishing()) current().finish();
					} else pressBack(current().getWindow().getDecorView());
				} else if (!words[0].equals("screen")) {
					System.out.println("commands: click|longclick|scroll <id or text> [n], type <id> [n] <text>, drag <id or text> <dx> <dy>, swipe <pager id>, back, sms <text>, push [message] <json>, scan <text>, network off|on, wechat get|show <text>, restart, screen, quit");
					continue;
				}
				settle();
			} catch (RuntimeException | org.json.JSONException | android.content.pm.PackageManager.NameNotFoundException e) {
				Throwable cause = e;
				while (cause.getCause() != null) cause = cause.getCause();
				System.out.println("the app threw: " + e + (cause == e ? "" : ", from " + cause));
				int shown = 0;
				for (StackTraceElement f : cause.getStackTrace()) {
					if (shown < 4 && !f.getClassName().matches("(java|jdk|sun|android|com\\.android|org\\.robolectric|org\\.junit|start)\\..*")) {
						System.out.println("    at " + f);
						shown++;
					}
				}
			}
			print();
		}
	}

	/**
	 * The phone's services, as its system runs them: a started service is created once and gets each start on the main
	 * thread (onStartCommand); a bound one hands its binder to the caller's connection; it ends (onDestroy) when it is
	 * stopped, by a caller or itself, and no connection is left.
	 */
	@Implements(className = ShadowContextImpl.CLASS_NAME, isInAndroidSdk = false)
	public static class Services extends ShadowContextImpl {
		static final Map<String, ServiceController<? extends Service>> running = new HashMap<>();
		static final Map<String, IBinder> binders = new HashMap<>();
		static final Map<ServiceConnection, String> connections = new HashMap<>();
		static final List<String> started = new ArrayList<>();
		static int startId;

		private static String name(Intent intent) {
			android.content.pm.ResolveInfo r = RuntimeEnvironment.getApplication().getPackageManager().resolveService(intent, 0);
			return r == null ? null : r.serviceInfo.name;
		}

		private static Service service(String name, Intent intent) {
			if (!running.containsKey(name)) {
				try {
					running.put(name, Robolectric.buildService(Class.forName(name).asSubclass(Service.class), intent));
				} catch (ClassNotFoundException e) {
					throw new IllegalStateException(e);
				}
				running.get(name).create();
			}
			return running.get(name).get();
		}

		@Implementation
		protected ComponentName startService(Intent intent) {
			String name = name(intent);
			if (name == null) return null;
			new Handler(Looper.getMainLooper()).post(() -> {
				if (!started.contains(name)) started.add(name);
				service(name, intent).onStartCommand(intent, 0, ++startId);
			});
			return new ComponentName(RuntimeEnvironment.getApplication().getPackageName(), name);
		}

		@Implementation
		protected boolean stopService(Intent intent) {
			String name = name(intent);
			boolean was = started.remove(name);
			end();
			return was;
		}

		@Implementation
		protected boolean bindService(Intent intent, ServiceConnection connection, int flags) {
			String name = name(intent);
			if (name == null) return false;
			connections.put(connection, name);
			new Handler(Looper.getMainLooper()).post(() -> {
				if (connections.get(connection) != name) return;
				if (!binders.containsKey(name)) binders.put(name, service(name, intent).onBind(intent));
				IBinder binder = binders.get(name);
				connection.onServiceConnected(new ComponentName(RuntimeEnvironment.getApplication().getPackageName(), name), binder);
			});
			return true;
		}

		@Implementation
		protected void unbindService(ServiceConnection connection) {
			String name = connections.remove(connection);
			if (name == null) throw new IllegalArgumentException("Service not registered: " + connection);
			end();
		}

		/** Ends each service that is neither started (or has stopped itself) nor bound. */
		static void end() {
			for (String n : new ArrayList<>(running.keySet())) {
				if (shadowOf(running.get(n).get()).isStoppedBySelf()) started.remove(n);
				if (started.contains(n) || connections.containsValue(n)) continue;
				if (binders.remove(n) != null) running.get(n).get().onUnbind(new Intent());
				running.remove(n).get().onDestroy();
			}
		}
	}

	/** The phone's camera: it keeps the camera that waits for a preview frame, so that a frame can show what it looks at. */
	@Implements(Camera.class)
	public static class Lens extends ShadowCamera {
		static Camera waiting;
		@RealObject Camera real;

		@Implementation
		protected void setOneShotPreviewCallback(Camera.PreviewCallback callback) {
			waiting = callback == null ? null : real;
			super.setOneShotPreviewCallback(callback);
		}

		/** Makes the surface of each preview (SurfaceView) on the screen, as the phone does once it shows. */
		static void surfaces(View v) {
			if (v instanceof SurfaceView) {
				for (SurfaceHolder.Callback c : new ArrayList<>(shadowOf((SurfaceView) v).getFakeSurfaceHolder().getCallbacks())) c.surfaceCreated(((SurfaceView) v).getHolder());
			}
			for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) surfaces(((ViewGroup) v).getChildAt(i));
		}

		/** The next preview frame (NV21, white) shows a QR code with this text in its middle; false when no camera waits for one. */
		static boolean look(String text) throws com.google.zxing.WriterException {
			if (waiting == null) return false;
			Camera camera = waiting;
			Camera.Size size = camera.getParameters().getPreviewSize();
			byte[] frame = new byte[size.width * size.height * 3 / 2];
			java.util.Arrays.fill(frame, (byte) 255);
			int side = Math.min(size.width, size.height) / 2;
			com.google.zxing.common.BitMatrix code = new com.google.zxing.qrcode.QRCodeWriter().encode(text, com.google.zxing.BarcodeFormat.QR_CODE, side, side);
			for (int y = 0; y < side; y++) {
				for (int x = 0; x < side; x++) {
					if (code.get(x, y)) frame[(size.height - side) / 2 * size.width + y * size.width + (size.width - side) / 2 + x] = 0;
				}
			}
			waiting = null;
			shadowOf(camera).invokePreviewCallback(frame);
			return true;
		}
	}

	/** The phone's radio: it has a device id (IMEI), as a phone has. */
	@Implements(TelephonyManager.class)
	public static class Radio extends ShadowTelephonyManager {
		@Implementation
		@Override
		protected String getDeviceId() {
			String id = super.getDeviceId();
			return id != null ? id : "860000012345673";
		}
	}

	/** The phone's WebView: a form it posts (postUrl) goes to the address, and the page shows what the server answers. */
	@Implements(WebView.class)
	public static class Web extends ShadowWebView {
		@RealObject WebView real;

		@Implementation
		protected void postUrl(String url, byte[] body) {
			try {
				java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
				c.setDoOutput(true);
				c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				c.getOutputStream().write(body);
				String page = new String((c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()).readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
				real.loadDataWithBaseURL(url, page, "text/html", "utf-8", null);
			} catch (IOException e) {
				if (getWebViewClient() != null) getWebViewClient().onReceivedError(real, WebViewClient.ERROR_CONNECT, e.toString(), url);
			}
		}
	}

	/** Where the phone keeps the app's files (preferences, databases, files, external storage) while its process has ended. */
	static final String PROCESS_ENDED = "target/phone";

	/** Copies the tree at from over the one at to (nothing when from is missing). */
	private static void copy(Path from, Path to) throws IOException {
		if (!Files.isDirectory(from)) return;
		try (Stream<Path> files = Files.walk(from)) {
			for (Path f : (Iterable<Path>) files::iterator) {
				Path t = to.resolve(from.relativize(f).toString());
				if (Files.isDirectory(f)) Files.createDirectories(t);
				else Files.copy(f, t, StandardCopyOption.REPLACE_EXISTING);
			}
		}
	}

	/** A line of standard input, read a byte at a time so that what follows stays for the process after a restart. */
	private static String readLine() throws IOException {
		java.io.ByteArrayOutputStream line = new java.io.ByteArrayOutputStream();
		FileInputStream in = new FileInputStream(FileDescriptor.in);
		for (int b; (b = in.read()) != '\n'; line.write(b)) {
			if (b < 0) return line.size() == 0 ? null : line.toString("UTF-8");
		}
		return line.toString("UTF-8");
	}

	/**
	 * The phone's own apps, as one small stand-in: the gallery's photos (MediaStore) and the phone book (contacts) as
	 * content providers, and what the camera, the gallery, crop, the ringtone picker and the contact picker answer to the app's request.
	 */
	public static class Device extends ContentProvider {
		static final List<File> photos = new ArrayList<>();
		static final String[][] contacts = {{"张伟", "13900139000"}, {"李娜", "13700137000"}};
		/** The phone's one ringtone, its default sound. */
		static final Uri RINGTONE = Uri.parse("content://" + MediaStore.AUTHORITY + "/internal/audio/media/1");

		/** A small placeholder photo, one solid colour, written to this file. */
		static File photo(File f) throws IOException {
			f.getParentFile().mkdirs();
			java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(160, 120, java.awt.image.BufferedImage.TYPE_INT_RGB);
			java.awt.Graphics g = image.getGraphics();
			g.setColor(new java.awt.Color(0x4a90d9));
			g.fillRect(0, 0, 160, 120);
			javax.imageio.ImageIO.write(image, "jpg", f);
			return f;
		}

		/** The answer of the phone's camera, gallery, crop or contact picker to this request, or null when none takes it. */
		static Intent answer(Intent request) {
			try {
				return answerOrThrow(request);
			} catch (IOException e) {
				throw new java.io.UncheckedIOException(e);
			}
		}

		private static Intent answerOrThrow(Intent request) throws IOException {
			if (Intent.ACTION_CHOOSER.equals(request.getAction())) request = request.getParcelableExtra(Intent.EXTRA_INTENT);
			String action = String.valueOf(request.getAction()), kind = request.getType() + " " + request.getData();
			Uri out = request.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
			if (action.equals(MediaStore.ACTION_IMAGE_CAPTURE) || action.equals("com.android.camera.action.CROP")) {
				System.out.println("(the phone's " + (action.endsWith("CROP") ? "crop" : "camera") + " answers with a photo" + (out == null ? ")" : " in " + out + ")"));
				if (out == null || request.getBooleanExtra("return-data", false)) {
					Bitmap thumbnail = Bitmap.createBitmap(request.getIntExtra("outputX", 160), request.getIntExtra("outputY", 120), Bitmap.Config.ARGB_8888);
					thumbnail.eraseColor(0xff4a90d9);
					return new Intent().putExtra("data", thumbnail);
				}
				File shot = photo(File.createTempFile("shot", ".jpg"));
				try (java.io.OutputStream o = "file".equals(out.getScheme()) ? new java.io.FileOutputStream(out.getPath())
						: RuntimeEnvironment.getApplication().getContentResolver().openOutputStream(out)) {
					Files.copy(shot.toPath(), o);
				}
				return new Intent().setData(out);
			}
			if (action.equals(Intent.ACTION_VIEW) && String.valueOf(request.getData()).startsWith("http")) {
				// the browser: fetches the address and shows (or downloads) what it gets
				java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(request.getDataString()).openConnection();
				String got = new String((c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()).readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
				System.out.println("(the phone's browser opens " + request.getData() + ": " + c.getResponseCode() + " " + got.substring(0, Math.min(got.length(), 300)).replace('\n', ' ') + ")");
				return new Intent();
			}
			if (action.equals(RingtoneManager.ACTION_RINGTONE_PICKER)) {
				// the ringtone picker: the phone's sound of the asked type is picked
				Uri tone = RingtoneManager.getActualDefaultRingtoneUri(RuntimeEnvironment.getApplication(), request.getIntExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_RINGTONE));
				System.out.println("(the phone's ringtone picker answers " + tone + ")");
				return new Intent().putExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI, tone);
			}
			if (!action.matches(Intent.ACTION_PICK + "|" + Intent.ACTION_GET_CONTENT + "|" + Intent.ACTION_OPEN_DOCUMENT)) return null;
			boolean people = kind.contains("contacts") || kind.contains("phone");
			if (!people && !kind.contains("image") && !kind.contains("media") && !kind.contains("*/*")) return null;
			Uri picked = people ? Uri.parse("content://" + ContactsContract.AUTHORITY + "/data/1") : ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1);
			System.out.println("(the phone's " + (people ? "contacts answer " + contacts[0][0] : "gallery answers " + photos.get(0).getName()) + ": " + picked + ")");
			return new Intent().setData(picked);
		}

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			boolean people = ContactsContract.AUTHORITY.equals(uri.getAuthority());
			if (uri.getPath().contains("/audio/")) {
				// the ringtone: its title
				MatrixCursor tone = new MatrixCursor(projection != null ? projection : new String[] {"_id", "title"});
				Object[] row = new Object[tone.getColumnCount()];
				for (int k = 0; k < row.length; k++) row[k] = tone.getColumnName(k).equals("_id") ? 1 : tone.getColumnName(k).equals("title") ? "经典铃声" : null;
				tone.addRow(row);
				return tone;
			}
			String[] columns = projection != null ? projection : people ? new String[] {"_id", "display_name", "data1"} : new String[] {"_id", "_data", "_display_name", "mime_type"};
			String id = uri.getLastPathSegment() != null && uri.getLastPathSegment().matches("\\d+") ? uri.getLastPathSegment() : null;
			MatrixCursor c = new MatrixCursor(columns);
			for (int i = 0; i < (people ? contacts.length : photos.size()); i++) {
				if (id != null && Integer.parseInt(id) != i + 1) continue;
				Object[] row = new Object[columns.length];
				for (int k = 0; k < columns.length; k++) {
					String column = columns[k];
					row[k] = column.equals("_id") ? i + 1 : column.equals("_data") && !people ? photos.get(i).getPath()
							: column.endsWith("display_name") ? people ? contacts[i][0] : photos.get(i).getName()
							: column.equals("data1") && people ? contacts[i][1] : column.startsWith("date_") && !people ? photos.get(i).lastModified() / 1000
							: column.equals("mime_type") ? getType(uri) : null;
				}
				c.addRow(row);
			}
			return c;
		}

		@Override
		public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
			return ParcelFileDescriptor.open(photos.get(Integer.parseInt(uri.getLastPathSegment()) - 1), ParcelFileDescriptor.MODE_READ_ONLY);
		}

		@Override
		public String getType(Uri uri) {
			return ContactsContract.AUTHORITY.equals(uri.getAuthority()) ? "vnd.android.cursor.item/phone_v2" : "image/jpeg";
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	/** A 3GPP SMS-DELIVER PDU as a phone's radio receives it: the sender, the time and the text in UCS-2. */
	private static byte[] pdu(String from, String text) {
		java.io.ByteArrayOutputStream pdu = new java.io.ByteArrayOutputStream();
		String digits = from.length() % 2 == 0 ? from : from + "F";
		pdu.write(0); // no service centre
		pdu.write(0x04); // SMS-DELIVER, no more messages
		pdu.write(from.length());
		pdu.write(0x81);
		for (int i = 0; i < digits.length(); i += 2) pdu.write(Character.digit(digits.charAt(i + 1), 16) << 4 | Character.digit(digits.charAt(i), 16));
		pdu.write(0); // protocol
		pdu.write(0x08); // UCS-2
		java.time.ZonedDateTime t = java.time.ZonedDateTime.now(java.time.ZoneOffset.ofHours(8));
		for (int v : new int[] {t.getYear() % 100, t.getMonthValue(), t.getDayOfMonth(), t.getHour(), t.getMinute(), t.getSecond(), 32}) pdu.write(v % 10 << 4 | v / 10);
		byte[] ud = text.getBytes(java.nio.charset.StandardCharsets.UTF_16BE);
		pdu.write(ud.length);
		pdu.write(ud, 0, ud.length);
		return pdu.toByteArray();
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
		try {
			stack.push(Robolectric.buildActivity(activityClass(intent), intent).setup());
		} catch (RuntimeException e) {
			// the screen that threw is not shown: the one before it comes back
			if (!stack.isEmpty()) stack.peek().restart().resume();
			throw e;
		}
		if (logged != null) started.put(current(), logged);
		settle();
	}

	/**
	 * Runs the main looper until it and the app's other threads have been idle for half a second (at most half a minute), the app's
	 * clock following the real one, then opens what was started and closes what finished.
	 */
	private void settle() {
		long deadline = System.currentTimeMillis() + 30000;
		for (int i = 0; i < 50; i++) {
			for (int quiet = 0; quiet < 10; quiet++) {
				if ((!shadowOf(Looper.getMainLooper()).isIdle() || busy()) && System.currentTimeMillis() < deadline) quiet = 0;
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
			Services.end();
			ShadowActivity.IntentForResult logged = stack.isEmpty() ? null : shadowOf(current()).getNextStartedActivityForResult();
			Intent next = logged == null || logged.intent.getComponent() != null ? logged == null ? null : logged.intent
					: new Intent(logged.intent).setComponent(resolve(logged.intent));
			if (next != null && next.getComponent() != null) {
				open(next, logged.requestCode >= 0 ? logged.intent : null);
				continue;
			}
			if (next != null) {
				Intent answer = Device.answer(logged.intent);
				if (answer == null) System.out.println("(no app on the phone takes " + logged.intent + ")");
				else if (logged.requestCode >= 0) shadowOf(tab() != null ? tab() : current()).receiveResult(logged.intent, Activity.RESULT_OK, answer);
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
				stack.peek().restart().resume();
				continue;
			}
			return;
		}
	}

	/** Whether another thread of the app runs (its code, an HTTP call) or sleeps, so that a user would wait for its work; idle pool and looper threads wait. */
	private static boolean busy() {
		for (Map.Entry<Thread, StackTraceElement[]> t : Thread.getAllStackTraces().entrySet()) {
			Thread.State state = t.getKey().getState();
			StackTraceElement[] s = t.getValue();
			if (t.getKey() != Thread.currentThread() && t.getKey().getThreadGroup() == Thread.currentThread().getThreadGroup()
					&& (state == Thread.State.RUNNABLE || state == Thread.State.BLOCKED || s.length > 0 && s[0].getClassName().equals("java.lang.Thread") && s[0].getMethodName().equals("sleep"))) return true;
		}
		return false;
	}

	private ComponentName resolve(Intent intent) {
		android.content.pm.ResolveInfo r = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
		return r == null ? null : new ComponentName(r.activityInfo.packageName, r.activityInfo.name);
	}

	/** The activity's window (the shown tab's stands in its tab content). */
	private View root() {
		return current().getWindow().getDecorView();
	}

	/** The shown windows in front of the current activity: its dialogs and popup windows, the front-most first. */
	private List<View> windows() {
		List<View> front = new ArrayList<>();
		List<View> screens = new ArrayList<>();
		for (ActivityController<? extends Activity> a : stack) screens.add(a.get().getWindow().getDecorView());
		for (Map<Integer, ActivityController<? extends Activity>> t : tabs.values()) {
			for (ActivityController<? extends Activity> a : t.values()) screens.add(a.get().getWindow().getDecorView());
		}
		for (View w : WindowManagerGlobal.getInstance().getWindowViews()) {
			if (screens.contains(w) || w.getVisibility() != View.VISIBLE || !(w.getLayoutParams() instanceof WindowManager.LayoutParams)
					|| ((WindowManager.LayoutParams) w.getLayoutParams()).type == WindowManager.LayoutParams.TYPE_TOAST) continue;
			android.content.Context c = w.getContext();
			while (!(c instanceof Activity) && c instanceof android.content.ContextWrapper && ((android.content.ContextWrapper) c).getBaseContext() != c) {
				c = ((android.content.ContextWrapper) c).getBaseContext();
			}
			if (!(c instanceof Activity) || c == current() || c == tab() || ((Activity) c).getParent() == current()) front.add(0, w);
		}
		return front;
	}

	private static boolean flag(View window, int flag) {
		return (((WindowManager.LayoutParams) window.getLayoutParams()).flags & flag) != 0;
	}

	/** The n-th view (from 1) with this id name or text, in the windows a touch reaches: those in front down to the first modal one, then the activity. */
	private View find(String key, int n) {
		List<View> found = new ArrayList<>();
		List<View> roots = new ArrayList<>();
		for (View w : windows()) {
			roots.add(w);
			if (!flag(w, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)) break;
		}
		if (roots.isEmpty() || flag(roots.get(roots.size() - 1), WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)) roots.add(root());
		for (View r : roots) find(r, key, found);
		return found.size() < n ? null : found.get(n - 1);
	}

	/** A tap: the nearest clickable view takes it, else the row of the list or grid it stands in takes an item click (a long press likewise). */
	private void tap(View v, boolean longPress) {
		for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
			if (longPress ? p.isLongClickable() : p.isClickable() || p.hasOnClickListeners()) {
				if (!p.isEnabled()) System.out.println("(not enabled)");
				else if (longPress) p.performLongClick();
				else p.performClick();
				return;
			}
			if (p.getParent() instanceof AdapterView && !(p.getParent() instanceof Spinner)) {
				AdapterView<?> list = (AdapterView<?>) p.getParent();
				int at = list.getPositionForView(p);
				if (!longPress) list.performItemClick(p, at, list.getItemIdAtPosition(at));
				else if (list instanceof AbsListView) ReflectionHelpers.callInstanceMethod(AbsListView.class, list, "performLongPress", ClassParameter.from(View.class, p),
						ClassParameter.from(int.class, at), ClassParameter.from(long.class, list.getItemIdAtPosition(at)));
				else if (list.getOnItemLongClickListener() != null) list.getOnItemLongClickListener().onItemLongClick(list, p, at, list.getItemIdAtPosition(at));
				return;
			}
		}
		System.out.println("(nothing there takes a " + (longPress ? "long press)" : "click)"));
	}

	/** Scrolls the list or scroll view (the view itself or the first one inside it) on by its height, as a finger's fling would. */
	private static boolean scroll(View v) {
		if (v instanceof AbsListView) {
			AbsListView list = (AbsListView) v;
			ReflectionHelpers.callInstanceMethod(AbsListView.class, list, "reportScrollStateChange", ClassParameter.from(int.class, AbsListView.OnScrollListener.SCROLL_STATE_FLING));
			list.scrollListBy(list.getHeight());
			ReflectionHelpers.callInstanceMethod(AbsListView.class, list, "reportScrollStateChange", ClassParameter.from(int.class, AbsListView.OnScrollListener.SCROLL_STATE_IDLE));
			return true;
		} else if (v instanceof ScrollView || v instanceof HorizontalScrollView) {
			v.scrollBy(v instanceof ScrollView ? 0 : v.getWidth(), v instanceof ScrollView ? v.getHeight() : 0);
			return true;
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			if (scroll(((ViewGroup) v).getChildAt(i))) return true;
		}
		return false;
	}

	/** A finger put on the middle of the view, moved by dx, dy pixels in a fifth of a second, and lifted. */
	private void drag(View v, int dx, int dy) {
		int[] at = new int[2];
		v.getLocationInWindow(at);
		float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
		long down = SystemClock.uptimeMillis();
		for (int i = 0; i <= 11; i++) {
			int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 11 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
			float step = Math.min(i, 10) / 10f;
			MotionEvent e = MotionEvent.obtain(down, down + Math.min(i, 10) * 20, action, x + dx * step, y + dy * step, 0);
			v.getRootView().dispatchTouchEvent(e);
			e.recycle();
		}
	}

	/** The shown tab's window stands in the TabActivity's tab content, as LocalActivityManager would put it there. */
	private View tabContent(View v) {
		Activity tab = v.getId() == android.R.id.tabcontent && v.getRootView() == current().getWindow().getDecorView() ? tab() : null;
		return tab == null ? null : tab.getWindow().getDecorView();
	}

	private void find(View v, String key, List<View> found) {
		if (v.getVisibility() != View.VISIBLE) return;
		if (tabContent(v) != null) {
			find(tabContent(v), key, found);
			return;
		}
		if (key.equals(idName(v)) || v instanceof TextView && key.equals(((TextView) v).getText().toString())
				|| v instanceof EditText && ((EditText) v).length() == 0 && key.equals(String.valueOf(((EditText) v).getHint()))) found.add(v);
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) find(g.getChildAt(i), key, found);
		}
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
		List<View> front = windows();
		for (int i = front.size() - 1; i >= 0; i--) {
			int type = ((WindowManager.LayoutParams) front.get(i).getLayoutParams()).type;
			System.out.println("--- " + (type >= WindowManager.LayoutParams.FIRST_SUB_WINDOW && type <= WindowManager.LayoutParams.LAST_SUB_WINDOW ? "popup" : "dialog"));
			print(front.get(i), 1);
		}
		System.out.println("===");
		System.out.flush();
	}

	/** The text that a view of the app's own draws itself inside its bounds (a picker's numbers), in the order it draws it. */
	private static String drawn(View v) {
		if (v instanceof ViewGroup || v.getClass().getName().startsWith("android.") || v.getWidth() == 0 || v.getHeight() == 0) return null;
		StringBuilder text = new StringBuilder();
		Canvas canvas = new Canvas(Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888)) {
			@Override
			public void drawText(String s, float x, float y, Paint paint) {
				// what falls inside the view shows
				if (y > 0 && y - paint.getTextSize() < v.getHeight()) text.append(text.length() == 0 ? "" : " ").append(s);
			}

			@Override
			public void drawText(char[] s, int index, int count, float x, float y, Paint paint) {
				drawText(new String(s, index, count), x, y, paint);
			}

			@Override
			public void drawText(CharSequence s, int start, int end, float x, float y, Paint paint) {
				drawText(s.subSequence(start, end).toString(), x, y, paint);
			}
		};
		try {
			v.draw(canvas);
		} catch (RuntimeException e) {
			return null;
		}
		return text.toString();
	}

	private void print(View v, int depth) {
		if (v.getVisibility() != View.VISIBLE) return;
		String id = idName(v);
		String text = v instanceof TextView ? ((TextView) v).getText().toString() : null;
		if (v instanceof EditText && text.isEmpty() && ((EditText) v).getHint() != null) text = "[" + ((EditText) v).getHint() + "]";
		if (v instanceof android.webkit.WebView) text = "<" + ((android.webkit.WebView) v).getUrl() + ">";
		// a page loaded from HTML data draws that HTML's text
		if (v instanceof android.webkit.WebView && ((android.webkit.WebView) v).getUrl() == null && shadowOf((android.webkit.WebView) v).getLastLoadDataWithBaseURL() != null)
			text = String.valueOf(shadowOf((android.webkit.WebView) v).getLastLoadDataWithBaseURL().data).replaceAll("<[^>]*>", "");
		if (text == null) text = drawn(v);
		if (id != null || text != null && !text.isEmpty()) {
			System.out.println("  ".repeat(Math.min(depth, 20)) + v.getClass().getSimpleName()
					+ (id == null ? "" : " #" + id) + (text == null || text.isEmpty() ? "" : " \"" + text.replace('\n', ' ') + "\"")
					+ (v instanceof android.widget.Checkable && ((android.widget.Checkable) v).isChecked() ? " (checked)" : ""));
		}
		if (tabContent(v) != null) print(tabContent(v), depth + 1);
		else if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) print(g.getChildAt(i), depth + 1);
		}
	}
}
