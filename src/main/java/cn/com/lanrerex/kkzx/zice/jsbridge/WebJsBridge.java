/*
 * Turns a TestResult into JSON and calls the page's setJsonResult function through the attached
 * WebView. setWebView must be called first, or results are built and logged but never delivered.
 */
package cn.com.lanrerex.kkzx.zice.jsbridge;

import android.webkit.WebView;

import com.lidroid.xutils.util.LogUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import cn.com.lanrerex.kkzx.zice.model.TestResult;

public class WebJsBridge implements JsBridge {
	WebView webView;

	@Override
	public void sendResult(TestResult result) {
		String jsonString = buildResultJson(result);
		// Without a WebView, the JSON is still built and logged, but the result is dropped.
		if (webView != null) {
			// JSONObject.quote turns the JSON text into a JavaScript string literal, so the page
			// function receives a string that it must parse itself.
			webView.loadUrl("javascript:setJsonResult(" + JSONObject.quote(jsonString) + ")");
		}

	}

	private String buildResultJson(TestResult result) {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("result_title", result.title);
			jsonObject.put("result_content", result.content);
			jsonObject.put("result_professional", result.professional);
			jsonObject.put("result_score", result.score);
			jsonObject.put("result_describe1", result.describe1);
			jsonObject.put("result_describe2", result.describe2);
			jsonObject.put("result_describe3", result.describe3);
			jsonObject.put("result_describe4", result.describe4);
			jsonObject.put("result_describe5", result.describe5);
			jsonObject.put("result_describe6", result.describe6);
			jsonObject.put("result_describe_bottom", result.describeBottom);

			JSONArray jsonArray = new JSONArray();
			// Each data entry becomes an object with title and content, kept in list order.
			for (int i = 0; i < result.data.size(); i++) {
				JSONObject jsonObj = new JSONObject();
				jsonObj.put("title", result.data.get(i).title);
				jsonObj.put("content", result.data.get(i).content);
				jsonArray.put(jsonObj);
			}

			jsonObject.put("data", jsonArray);
			LogUtils.d(jsonObject.toString());
		} catch (JSONException e) {
			LogUtils.d("JSONException=" + e.getMessage());
			e.printStackTrace();
		}
		return jsonObject.toString();
	}

	@Override
	public JsBridge setWebView(WebView webView) {
		this.webView = webView;
		return this;
	}
}
