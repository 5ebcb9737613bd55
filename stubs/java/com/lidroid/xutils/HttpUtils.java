// Stand-in for xUtils 2 (com.lidroid.xutils), which no registry serves: sends HTTP requests with
// HttpURLConnection on a small pool and reports to the callback on the main thread. URLs come
// from the callers.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.ResponseStream;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import org.apache.http.NameValuePair;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HttpUtils {
	private static final ExecutorService POOL = Executors.newFixedThreadPool(3);
	private static final Handler MAIN = new Handler(Looper.getMainLooper());
	private int timeout = 15000;
	/**
	 * No retries by default here; xUtils retries a failed request three times by default.
	 */
	private int retryCount = 0;

	public HttpUtils configTimeout(int timeout) {
		this.timeout = timeout;
		return this;
	}

	public HttpUtils configRequestRetryCount(int count) {
		this.retryCount = count;
		return this;
	}

	public <T> HttpHandler<T> send(HttpMethod method, String url, RequestCallBack<T> callBack) {
		return send(method, url, null, callBack);
	}

	/** Runs the request in the background; the callback gets the body as a String. */
	@SuppressWarnings("unchecked")
	public <T> HttpHandler<T> send(final HttpMethod method, final String url, final RequestParams params,
			final RequestCallBack<T> callBack) {
		final HttpHandler<T> handler = new HttpHandler<T>();
		start(handler, callBack, new Job() {
			public Object run() throws Exception {
				ResponseStream s = sendSync(method, url, params);
				return new ResponseInfo<String>(s.readString());
			}
		});
		return handler;
	}

	/** Sends the request on this thread; a status of 300 or more is an HttpException. */
	public ResponseStream sendSync(HttpMethod method, String url, RequestParams params) throws HttpException {
		HttpException last = null;
		for (int attempt = 0; attempt <= retryCount; attempt++) {
			try {
				HttpURLConnection conn = open(method, url, params);
				int code = conn.getResponseCode();
				if (code >= 300) {
					throw new HttpException(code, conn.getResponseMessage());
				}
				return new ResponseStream(code, readAll(conn.getInputStream()));
			} catch (HttpException e) {
				throw e;
			} catch (IOException e) {
				last = new HttpException(e);
			}
		}
		throw last;
	}

	/** Downloads url into target in the background, resuming a partial file when asked. */
	public HttpHandler<File> download(final String url, final String target, final boolean autoResume,
			boolean autoRename, final RequestCallBack<File> callBack) {
		// autoRename is ignored, so the file always keeps the target name; xUtils can instead
		// rename it after the file name the server sends.
		final HttpHandler<File> handler = new HttpHandler<File>();
		start(handler, callBack, new Job() {
			public Object run() throws Exception {
				File file = new File(target);
				long have = autoResume && file.exists() ? file.length() : 0;
				HttpURLConnection conn = open(HttpMethod.GET, url, null);
				if (have > 0) {
					conn.setRequestProperty("Range", "bytes=" + have + "-");
				}
				int code = conn.getResponseCode();
				if (code >= 300) {
					throw new HttpException(code, conn.getResponseMessage());
				}
				boolean append = code == 206;
				long total = conn.getContentLength() + (append ? have : 0);
				if (file.getParentFile() != null) {
					file.getParentFile().mkdirs();
				}
				OutputStream out = new FileOutputStream(file, append);
				try {
					copy(conn.getInputStream(), out, handler, callBack, total, append ? have : 0);
				} finally {
					out.close();
				}
				return new ResponseInfo<File>(file);
			}
		});
		return handler;
	}

	private interface Job {
		Object run() throws Exception;
	}

	@SuppressWarnings("unchecked")
	private <T> void start(final HttpHandler<T> handler, final RequestCallBack<T> callBack, final Job job) {
		post(handler, new Runnable() {
			public void run() {
				callBack.onStart();
			}
		});
		POOL.execute(new Runnable() {
			public void run() {
				try {
					final ResponseInfo<T> info = (ResponseInfo<T>) job.run();
					post(handler, new Runnable() {
						public void run() {
							callBack.onSuccess(info);
						}
					});
				} catch (Exception e) {
					final HttpException error = e instanceof HttpException ? (HttpException) e : new HttpException(e);
					post(handler, new Runnable() {
						public void run() {
							callBack.onFailure(error, String.valueOf(error.getMessage()));
						}
					});
				}
			}
		});
	}

	private static void post(final HttpHandler<?> handler, final Runnable r) {
		MAIN.post(new Runnable() {
			public void run() {
				if (!handler.isCancelled()) {
					r.run();
				}
			}
		});
	}

	private HttpURLConnection open(HttpMethod method, String url, RequestParams params) throws IOException {
				List<NameValuePair> body = params == null ? null : params.getBodyParams();
		Map<String, File> files = params == null ? null : params.getFileParams();
		boolean hasBody = method != HttpMethod.GET && params != null;
		String q = encode(params == null ? null : params.getQueryStringParams());
		if (!hasBody && body != null && !body.isEmpty()) {
			q = q + (q.length() > 0 ? "&" : "") + encode(body);
		}
		if (q.length() > 0) {
			url = url + (url.contains("?") ? "&" : "?") + q;
		}
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(timeout);
		conn.setReadTimeout(timeout);
		conn.setRequestMethod(method.name());
		if (hasBody) {
			conn.setDoOutput(true);
			if (files.isEmpty()) {
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
				OutputStream out = conn.getOutputStream();
				out.write(encode(body).getBytes(StandardCharsets.UTF_8));
				out.close();
			} else {
				writeMultipart(conn, body, files);
			}
		}
		return conn;
	}

	private static void writeMultipart(HttpURLConnection conn, List<NameValuePair> body, Map<String, File> files)
			throws IOException {
		String boundary = "----xutils" + System.nanoTime();
		conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
		OutputStream out = conn.getOutputStream();
		for (NameValuePair p : body) {
			out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + p.getName() + "\"\r\n\r\n"
					+ p.getValue() + "\r\n").getBytes(StandardCharsets.UTF_8));
		}
		for (Map.Entry<String, File> f : files.entrySet()) {
			out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + f.getKey() + "\"; filename=\""
					+ f.getValue().getName() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n")
					.getBytes(StandardCharsets.UTF_8));
			InputStream in = new FileInputStream(f.getValue());
			try {
				copy(in, out, null, null, 0, 0);
			} finally {
				in.close();
			}
			out.write("\r\n".getBytes(StandardCharsets.UTF_8));
		}
		out.write(("--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
		out.close();
	}

	private static String encode(List<NameValuePair> params) throws IOException {
		StringBuilder s = new StringBuilder();
		if (params != null) {
			for (NameValuePair p : params) {
				s.append(s.length() > 0 ? "&" : "").append(URLEncoder.encode(p.getName(), "UTF-8")).append('=')
						.append(p.getValue() == null ? "" : URLEncoder.encode(p.getValue(), "UTF-8"));
			}
		}
		return s.toString();
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			copy(in, out, null, null, 0, 0);
		} finally {
			in.close();
		}
		return out.toByteArray();
	}

	private static <T> void copy(InputStream in, OutputStream out, HttpHandler<T> handler,
			final RequestCallBack<T> callBack, final long total, long done) throws IOException {
		byte[] buf = new byte[8192];
		for (int n; (n = in.read(buf)) > 0; ) {
			if (handler != null && handler.isCancelled()) {
				throw new IOException("cancelled");
			}
			out.write(buf, 0, n);
			done += n;
			if (callBack != null) {
				final long current = done;
				post(handler, new Runnable() {
					public void run() {
						callBack.onLoading(total, current, false);
					}
				});
			}
		}
	}
}
