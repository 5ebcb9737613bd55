/*
 * A bound service that hands out one of two binders, chosen by the integer extra "AIDLType" on the
 * bind intent. A value of 2 returns the CommunityMessenger stub, 1 returns the RemoteMessenger
 * stub, and a missing extra or any other value returns null. Both binders are built once in the
 * constructor, each receiving this service, so all clients asking for one type share a single
 * instance.
 */
package cn.com.lanrerex.patient.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import cn.com.lanrerex.community.aidl.CommunityMessenger;
import cn.com.lanrerex.kkzx.base.remote.RemoteMessenger;

public class MessengerService extends Service {

	private final String typeKey = "AIDLType";
	private final int remoteBinderType = 1;
	private final int communityBinderType = 2;

	public MessengerService() {
		messengerBinder = new CommunityMessengerBinder(this);
		aidlBinder = new RemoteMessengerBinder(this);
	}

	private final CommunityMessenger.CommunityMessengerStub messengerBinder;

	private final RemoteMessenger.RemoteMessengerStub aidlBinder;

	@Override
	public void onCreate() {
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public void onDestroy() {
	}

	@Override
	public IBinder onBind(Intent intent) {
		if (intent.getIntExtra(typeKey, 0) == communityBinderType) {
			return messengerBinder;
		} else if (intent.getIntExtra(typeKey, 0) == remoteBinderType) {
			return aidlBinder;
		}

		return null;
	}

	@Override
	public boolean onUnbind(Intent intent) {
		return super.onUnbind(intent);
	}
}
