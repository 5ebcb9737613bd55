/*
 * Host-supplied handler for phone consultation list actions: a click on a head image with that
 * row's views, and notice that a consultation was given up.
 */
package cn.com.lanrerex.kkzx.yszx.callback;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 电话咨询列表的操作（由加载本模块的程序设置）
 */
public interface ConsultListener {

	void onMoveClick(View view, ImageView imageView, TextView textView, TextView titleDesc);

	/** 编号为 branchid 的咨询已放弃 */
	void onClickGiveUp(String branchid);
}
