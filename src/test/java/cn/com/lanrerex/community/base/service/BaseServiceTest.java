/*
 * Runs the network service layer against a real HTTP server on a free loopback port. Each test
 * sets the status and body the server will answer, runs a service with a Recorder as listener, and
 * then checks three things: the method, URI and body the server saw, the order of the listener
 * callbacks, and the parsed response. Services answer from a background thread through the main
 * looper, so waitFor alternates short sleeps with idling the Robolectric main looper until the
 * Recorder reports an end.
 */
package cn.com.lanrerex.community.base.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import cn.com.lanrerex.community.dongtai.service.DT_MsgRequest;
import cn.com.lanrerex.community.dongtai.service.DT_MsgResponse;
import cn.com.lanrerex.community.dongtai.service.DT_MsgService;
import cn.com.lanrerex.community.user.service.ModifyUserInfoRequest;
import cn.com.lanrerex.community.user.service.ModifyUserInfoService;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BaseServiceTest {

	private HttpServer server;
	/**
	 * status and reply answer whatever request comes next, so each test sets them before it starts
	 * a service.
	 */
	private int status;
	private String reply;
	/**
	 * The seen fields are written on the server's dispatcher thread and overwritten by each
	 * request, so they hold only the latest exchange.
	 */
	private String seenUri;
	private String seenMethod;
	private String seenBody;
	private String serverSetting; // the build's, for the tests after this one

	@Before
	public void setUp() throws Exception {
		// Port 0 lets the system pick a free port; backlog 0 uses the system default.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			seenUri = exchange.getRequestURI().toString();
			seenMethod = exchange.getRequestMethod();
			seenBody = read(exchange.getRequestBody());
			// The length sent is the UTF-8 byte count, not the character count, because the
			// replies hold Chinese text.
			byte[] bytes = reply.getBytes("UTF-8");
			exchange.sendResponseHeaders(status, bytes.length);
			exchange.getResponseBody().write(bytes);
			exchange.close();
		});
		server.start();
		// The property's previous value is kept so tearDown can restore it, or clear it if it was
		// unset.
		serverSetting = System.getProperty(BaseRequest.SERVER_URL_PROPERTY);
		// The trailing slash matters: the request paths are appended to it, giving a URI such as
		// "/community/DT_Msg?userId=7&pageNo=2".
		System.setProperty(BaseRequest.SERVER_URL_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort() + "/");
	}

	@After
	public void tearDown() {
		server.stop(0);
		if (serverSetting == null) System.clearProperty(BaseRequest.SERVER_URL_PROPERTY);
		else System.setProperty(BaseRequest.SERVER_URL_PROPERTY, serverSetting);
	}

	@Test
	public void aListRequestIsSentAsItsFieldsAndTheJsonAnswerIsParsedIntoTheResponse() {
		status = 200;
		reply = "{\"result\":\"ok\",\"message\":\"\",\"noReadCount\":3,"
				+ "\"data\":[{\"senderId\":5,\"senderName\":\"小妮子\",\"isRead\":0}]}";
		DT_MsgService service = new DT_MsgService(RuntimeEnvironment.getApplication());
		service.setRequest(new DT_MsgRequest(7, 2));
		Recorder recorder = run(service);

		assertEquals("GET", seenMethod);
		assertEquals("/community/DT_Msg?userId=7&pageNo=2", seenUri);
		// The expected order has complete before success, and neither is preceded by anything but
		// prepare and loading.
		assertEquals("[prepare, loading, complete, success]", recorder.events.toString());
		DT_MsgResponse response = service.getResponse();
		assertEquals(3, response.getNoReadCount());
		assertEquals("小妮子", response.getData().get(0).getSenderName());
		assertEquals(5, response.getData().get(0).getSenderId());
	}

	@Test
	public void aRejectionInTheResultIsASuccessButHttpErrorsAndNonJsonFail() {
		status = 200;
		reply = "{\"result\":\"发布失败\"}";
		Recorder rejected = run(new DT_MsgService(RuntimeEnvironment.getApplication()), new DT_MsgRequest(1, 1));
		// A non-ok result field is still parsed JSON, so the listener gets success and the caller
		// must read getResult itself.
		assertEquals("[prepare, loading, complete, success]", rejected.events.toString());
		assertEquals("发布失败", rejected.response.getResult());

		status = 500;
		reply = "{\"result\":\"error\"}";
		Recorder serverError = run(new DT_MsgService(RuntimeEnvironment.getApplication()), new DT_MsgRequest(1, 1));
		// On an HTTP error or an unparsable body the expected sequence has no complete, and failed
		// ends it.
		assertEquals("[prepare, loading, failed]", serverError.events.toString());
		assertTrue(serverError.error.getMessage().contains("500"));

		status = 200;
		reply = "<html>busy</html>";
		Recorder notJson = run(new DT_MsgService(RuntimeEnvironment.getApplication()), new DT_MsgRequest(1, 1));
		assertEquals("[prepare, loading, failed]", notJson.events.toString());
		assertNull(notJson.response);
	}

	@Test
	public void anAttachedFileIsPostedAsMultipartUnderTheImageFlag() throws Exception {
		status = 200;
		reply = "{\"result\":\"ok\",\"message\":\"修改成功\"}";
		File avatar = File.createTempFile("avatar", ".png");
		FileOutputStream out = new FileOutputStream(avatar);
		out.write("PNGDATA".getBytes("UTF-8"));
		out.close();
		ModifyUserInfoRequest request = new ModifyUserInfoRequest(9, "", "", "", "新昵称", "");
		// The image flag becomes the name of the multipart part that carries the file, with the
		// temp file's own name as filename.
		request.setImageFlag("uploadFile");
		request.setBitmaps(avatar);

		Recorder recorder = run(new ModifyUserInfoService(RuntimeEnvironment.getApplication()), request);

		assertEquals("POST", seenMethod);
		// Only the start of the query is checked; the remaining fields follow remark.
		assertTrue(seenUri, seenUri.startsWith("/community/ModifyUserInfo?userId=9&remark=&"));
		assertTrue(seenBody.contains("name=\"uploadFile\"; filename=\"" + avatar.getName() + "\""));
		assertTrue(seenBody.contains("PNGDATA"));
		assertEquals("修改成功", recorder.response.getMessage());
	}

	@Test
	public void aCancelledRequestReportsOnlyTheCancel() {
		status = 200;
		reply = "{\"result\":\"ok\"}";
		DT_MsgService service = new DT_MsgService(RuntimeEnvironment.getApplication());
		service.setRequest(new DT_MsgRequest(1, 1));
		Recorder recorder = new Recorder();
		service.request(recorder);
		// The cancel comes right after request, before the main looper has run anything the
		// service posted.
		service.cancelTask();
		// Waiting until the server has seen the request, then idling another 200 ms, gives any
		// late loading or success callback time to arrive, so the assertion proves that none did.
		waitFor(() -> seenUri != null);
		idle(200);
		assertEquals("[prepare, cancel]", recorder.events.toString());
		assertNull(service.getResponse());
	}

	/**
	 * A raw overload, so any service can be paired with any request type without matching type
	 * arguments.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	private Recorder run(BaseService service, BaseRequest request) {
		service.setRequest(request);
		return run(service);
	}

	private Recorder run(BaseService<?, ?> service) {
		Recorder recorder = new Recorder();
		service.request(recorder);
		// waitFor gives up silently after 10 s; a hung request then shows up as a wrong event list
		// in the assertions.
		waitFor(() -> recorder.finished);
		return recorder;
	}

	private static void waitFor(java.util.function.BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
			idle(10);
		}
	}

	private static void idle(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
		// The sleep lets the background work post its callbacks; idling the main looper then
		// delivers them on this thread.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String read(InputStream in) throws java.io.IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int n;
		while ((n = in.read(buffer)) != -1) {
			bytes.write(buffer, 0, n);
		}
		return bytes.toString("UTF-8");
	}

	/**
	 * Records callback names in the order they come; finished is set only by success, failed and
	 * cancel, the three ways a request ends.
	 */
	static class Recorder implements NetListener {
		final List<String> events = new ArrayList<String>();
		BaseResponse response;
		Exception error;
		boolean finished;

		public void onPrepare() {
			events.add("prepare");
		}

		public void onLoading() {
			events.add("loading");
		}

		public void onLoadSuccess(BaseResponse r) {
			events.add("success");
			response = r;
			finished = true;
		}

		public void onFailed(Exception e, BaseResponse r) {
			events.add("failed");
			error = e;
			response = r;
			finished = true;
		}

		public void onComplete(String url, BaseRequest request, BaseResponse r) {
			events.add("complete");
		}

		public void onCancel() {
			events.add("cancel");
			finished = true;
		}
	}
}
