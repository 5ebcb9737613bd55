/*
 * Shows a fixed list of six sample notice rows and opens MessageDetailActivity when any row is
 * tapped. Rows are built as in MessageActivity, with an extra share_text column and a per-row time
 * label taken from timeTexts at the same index as the user name.
 */
package cn.com.lanrerex.community.dongtai;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import cn.com.lanrerex.community.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NoticeActivity extends Activity {

	SimpleAdapter adapter;
	SimpleAdapter secondAdapter;

	List<Map<String, ?>> notices;
	private int[] photoIds = { R.drawable.sjhy_photo_default_large };
	private String[] userNames = { "小妮子", "张三", "李四", "王霸", "股神", "明星" };
	private String[] timeTexts = { "1小时前", "2小时前", "3小时前", "4小时前", "5小时前",
			"6小时前" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.sjhy_activity_notice);
		ListView listView = (ListView) findViewById(R.id.listView);

		String[] keys = { "photo_image", "user_text",
				"share_text", "date_text",
				"content_text" };

		// Parallel to keys: keys[i] is bound into the view with id ids[i], so both arrays must
		// keep the same order and length.
		int[] ids = { R.id.photo_image, R.id.user_text, R.id.share_text,
				R.id.date_text, R.id.content_text };

		notices = new ArrayList<Map<String, ?>>();
		// The bound of 6 must not exceed userNames or timeTexts, since both are indexed by i.
		for (int i = 0; i < 6; i++) {
			Map<String, String> notice = new HashMap<String, String>();
			// Stored as a numeric string, which SimpleAdapter turns back into an image resource
			// id.
			notice.put("photo_image", String.valueOf(photoIds[0]));
			notice.put("user_text", userNames[i]);
			notice.put("share_text", "分享了话题给您");
			notice.put("date_text", timeTexts[i]);
			notice.put("content_text", "[示例平台系统通知]1234567");
			notices.add(notice);
		}
		adapter = new SimpleAdapter(this, notices,
				R.drawable.sjhy_tongzhi_item, keys, ids);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new NoticeItemClickListener());

	}

	private class NoticeItemClickListener implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// The tapped position is not passed, so every row opens the same detail screen, with
			// request code 1.
			Intent in = new Intent(NoticeActivity.this,
					MessageDetailActivity.class);
			startActivityForResult(in, 1);
		}

	}
}
