/*
 * Each concrete request turns its own fields into query parameters through toParams(), so adding a
 * non-static, non-transient field to a subclass adds a parameter with no further code. The
 * transient fields here tell BaseService which HTTP method to use and whether to upload a file,
 * and they never enter the query. getUrl() reads the server property on every call, so changing it
 * affects every later request.
 */
package cn.com.lanrerex.community.base.service;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.URLEncoder;

/**
 * 社区接口的请求。地址 = 服务器地址 + getPath() + toParams()；
 * 路径为 "/community/" 加去掉 "Request" 的类名，参数为子类的字段（字段名=值）。
 * 服务器地址来自全应用的一个设置：系统属性 kkol.server，默认指向本机。
 */
public class BaseRequest {

	public enum REQUESTTYPE {
		GET, POST
	}

	public enum REQUESTSHOWTYPE {
		DISPLAY
	}

	/** 系统属性名（与其他部分相同），可把服务器指向本机的替身服务 */
	public static final String SERVER_URL_PROPERTY = "kkol.server";

	private static final String DEFAULT_SERVER_URL = "http://127.0.0.1:8080";

	private transient REQUESTTYPE requestType;

	private transient REQUESTSHOWTYPE showType;

	/** 上传文件时表单里文件的字段名 */
	private transient String imageFlag;

	private transient File bitmaps;

	public BaseRequest() {
		this(REQUESTTYPE.GET, REQUESTSHOWTYPE.DISPLAY);
	}

	public BaseRequest(REQUESTTYPE requestType, REQUESTSHOWTYPE showType) {
		this.requestType = requestType;
		this.showType = showType;
	}

	public String getSERVIER_URL() {
		String url = System.getProperty(SERVER_URL_PROPERTY);
		if (url == null || url.length() == 0) {
			url = DEFAULT_SERVER_URL;
		}
		return url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
	}

	public String getPath() {
		String name = getClass().getSimpleName();
		// GetTopicRequest gives /community/GetTopic; a class name without the suffix is used
		// whole.
		if (name.endsWith("Request")) {
			name = name.substring(0, name.length() - "Request".length());
		}
		return "/community/" + name;
	}

	/**
	 * 子类（直到 BaseRequest）的非静态字段拼成 "?a=1&b=2"，值按 UTF-8 编码，null 字段略去；没有字段时返回 ""。
	 */
	public String toParams() {
		StringBuilder builder = new StringBuilder();
		for (Class<?> c = getClass(); c != BaseRequest.class && c != null; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				int mod = field.getModifiers();
				// Marking a subclass field transient keeps it out of the query.
				if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || field.isSynthetic()) {
					continue;
				}
				try {
					field.setAccessible(true);
					Object value = field.get(this);
					// Only reference fields can be null, so int fields are always sent, including
					// 0.
					if (value == null) {
						continue;
					}
					// The first pair gets ? and each later pair gets &. For example, keyword "a b"
					// and pageNo 2 give ?keyword=a+b&pageNo=2 when the fields come in that order,
					// but getDeclaredFields does not fix the order.
					builder.append(builder.length() == 0 ? '?' : '&').append(field.getName()).append('=')
							.append(URLEncoder.encode(String.valueOf(value), "UTF-8"));
				} catch (IllegalAccessException e) {
					// Both checked exceptions become unchecked ones, and BaseService.request
					// catches them as RuntimeException.
					throw new IllegalStateException(e);
				} catch (UnsupportedEncodingException e) {
					throw new IllegalStateException(e);
				}
			}
		}
		return builder.toString();
	}

	public String getUrl() {
		return getSERVIER_URL() + getPath() + toParams();
	}

	public REQUESTTYPE getRequestType() {
		return requestType;
	}

	public REQUESTSHOWTYPE getShowType() {
		return showType;
	}

	public String getImageFlag() {
		return imageFlag;
	}

	public void setImageFlag(String imageFlag) {
		this.imageFlag = imageFlag;
	}

	public File getBitmaps() {
		return bitmaps;
	}

	public void setBitmaps(File bitmaps) {
		this.bitmaps = bitmaps;
	}
}
