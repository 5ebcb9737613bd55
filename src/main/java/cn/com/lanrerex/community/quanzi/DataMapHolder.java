/*
 * Wraps a string-keyed map in a Serializable object; serialization only succeeds if the map and
 * its values are serializable too.
 */
package cn.com.lanrerex.community.quanzi;

import java.io.Serializable;
import java.util.Map;

/**
 * 可序列化的数据Map载体。
 */
public class DataMapHolder implements Serializable {

	private static final long serialVersionUID = 7452949783547315272L;
	private Map<String, Object> data;

	public Map<String, Object> getData() {
		return data;
	}

	public void setData(Map<String, Object> data) {
		this.data = data;
	}
}
