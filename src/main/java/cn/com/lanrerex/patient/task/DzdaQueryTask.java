/*
 * Adds nothing to DateUtil; it only passes the activity and document type to its constructor.
 */
package cn.com.lanrerex.patient.task;

import android.app.Activity;

import cn.com.lanrerex.patient.enumclass.DzdaType;

/**
 * 按姓名查询电子档案，即 DateUtil（按档案类型查询、保存并返回结果）。
 */
public class DzdaQueryTask extends DateUtil {
	public DzdaQueryTask(Activity activity, DzdaType type) {
		super(activity, type);
	}
}
