/*
 * Shows a list of circles waiting to be created and fills it from one paged service request.
 * onCreate hides the title and finds the list view, then builds the service and an adapter over
 * waitToCreateList. Only after that does it call loadCircles, because loadCircles uses the service
 * that initAdapter creates. The load listener is handed this activity, and refreshList copies the
 * service's latest response into the shared list and notifies the adapter. The adapter also
 * receives clickHandler for item actions.
 */
package cn.com.lanrerex.community.main;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import cn.com.lanrerex.community.R;
import cn.com.lanrerex.community.base.activity.BaseActivity;
import cn.com.lanrerex.community.base.bean.WaitToCreate;
import cn.com.lanrerex.community.quanzi.adapter.WaitToCreateAdapter;
import cn.com.lanrerex.community.quanzi.service.WaitToCreateCircleRequest;
import cn.com.lanrerex.community.quanzi.service.WaitToCreateCircleResponse;
import cn.com.lanrerex.community.quanzi.service.WaitToCreateCircleService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 待创建圈子
 *
 */
public class DaiChuangJianQuanZiActivity extends BaseActivity {

	WaitToCreateCircleService circleService;

	SimpleAdapter listAdapter;
	SimpleAdapter gridAdapter;

	List<Map<String, ?>> itemData;

	private int[] imageIds = { R.drawable.sjhy_photo_default_large

	};
	private String[] categoryNames = { "学习", "运动", "健身", "美容", "生活", "教育" };
	private String[] categoryDescriptions = { "各类学习交流圈", "各类体育 活动", "健身交流和组织活动",
			"热爱美丽的人", "各类学习交流圈", "各类学习交流圈" };
	/**
	 * Backing list handed to the adapter by reference; it is only refilled in place and never
	 * reassigned, so the adapter always sees the current rows.
	 */
	private List<WaitToCreate> waitToCreateList = new ArrayList<WaitToCreate>();

	/**
	 * Each request asks for page pageIndex with pageSize rows, here page 1 of 10 rows.
	 */
	private int pageIndex = 1;

	private int pageSize = 10;

	WaitToCreateAdapter circleAdapter;
	private Context context; 

	Handler refreshHandler = new CreateCircleRefreshHandler(this);

	Handler clickHandler = new CreateCircleRefreshHandlerAlt(this);

	private ListView listView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.sjhy_activity_dai_chuang_jian_quan_zi);
		// Stored before initAdapter, which passes it to both the service and the adapter.
		context = this;

		initViews();

		initAdapter();
		
		loadCircles();
		
	}

	final void loadCircles(){
		WaitToCreateCircleRequest request = new WaitToCreateCircleRequest(pageIndex, pageSize);

		circleService.setRequest(request);

		circleService.request(new WaitCircleLoadListener(this));

	}
	
	/**
	 * Expects the response to hold a non-null data list. Clearing before addAll replaces the rows
	 * rather than appending, so calling this twice with the same 3 circles still shows 3 rows.
	 */
	protected void refreshList(){
		
		WaitToCreateCircleResponse response = circleService.getResponse();
		
		List<WaitToCreate> circles = response.getData();
		
		waitToCreateList.clear();
		waitToCreateList.addAll(circles);
		circleAdapter.notifyDataSetChanged();
	}
	
	
	private void initViews() {

		listView = (ListView) findViewById(R.id.listView);

		((TextView) findViewById(R.id.tv_head)).setText("创建圈子");

	}

	private void initAdapter() {

		circleService = new WaitToCreateCircleService(context);

		circleAdapter = new WaitToCreateAdapter(context, waitToCreateList, clickHandler); 
		
		
		listView.setAdapter(circleAdapter);

	}

	private class CircleItemClickListener 
	implements
	AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
		}
	}

}
