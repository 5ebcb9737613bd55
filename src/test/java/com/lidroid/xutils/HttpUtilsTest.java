package com.lidroid.xutils;

import static org.junit.Assert.assertEquals;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;

@RunWith(RobolectricTestRunner.class)
public class HttpUtilsTest {
	private final String[] outcome = new String[1];

	@Test
	public void postsFormAndReportsStatusOfFailures() throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", new HttpHandler() {
			public void handle(HttpExchange ex) throws java.io.IOException {
				InputStream in = ex.getRequestBody();
				ByteArrayOutputStream body = new ByteArrayOutputStream();
				for (int b; (b = in.read()) >= 0; ) {
					body.write(b);
				}
				byte[] reply = (ex.getRequestMethod() + " " + ex.getRequestURI().getRawQuery() + " " + body).getBytes("UTF-8");
				ex.sendResponseHeaders(ex.getRequestURI().getPath().equals("/missing") ? 404 : 200, reply.length);
				ex.getResponseBody().write(reply);
				ex.close();
			}
		});
		server.start();
		String base = "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort();
		try {
			RequestParams params = new RequestParams();
			params.addQueryStringParameter("type", "8");
			params.addBodyParameter("Message", "a b&c");
			run(HttpMethod.POST, base + "/api", params);
			assertEquals("ok POST type=8 Message=a+b%26c", outcome[0]);
			run(HttpMethod.GET, base + "/missing", null);
			assertEquals("failed 404", outcome[0]);
		} finally {
			server.stop(0);
		}
	}

	private void run(HttpMethod method, String url, RequestParams params) throws InterruptedException {
		outcome[0] = null;
		new HttpUtils().send(method, url, params, new RequestCallBack<String>() {
			public void onSuccess(ResponseInfo<String> info) {
				outcome[0] = "ok " + info.result;
			}

			public void onFailure(HttpException error, String msg) {
				outcome[0] = "failed " + error.getExceptionCode();
			}
		});
		for (int i = 0; i < 250 && outcome[0] == null; i++) {
			Thread.sleep(20);
			ShadowLooper.idleMainLooper();
		}
	}
}
