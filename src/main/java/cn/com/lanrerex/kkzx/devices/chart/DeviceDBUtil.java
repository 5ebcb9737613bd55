package cn.com.lanrerex.kkzx.devices.chart;

/**
 * 血压，血糖数据库操作: the name the callers use for DeviceDataManager, which holds the queries.
 */
public class DeviceDBUtil extends DeviceDataManager {

	// 数据加载回调
	public interface Callback extends LoadCallback {
	}
}
