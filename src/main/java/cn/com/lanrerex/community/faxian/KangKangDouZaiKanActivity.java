/*
 * Shows a portrait-locked list screen without a title bar, holding six fixed sample rows. Each row
 * is a string map of a photo id, a name, a fixed message and a hobby text, handed to a
 * SimpleAdapter. The left title button closes the screen through KangKangDouZaiKanFinishListener.
 * Row taps go to a listener whose handler is empty.
 */
package cn.com.lanrerex.community.faxian;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import cn.com.lanrerex.community.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *康康都在看 
 *
 */

public class KangKangDouZaiKanActivity extends Activity{

	private int[] photoDrawables = new int[]{R.drawable.sjhy_photo_default_large};
	private String[] userNames= new String[]{"小妮子","张三","李四","王霸","股神","明星"};
	private String[] followTexts= new String[]{"关注","关注","关注","关注","关注","关注"};
	private String[] hobbyTexts= new String[]{"儿童健康","儿童健康","保养","中医知识","英语学习","交流贸易"};

	SimpleAdapter adapter;  
	SimpleAdapter secondAdapter;
	List<Map<String, ?>> items;
	
	Button titleLeftButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The title feature has to be requested before setContentView, or Android throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Locks this screen to portrait regardless of device rotation.
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT );
		
		setContentView(R.layout.sjhy_activity_kang_kang_dou_zai_kan);

		//标题栏操作
		titleLeftButton = (Button) findViewById(R.id.titleleft_button);
		titleLeftButton.setOnClickListener(new KangKangDouZaiKanFinishListener(this));
		
		//List视图的操作
		ListView lv = (ListView)findViewById(R.id.listView);

		// Keys pair with idValues by index, which puts the message in content_text and the hobby
		// text in date_text.
		String[] keyNames = new String[]{"photo_image","user_text","content_text","date_text","content_text"};
		int[] idValues = new int[]{R.id.photo_image, R.id.user_text, R.id.content_text, R.id.date_text};
		items = new ArrayList<Map<String,?>>();
		// Six passes match the six entries of userNames and hobbyTexts.
		for (int i=0;i<6;i++){
			Map map = new HashMap<String,String>();
			// The single drawable id is stored as a decimal string, and SimpleAdapter turns it
			// back into an image resource for the ImageView.
			map.put(keyNames[0], String.valueOf(photoDrawables[0]));
			map.put(keyNames[1], userNames[i]);
			map.put(keyNames[2], "今晚有空吃饭不？");
			map.put(keyNames[3], hobbyTexts[i]);
			items.add(map);
		}
		adapter = new SimpleAdapter(this, items, R.drawable.sjhy_kangkangdouzaikan_item, keyNames, idValues);
		lv.setAdapter(adapter);
	
		lv.setOnItemClickListener(new KangKangDouZaiKanItemClickListener());
	}

	//列表项目点击
	private class KangKangDouZaiKanItemClickListener implements AdapterView.OnItemClickListener{

		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {

		}
	}
}
