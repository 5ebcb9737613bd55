/*
 * Runs one HTTP call per request() on a shared thread pool and hands the outcome to a NetListener
 * on the main thread. request() takes the set request, or a new one from newRequest(), records the
 * current generation and the listener, and calls onPrepare on the caller's thread. Every later
 * callback goes through post(), which drops it once cancelTask() has moved the generation on.
 * execute() does the exchange, and parse() builds the class that responseType() finds; the last
 * parsed response is kept in response.
 */
package cn.com.lanrerex.community.base.service;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 社区接口的基类：子类只给出请求和应答的类型。
 * request() 在后台线程发出 HTTP 请求（GET；带上传文件时 multipart POST），
 * 用 Gson 把 JSON 应答解析成 Resp，再在主线程回调 NetListener。
 */
public abstract class BaseService<Req extends BaseRequest, Resp extends BaseResponse> {

	/**
	 * A single cached pool is shared by every service instance; it adds threads as needed, so
	 * concurrent requests do not wait for one another.
	 */
	private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

	private static final int TIMEOUT = 20000;

	private static final String BOUNDARY = "----CommunityFormBoundary7MA4YWxk";

	protected Context context;

	private Req request;

	private Resp response;

	private final Handler handler = new Handler(Looper.getMainLooper());

	/** cancelTask() 时加一；之前发出的请求的结果被丢弃 */
	private volatile int generation;

	/** 还没有结果的请求的监听器（只在主线程读写） */
	private final List<NetListener> pending = new ArrayList<NetListener>();

	public BaseService(Context context) {
		this.context = context;
	}

	public abstract Req newRequest();

	public void setRequest(Req request) {
		this.request = request;
	}

	public Resp getResponse() {
		return response;
	}

	public void setResponse(Resp response) {
		this.response = response;
	}

	/** 取消正在进行的请求：它们的结果不再回调，监听器收到 onCancel */
	public void cancelTask() {
		// post() compares generations when a runnable actually runs, so results already queued on
		// the handler are dropped as well.
		generation++;
		// Looping over a copy lets an onCancel callback call request() without changing the list
		// being iterated.
		List<NetListener> cancelled = new ArrayList<NetListener>(pending);
		pending.clear();
		for (NetListener listener : cancelled) {
			listener.onCancel();
		}
	}

	public void request(final NetListener listener) {
		final Req req = request != null ? request : newRequest();
		final int myGeneration = generation;
		pending.add(listener);
		listener.onPrepare();
		EXECUTOR.execute(new Runnable() {
			@Override
			public void run() {
				// The handler runs posts in order, so onLoading comes before the result that this
				// same thread posts later.
				post(myGeneration, new Runnable() {
					@Override
					public void run() {
						listener.onLoading();
					}
				});
				String url = null;
				Resp resp = null;
				Exception error = null;
				try {
					url = req.getUrl();
					HttpResult result = execute(req, url);
					// Only 200 counts as success. A 204 with an empty body, for example, fails
					// with "HTTP 204 <url>" and no response.
					if (result.code == HttpURLConnection.HTTP_OK) {
						resp = parse(result.body);
					} else {
						error = new IOException("HTTP " + result.code + " " + url);
						// The error body is parsed where possible, so onFailed can still pass on
						// the server's result and message.
						try {
							resp = parse(result.body);
						} catch (RuntimeException e) {
							// 出错页不是 JSON 时没有应答
						}
					}
				} catch (IOException e) {
					error = e;
				} catch (RuntimeException e) {
					error = e;
				}
				final Resp finalResp = resp;
				final Exception finalError = error;
				final String finalUrl = url;
				post(myGeneration, new Runnable() {
					@Override
					public void run() {
						// The listener is removed before the callbacks, so a finished listener
						// never gets onCancel and a request() made from a callback is tracked on
						// its own.
						pending.remove(listener);
						if (finalResp != null) {
							response = finalResp;
						}
						if (finalError == null) {
							// onComplete comes only on success; a failure gets onFailed alone.
							listener.onComplete(finalUrl, req, finalResp);
							listener.onLoadSuccess(finalResp);
						} else {
							listener.onFailed(finalError, finalResp);
						}
					}
				});
			}
		});
	}

	private void post(final int myGeneration, final Runnable runnable) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (myGeneration == generation) {
					runnable.run();
				}
			}
		});
	}

	/** 把 JSON 解析成本服务的应答类型；空应答或不是 JSON 对象时抛出异常 */
	Resp parse(String body) {
		if (body == null || body.trim().length() == 0) {
			throw new IllegalStateException("empty response");
		}
		@SuppressWarnings("unchecked")
		Class<Resp> type = (Class<Resp>) responseType();
		Resp resp = new Gson().fromJson(body, type);
		if (resp == null) {
			throw new IllegalStateException("empty response");
		}
		return resp;
	}

	/**
	 * Walks up from the concrete class to the class that extends BaseService directly, then takes
	 * its second type argument. A subclass of BaseService<GetUserInfoRequest, GetUserInfoResponse>
	 * yields GetUserInfoResponse. If that argument is not a class, for example a type variable,
	 * BaseResponse is used and only result and message are filled.
	 */
	private Class<?> responseType() {
		for (Class<?> c = getClass(); c != null; c = c.getSuperclass()) {
			Type t = c.getGenericSuperclass();
			if (t instanceof ParameterizedType && ((ParameterizedType) t).getRawType() == BaseService.class) {
				Type arg = ((ParameterizedType) t).getActualTypeArguments()[1];
				if (arg instanceof Class) {
					return (Class<?>) arg;
				}
			}
		}
		return BaseResponse.class;
	}

	static final class HttpResult {
		final int code;
		final String body;

		HttpResult(int code, String body) {
			this.code = code;
			this.body = body;
		}
	}

	/**
	 * The query string stays in the URL in all three modes; only a file that has an imageFlag gets
	 * a request body.
	 */
	static HttpResult execute(BaseRequest req, String url) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			conn.setConnectTimeout(TIMEOUT);
			conn.setReadTimeout(TIMEOUT);
			conn.setRequestProperty("Accept", "application/json");
			File file = req.getBitmaps();
			// A file without an imageFlag is not sent; the call falls through to POST or GET
			// according to the request type.
			if (file != null && req.getImageFlag() != null) {
				conn.setRequestMethod("POST");
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
				OutputStream out = conn.getOutputStream();
				out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + req.getImageFlag()
						+ "\"; filename=\"" + file.getName() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n")
						.getBytes("UTF-8"));
				InputStream in = new FileInputStream(file);
				try {
					copy(in, out);
				} finally {
					in.close();
				}
				out.write(("\r\n--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
				out.close();
			} else if (req.getRequestType() == BaseRequest.REQUESTTYPE.POST) {
				conn.setRequestMethod("POST");
				conn.setDoOutput(true);
				conn.getOutputStream().close();
			} else {
				conn.setRequestMethod("GET");
			}
			int code = conn.getResponseCode();
			// For codes of 400 and above the body comes from getErrorStream, which may be null,
			// and in that case the body is empty.
			InputStream in = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
			String body = "";
			if (in != null) {
				ByteArrayOutputStream bytes = new ByteArrayOutputStream();
				try {
					copy(in, bytes);
				} finally {
					in.close();
				}
				body = bytes.toString("UTF-8");
			}
			return new HttpResult(code, body);
		} finally {
			conn.disconnect();
		}
	}

	/**
	 * Copies in 8 KB chunks until the end of the stream and closes neither stream.
	 */
	private static void copy(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[8192];
		int n;
		while ((n = in.read(buffer)) != -1) {
			out.write(buffer, 0, n);
		}
	}
}
