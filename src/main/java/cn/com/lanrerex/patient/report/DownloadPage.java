/*
 * Builds the report's download URL from the configured prefix, the report number, the hospital
 * number and the query password. After PrintPage's SMS check passes, it hands the URL to a browser
 * through ACTION_VIEW. lastUrl keeps the URL last opened. reload releases the popup and clears
 * lastUrl and the message, so the next download asks for verification again.
 */
package cn.com.lanrerex.patient.report;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import cn.com.lanrerex.patient.base.BaseActivity;
import cn.com.lanrerex.patient.common.UrlConfig;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * "下载报告"页：短信验证后用浏览器打开报告的下载地址（UrlConfig.downloadUrlPrefix 后接报告编号，
 * 并带上医院编号和查询密码），由浏览器下载报告文件。
 */
public class DownloadPage extends PrintPage {

	static final String TITLE = "下载报告";
	private String lastUrl;

	public DownloadPage(BaseActivity activity) {
		super(activity);
	}

	@Override
	public CharSequence getTitle() {
		return TITLE;
	}

	@Override
	protected String getDescription() {
		return "验证手机号后，报告文件将通过浏览器下载到手机，可在电脑或打印机上打印。";
	}

	@Override
	protected String getActionText() {
		return "验证并下载";
	}

	/** 报告的下载地址；没有报告编号时为 null。 */
	public String buildDownloadUrl() {
		// A null result makes onAction show an error instead of launching anything.
		if (TextUtils.isEmpty(reportNo) || TextUtils.isEmpty(UrlConfig.downloadUrlPrefix)) {
			return null;
		}
		return UrlConfig.downloadUrlPrefix + encode(reportNo) + "&YYBH=" + encode(hospitalNo)
				+ "&CXMM=" + encode(queryPassword);
	}

	static String encode(String value) {
		try {
			// A null value becomes an empty parameter; if UTF-8 encoding throws, the raw value is
			// used unencoded.
			return URLEncoder.encode(value == null ? "" : value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return value;
		}
	}

	public String getLastUrl() {
		return lastUrl;
	}

	@Override
	protected void onAction() {
		String url = buildDownloadUrl();
		if (url == null) {
			showMessage("下载地址不可用");
			return;
		}
		lastUrl = url;
		try {
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
			showMessage("已在浏览器中开始下载");
		} catch (ActivityNotFoundException e) {
			// With no app to handle the intent, the URL is shown in the message so the user still
			// sees it.
			showMessage("没有可以下载文件的浏览器，下载地址：" + url);
		}
	}

	/**
	 * 回到初始状态：关闭验证弹窗、清掉提示；下次下载要重新验证。页面离开（Activity 销毁）时调用。
	 */
	public void reload() {
		releasePopup();
		lastUrl = null;
		showMessage(null);
	}
}
