/*
 * Shows a portrait-locked list screen without a title bar, holding six fixed sample people. Each
 * row is a string map of photo id, name, age and a fixed message, bound to the row layout by a
 * SimpleAdapter. The left title button closes the screen through KangKangDaRenFinishListener. Row
 * taps reach a listener whose handler does nothing.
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

public class KangKangDaRenActivity extends Activity{

	private int[] photoDrawables = new int[]{R.drawable.sjhy_photo_default_large};
	private String[] userNames= new String[]{"小妮子","张三","李四","王霸","股神","明星"};
	private String[] followTexts= new String[]{"关注","关注","关注","关注","关注","关注"};
	private String[] ages= new String[]{"18","23","16","26","30","19"};
	
	SimpleAdapter adapter,secondAdapter;
	List<Map<String, ?>> items;

	Button titleLeftButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must come before setContentView, or requesting the feature throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Keeps this screen in portrait whatever the device rotation.
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT );
		
		setContentView(R.layout.sjhy_activity_kang_kang_da_ren);

		//标题栏操作
		titleLeftButton = (Button) findViewById(R.id.titleleft_button);
		titleLeftButton.setOnClickListener(new KangKangDaRenFinishListener(this));	
		
		//List视图的操作
		ListView lv = (ListView)findViewById(R.id.listView);

		// Each key feeds the view id at the same index, so the age lands in date_text and the
		// message in content_text.
		String[] keyNames = new String[]{"photo_image","user_text","date_text","content_text"};
		int[] idValues = new int[]{R.id.photo_image, R.id.user_text, R.id.date_text, R.id.content_text};
		items = new ArrayList<Map<String,?>>();
		// Six passes match the six entries of userNames and ages.
		for (int i=0;i<6;i++){
			Map map = new HashMap<String,String>();
			// The drawable id is kept as a string, which SimpleAdapter parses back into a resource
			// id for the ImageView.
			map.put(keyNames[0], String.valueOf(photoDrawables[0]));
			map.put(keyNames[1], userNames[i]);
			map.put(keyNames[2], ages[i]);
			map.put(keyNames[3], "今晚有空吃饭不？");
			items.add(map);
		}
		adapter = new SimpleAdapter(this, items, R.layout.sjhy_daren_item, keyNames, idValues);
		lv.setAdapter(adapter);
	
		lv.setOnItemClickListener(new KangKangDaRenItemClickListener());
	}

	
	//列表项目点击
	private class KangKangDaRenItemClickListener implements AdapterView.OnItemClickListener{

		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {		
		}
	}
}
