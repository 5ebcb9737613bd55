package stubserver;

/** A test's own in-process calls into the replacement server's store (no request of the app reaches these). */
public final class TestStore {
	private TestStore() {
	}

	/** Credits the member of the phone, as a test alone may (the server grants no credit by any route). */
	public static void credit(StubServer server, String phone, long fen, String tradeType) {
		server.store.credit(server.store.user(phone), fen, tradeType, "测试入账");
	}

	public static String smsText(String code) {
		return Store.smsText(code);
	}

	public static String lastCode(StubServer server, String phone) {
		return server.store.lastCode(phone);
	}
}
