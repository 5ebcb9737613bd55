/*
 * Shows a list screen without a title bar, filled with six fixed sample rows. Each row is a map of
 * strings that a SimpleAdapter binds to the row layout. onCreate does all the wiring in order: the
 * window feature, then the content view, then the title button and the list. The left title button
 * closes the screen through FuJinXinXianFinishListener. Tapping any row opens
 * MessageDetailActivity with request code 1.
 */
package cn.com.lanrerex.community.faxian;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import cn.com.lanrerex.community.R;
import cn.com.lanrerex.community.dongtai.MessageDetailActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FuJinXinXianShiActivity extends Activity{
	
	private int[] photoDrawables = new int[]{R.drawable.sjhy_photo_default_large};
	private String[] userNames= new String[]{"小妮子","张三","李四","王霸","股神","明星"};
	private String[] timeAgoTexts = new String[]{"1小时前","2小时前","3小时前","4小时前","6小时前","8小时前"};
	
	SimpleAdapter nearbyAdapter;  //附近资讯适配器
	SimpleAdapter secondAdapter;
	List<Map<String, ?>> items;
	
	Button titleLeftButton;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView, or Android throws an exception when
		// the feature is requested.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setContentView(R.layout.sjhy_activity_fu_jin_xin_xian_shi);
		
		//标题栏操作
		titleLeftButton = (Button) findViewById(R.id.titleleft_button);
		titleLeftButton.setOnClickListener(new FuJinXinXianFinishListener(this));
		
		//List视图的操作
		ListView lv = (ListView)findViewById(R.id.listView);

		// Keys and view ids pair up by index, since SimpleAdapter puts the value under keyNames[k]
		// into the view with idValues[k]. Both arrays must therefore keep the same length and
		// order.
		String[] keyNames = new String[]{"photo_image","new_text","title_text","user_text","date_text","pinglun_text"};
		int[] idValues = new int[]{R.id.photo_image, R.id.new_text, R.id.title_text, R.id.user_text, R.id.date_text, R.id.pinglun_text};
		items = new ArrayList<Map<String,?>>();
		// The bound of 6 matches the six entries of userNames and timeAgoTexts; a larger bound
		// would index past them.
		for (int i=0;i<6;i++){
			Map map = new HashMap<String,String>();
			// Every row uses the single drawable id, stored as its decimal string. SimpleAdapter
			// parses it back and sets it on the ImageView as a resource id.
			map.put(keyNames[0], String.valueOf(photoDrawables[0]));
			map.put(keyNames[1], userNames[i]);
			// The time text is stored under title_text and the name under new_text, so each
			// appears in the view of that id.
			map.put(keyNames[2], timeAgoTexts[i]);
			map.put(keyNames[3],"1.7km");
			map.put(keyNames[4],"(134)");
			map.put(keyNames[5],"(14)");
			items.add(map);
		}
		nearbyAdapter = new SimpleAdapter(this, items, R.layout.sjhy_fujinxinxianshi_item, keyNames, idValues);
		lv.setAdapter(nearbyAdapter);
	
		lv.setOnItemClickListener(new FuJinXinXianItemClickListener());
	}
	//列表项目点击
	private class FuJinXinXianItemClickListener implements AdapterView.OnItemClickListener{

		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {

			// Position and id are ignored, so every row opens the same detail screen with no
			// extras.
			Intent intent = new Intent(FuJinXinXianShiActivity.this,MessageDetailActivity.class);
		    startActivityForResult(intent, 1);		
		}
	}

}
