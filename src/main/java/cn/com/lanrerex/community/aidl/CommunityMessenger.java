/*
 * Declares a Binder interface with no methods yet, plus an abstract Stub that registers itself
 * under a fixed descriptor, so a local query for that descriptor returns the Stub itself.
 */
package cn.com.lanrerex.community.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * 社区进程间通信的接口（AIDL 的形式）。MessengerService 在 AIDLType 为 2 时交出它的 Stub；
 * 代码里没有调用方，所以接口还没有方法。
 */
public interface CommunityMessenger extends IInterface {

	/**
	 * 服务端的 Binder
	 */
	abstract class CommunityMessengerStub extends Binder implements CommunityMessenger {

		private static final String DESCRIPTOR = "cn.com.lanrerex.community.aidl.CommunityMessenger";

		public CommunityMessengerStub() {
			// Registers this object under DESCRIPTOR; both ends of the binder must use the same
			// string.
			attachInterface(this, DESCRIPTOR);
		}

		@Override
		public IBinder asBinder() {
			return this;
		}
	}
}
