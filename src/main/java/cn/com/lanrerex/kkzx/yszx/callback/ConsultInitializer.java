/*
 * Hook through which the host loads data into DoctorInfoActivity and PhoneConsultListActivity from
 * the Intent that started each one.
 */
package cn.com.lanrerex.kkzx.yszx.callback;

import android.content.Intent;

import cn.com.lanrerex.kkzx.yszx.DoctorInfoActivity;
import cn.com.lanrerex.kkzx.yszx.PhoneConsultListActivity;

/**
 * 页面创建后按启动的 Intent 装载数据（由加载本模块的程序设置）
 */
public interface ConsultInitializer {

	void handleIntent(DoctorInfoActivity activity, Intent intent);

	void initialize(PhoneConsultListActivity activity, Intent intent);
}
