/*
 * Lists six fixed sample records through a SimpleAdapter and opens a detail screen when any row is
 * tapped. The title's right text view opens a separate screen through its own listener.
 */
package cn.com.lanrerex.community.main;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import cn.com.lanrerex.community.R;
import cn.com.lanrerex.community.base.activity.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyRecordActivity extends BaseActivity {
	TextView titleRightView;
	List<Map<String, ?>> datas;
	SimpleAdapter adapter;
	/**
	 * Index 0 is each row's avatar image and index 1 is the row's trailing image. Both are stored
	 * as resource ids written as strings.
	 */
	private int[] icon = { R.drawable.sjhy_photo_default_large,
			R.drawable.sjhy_ic_arrow, };
	private String[] conter_text = new String[] { "今天信号好", "真的很好的卖家", "天气晴朗",
			"想去逛街", "看电影去", "真是好技术" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.sjhy_activity_my_record);
		ListView myList = (ListView) findViewById(R.id.listView);

		// 数据源
		String[] from = new String[] { "icon_image", "user_text", "date_text",
				"conter_text", "test_image" };
		int[] to = new int[] { R.id.icon_image, R.id.user_text,
				R.id.date_text, R.id.conter_text, R.id.test_image };
		datas = new ArrayList<Map<String, ?>>();
		// The bound of 6 must match the length of conter_text, or conter_text[i] throws an
		// ArrayIndexOutOfBoundsException.
		for (int i = 0; i < 6; i++) {
			Map<String, String> data = new HashMap<String, String>();
			// For an ImageView, SimpleAdapter parses a numeric string such as this one as an int
			// and shows it as an image resource.
			data.put("icon_image", String.valueOf(icon[0]));
			data.put("conter_text", conter_text[i]);
			data.put("date_text", "2小时前");
			// No user_text entry is added, so SimpleAdapter shows empty text in that view.
			data.put("test_image", String.valueOf(icon[1]));

			datas.add(data);
		}
		// 初始化ViewAdapter
		adapter = new SimpleAdapter(this, datas, R.drawable.sjhy_myrecord_item,
				from, to);

		// 显示数据
		myList.setAdapter(adapter);
		myList.setOnItemClickListener(new ItemClickListener());
		// 右上角按钮监听
		titleRightView = (TextView) findViewById(R.id.titleRighttextview);
		titleRightView.setOnClickListener(new OpenXieRiZhiClickListener(this));
	}

	// ListView 中某一项被点击时通知
	@SuppressWarnings("rawtypes")
	private class ItemClickListener implements OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// The tapped position and id are ignored, so every row opens the same detail screen
			// with no extras.
			Intent i = new Intent(MyRecordActivity.this,
					RiZhiXiangQingActivity.class);
			// Request code 1 is started from the outer activity, so any result returns to
			// MyRecordActivity.
			MyRecordActivity.this.startActivityForResult(i, 1);
		}

	}
}
