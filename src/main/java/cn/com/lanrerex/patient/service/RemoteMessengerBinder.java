/*
 * Binder stub for remote callers, holding a reference to the MessengerService that created it.
 */
package cn.com.lanrerex.patient.service;

import cn.com.lanrerex.kkzx.base.remote.RemoteMessenger;

/**
 * MessengerService 交给远程调用方的 Binder（AIDLType 为 1 时）。
 */
class RemoteMessengerBinder extends RemoteMessenger.RemoteMessengerStub {
	final MessengerService service;

	RemoteMessengerBinder(MessengerService service) {
		this.service = service;
	}
}
