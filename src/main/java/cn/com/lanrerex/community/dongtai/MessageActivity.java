/*
 * Shows a fixed list of six sample message rows with no network or storage behind it. onCreate
 * builds one map per row, and SimpleAdapter copies each key's value into the view whose id sits at
 * the same index in ids.
 */
package cn.com.lanrerex.community.dongtai;

import android.app.Activity;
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

public class MessageActivity extends Activity {

	SimpleAdapter adapter;
	SimpleAdapter secondAdapter;

	List<Map<String, ?>> messages;
	/**
	 * Only index 0 is read, so every row gets the same picture.
	 */
	private int[] photoIds = { R.drawable.sjhy_photo_default_large };
	private String[] userNames = { "小妮子", "张三", "李四", "王霸", "股神", "明星" };
	private String[] actionTexts = { "关注", "关注", "关注", "关注", "关注", "关注" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, since window features cannot be requested once content
		// is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.sjhy_activity_message);
		ListView listView = (ListView) findViewById(R.id.listView);

		String[] keys = { "photo_image", "user_text",
				"date_text", "content_text" };

		// ids must stay parallel to keys: keys[i] is bound into the view with id ids[i].
		int[] ids = { R.id.photo_image, R.id.user_text, R.id.date_text,
				R.id.content_text };

		messages = new ArrayList<Map<String, ?>>();
		// The bound of 6 must not exceed userNames.length, or userNames[i] throws
		// ArrayIndexOutOfBoundsException.
		for (int i = 0; i < 6; i++) {
			Map<String, String> message = new HashMap<String, String>();
			// The drawable id is stored as a string; SimpleAdapter parses a numeric string back
			// into an image resource for an ImageView.
			message.put("photo_image",
					String.valueOf(photoIds[0]));
			message.put("user_text", userNames[i]);
			message.put("date_text", "5天前");
			message.put("content_text", "今晚有空吃饭不？");
			messages.add(message);
		}
		adapter = new SimpleAdapter(this, messages,
				R.drawable.sjhy_xiaoxi_item, keys, ids);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new MessageItemClickListener());
	}

	private class MessageItemClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {

		}
	}
}
