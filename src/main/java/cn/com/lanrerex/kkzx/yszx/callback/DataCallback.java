/*
 * Host-supplied data source for the list: refresh, load the next page, and give up a consultation,
 * with the result reported through VoidCancelCallback.
 */
package cn.com.lanrerex.kkzx.yszx.callback;

/**
 * 列表数据来源（由加载本模块的程序设置）：刷新、加载下一页、放弃咨询
 */
public interface DataCallback {

	void onRefreshData();

	void onLoadMoreData();

	/** 放弃编号为 branchid 的咨询，结果交给 callback（"ok" 为成功，其他为提示文字） */
	void VoidCancel(VoidCancelCallback callback, String branchid);

	interface VoidCancelCallback {
		void onFinish(String res);
	}
}
