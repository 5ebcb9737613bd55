// Stand-in for xUtils 2 (com.lidroid.xutils), which no registry serves: the response of a
// synchronous request.
package com.lidroid.xutils.http;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

public class ResponseStream {
	private final int statusCode;
	private final byte[] body;

	public ResponseStream(int statusCode, byte[] body) {
		this.statusCode = statusCode;
		this.body = body;
	}

	public int getStatusCode() {
		return statusCode;
	}

	public String readString() throws IOException {
		return new String(body, StandardCharsets.UTF_8);
	}

	// The body is read whole when the response arrives, so there is no connection left to release.
	public void close() throws IOException {
	}
}
