// Stand-in for the Yuntongxun IM SDK (ECSDK), which no registry serves. Replaces the IM cloud with an in-process hub keyed by user id: a message
// sent to a user reaches that user's chat listener at once when that user is logged in here, and
// otherwise waits in the hub until that user logs in (delivered as offline messages). Addresses may
// carry the "appId#" prefix the app adds; the hub keys on the part after '#'. Callbacks run on the
// main thread. Messages from outside this device (a doctor's answer) come from the IM cloud, which the
// replacement server (kkol.server, /_stub/im) stands in for: while a user is logged in they are fetched
// each second and received like the hub's own. After a logout with NotifyMode.IN_NOTIFY (the app exits) they are still
// fetched for that user and wake the app's notify receiver (ECNotifyReceiver), as the SDK does for an app not running.
// When the phone's network goes away the connection fails (CONNECT_FAILED) and the user is off the cloud until the next login.
package com.yuntongxun.ecsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.yuntongxun.ecsdk.booter.ECNotifyReceiver;
import com.yuntongxun.ecsdk.im.ECImageMessageBody;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class ECDevice {
	public enum ECConnectState {
		CONNECTING, CONNECT_SUCCESS, CONNECT_FAILED
	}

	public enum NotifyMode {
		IN_NOTIFY, NOT_NOTIFY
	}

	public interface InitListener {
		void onInitialized();

		void onError(Exception e);
	}

	public interface OnECDeviceConnectListener {
		void onConnect();

		void onDisconnect(ECError error);

		void onConnectState(ECConnectState state, ECError error);
	}

	public interface OnLogoutListener {
		void onLogout();
	}

	private static final Handler MAIN = new Handler(Looper.getMainLooper());
	private static final Map<String, List<ECMessage>> MAILBOX = new HashMap<String, List<ECMessage>>();
	private static long nextId = 1;
	private static boolean initialized;
	private static String user;
	private static String notifyUser; // logged out with IN_NOTIFY: its messages wake the notify receiver
	private static Context appContext;
	private static ECChatManager chatManager;
	private static OnChatReceiveListener chatListener;
	private static OnECDeviceConnectListener connectListener;

	public static synchronized boolean isInitialized() {
		return initialized;
	}

	public static void initial(Context context, final InitListener listener) {
		synchronized (ECDevice.class) {
			initialized = true;
			appContext = context.getApplicationContext();
		}
		MAIN.post(new Runnable() {
			public void run() {
				listener.onInitialized();
			}
		});
	}

	public static synchronized void unInitial() {
		initialized = false;
		user = null;
		chatManager = null;
	}

	public static synchronized ECChatManager getECChatManager() {
		if (chatManager == null && initialized) {
			chatManager = new ECChatManager();
		}
		return chatManager;
	}

	public static synchronized void setNotifyOptions(ECNotifyOptions options) {
	}

	public static synchronized void setOnChatReceiveListener(OnChatReceiveListener listener) {
		chatListener = listener;
	}

	public static synchronized void setOnDeviceConnectListener(OnECDeviceConnectListener listener) {
		connectListener = listener;
	}

	/** Logs the user in; then the messages waiting for the user are handed over. */
	public static void login(ECInitParams params) {
		final OnECDeviceConnectListener connect;
		final OnChatReceiveListener chat;
		final List<ECMessage> waiting;
		final boolean ok = initialized && params.validate();
		synchronized (ECDevice.class) {
			connect = connectListener;
			chat = chatListener;
			user = ok ? key(params.getUserId()) : null;
			notifyUser = ok ? null : notifyUser;
			waiting = ok && chat != null && MAILBOX.containsKey(user) ? MAILBOX.remove(user) : new ArrayList<ECMessage>();
		}
		if (ok) {
			synchronized (ECDevice.class) {
				logins++;
			}
			startCloud();
		}
		MAIN.post(new Runnable() {
			public void run() {
				if (connect != null) {
					if (ok) {
						connect.onConnect();
					}
					connect.onConnectState(ok ? ECConnectState.CONNECT_SUCCESS : ECConnectState.CONNECT_FAILED,
							ok ? new ECError(200, "") : new ECError(171130, "login parameters incomplete"));
				}
				if (chat != null && !waiting.isEmpty()) {
					chat.onOfflineMessageCount(waiting.size());
					chat.onReceiveOfflineMessage(waiting);
					chat.onReceiveOfflineMessageCompletion();
				}
			}
		});
	}

	private static Thread cloud;
	private static int logins;

	/** Fetches the logged-in user's waiting messages from the IM cloud each second (a daemon thread, started once). */
	private static synchronized void startCloud() {
		if (cloud != null) {
			return;
		}
		cloud = new Thread(new Runnable() {
			public void run() {
				Object tick = new Object();
				int announced = 0; // the login this device last announced to the cloud
				while (true) {
					String me;
					int login;
					boolean wake;
					synchronized (ECDevice.class) {
						me = user != null ? user : notifyUser;
						wake = user == null;
						login = logins;
					}
					if (me != null && !wake && !online()) {
						drop();
					} else if (me != null) {
						fetch(me, login == announced ? "" : "&login=1", wake);
						announced = login;
					}
					synchronized (tick) {
						try {
							tick.wait(1000);
						} catch (InterruptedException e) {
							return;
						}
					}
				}
			}
		}, "im-cloud");
		cloud.setDaemon(true);
		cloud.start();
	}

	private static boolean online() {
		android.net.NetworkInfo network = ((android.net.ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		return network != null && network.isConnected();
	}

	/** The phone's network is gone: the connection to the IM cloud fails and the user is off it until the next login. */
	private static void drop() {
		final OnECDeviceConnectListener connect;
		synchronized (ECDevice.class) {
			user = null;
			connect = connectListener;
		}
		MAIN.post(new Runnable() {
			public void run() {
				if (connect != null) {
					connect.onDisconnect(new ECError(171505, "network unavailable"));
					connect.onConnectState(ECConnectState.CONNECT_FAILED, new ECError(171505, "network unavailable"));
				}
			}
		});
	}

	/** This device, as the IM cloud tells it from others where the same user logged in. */
	private static final String DEVICE = UUID.randomUUID().toString();

	private static void fetch(final String me, String login, boolean wake) {
		try {
			java.io.InputStream in = new java.net.URL(System.getProperty("kkol.server", "http://127.0.0.1:8080") + "/_stub/im?user="
					+ java.net.URLEncoder.encode(me, "UTF-8") + "&device=" + DEVICE + login).openStream();
			org.json.JSONArray list = new org.json.JSONArray(new String(in.readAllBytes(), "UTF-8"));
			in.close();
			for (int i = 0; i < list.length(); i++) {
				org.json.JSONObject m = list.getJSONObject(i);
				final ECMessage message = ECMessage.createECMessage(ECMessage.Type.TXT);
				message.setBody(new com.yuntongxun.ecsdk.im.ECTextMessageBody(m.getString("text")));
				message.setFrom(m.getString("from"));
				message.setTo(me);
				message.setSessionId(m.getString("from"));
				message.setUserData(m.optString("userData"));
				message.setDirection(ECMessage.Direction.RECEIVE);
				final OnChatReceiveListener chat;
				synchronized (ECDevice.class) {
					message.setId(nextId++);
					message.setMsgId(UUID.randomUUID().toString());
					message.setMsgTime(System.currentTimeMillis());
					chat = wake ? null : chatListener;
					if (wake) {
						MAIN.post(new Runnable() {
							public void run() {
								ECNotifyReceiver.wake(appContext, message);
							}
						});
					} else if (chat == null) {
						if (!MAILBOX.containsKey(me)) {
							MAILBOX.put(me, new ArrayList<ECMessage>());
						}
						MAILBOX.get(me).add(message);
					}
				}
				if (chat != null) {
					MAIN.post(new Runnable() {
						public void run() {
							chat.OnReceivedMessage(message);
						}
					});
				}
			}
		} catch (Exception e) {
			// the cloud is not reachable: nothing arrives
		}
	}

	public static void logout(NotifyMode mode, final OnLogoutListener listener) {
		synchronized (ECDevice.class) {
			notifyUser = mode == NotifyMode.IN_NOTIFY ? user : null;
			user = null;
		}
		MAIN.post(new Runnable() {
			public void run() {
				if (listener != null) {
					listener.onLogout();
				}
			}
		});
	}

	private static String key(String address) {
		return address == null ? null : address.substring(address.indexOf('#') + 1);
	}

	static ECMessage deliver(final ECMessage message, final ECChatManager.OnSendMessageListener listener) {
		final ECError result;
		ECMessage received = null;
		OnChatReceiveListener chat = null;
		synchronized (ECDevice.class) {
			message.setId(nextId++);
			message.setMsgId(UUID.randomUUID().toString());
			message.setMsgTime(System.currentTimeMillis());
			if (user == null) {
				result = new ECError(171139, "not logged in");
			} else if (key(message.getTo()) == null || key(message.getTo()).length() == 0) {
				result = new ECError(170003, "no receiver");
			} else {
				result = new ECError(200, "");
				message.setFrom(user);
				if (message.getSessionId() == null) {
					message.setSessionId(message.getTo());
				}
				if (message.getBody() instanceof ECImageMessageBody) {
					ECImageMessageBody image = (ECImageMessageBody) message.getBody();
					image.setRemoteUrl("file://" + image.getLocalUrl());
				}
				received = message.copy();
				received.setDirection(ECMessage.Direction.RECEIVE);
				received.setSessionId(user);
				String to = key(message.getTo());
				if (to.equals(user) && chatListener != null) {
					chat = chatListener;
				} else {
					if (!MAILBOX.containsKey(to)) {
						MAILBOX.put(to, new ArrayList<ECMessage>());
					}
					MAILBOX.get(to).add(received);
				}
			}
		}
		final ECMessage incoming = received;
		final OnChatReceiveListener receiver = chat;
		MAIN.post(new Runnable() {
			public void run() {
				if (listener != null) {
					listener.onSendMessageComplete(result, message);
				}
				if (receiver != null) {
					receiver.OnReceivedMessage(incoming);
				}
			}
		});
		return message;
	}
}
