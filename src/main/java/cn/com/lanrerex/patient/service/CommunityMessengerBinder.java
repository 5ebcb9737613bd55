/*
 * Binder stub for the community process, holding a reference to the MessengerService that created
 * it.
 */
package cn.com.lanrerex.patient.service;

import cn.com.lanrerex.community.aidl.CommunityMessenger;

/**
 * MessengerService 交给社区进程的 Binder（AIDLType 为 2 时）。
 */
class CommunityMessengerBinder extends CommunityMessenger.CommunityMessengerStub {
	final MessengerService service;

	CommunityMessengerBinder(MessengerService service) {
		this.service = service;
	}
}
