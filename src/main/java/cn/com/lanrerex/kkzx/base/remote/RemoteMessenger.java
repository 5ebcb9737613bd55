/*
 * Binder interface with a server-side stub and no methods of its own.
 */
package cn.com.lanrerex.kkzx.base.remote;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * 远程调用的接口（AIDL 的形式）。MessengerService 在 AIDLType 为 1 时交出它的 Stub；
 * 代码里没有调用方，所以接口还没有方法。
 */
public interface RemoteMessenger extends IInterface {

	/**
	 * 服务端的 Binder
	 */
	abstract class RemoteMessengerStub extends Binder implements RemoteMessenger {

		private static final String DESCRIPTOR = "cn.com.lanrerex.kkzx.base.remote.RemoteMessenger";

		public RemoteMessengerStub() {
			// Registers the stub under DESCRIPTOR, so a same-process queryLocalInterface with that
			// name returns this object directly.
			attachInterface(this, DESCRIPTOR);
		}

		@Override
		public IBinder asBinder() {
			// The stub is its own Binder.
			return this;
		}
	}
}
