/*
 * Hosts three tabs in an older TabActivity. Each tab runs its own activity from an Intent, and
 * every Intent carries the same CategoryId string that this activity received. Each tab's
 * indicator is a view inflated from a resource, and each tab is keyed by a tag: the first two tags
 * come from string resources and the third is MessageActivity's class name.
 */
package cn.com.lanrerex.community.main;

import android.app.TabActivity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.TabHost;
import android.widget.TextView;

import cn.com.lanrerex.community.R;
import cn.com.lanrerex.community.dongtai.MessageActivity;
import cn.com.lanrerex.community.dongtai.NoticeActivity;

public class MainTabDongTaiActivity extends TabActivity {
	private TextView titleView;
	private Button actionButton;
	private TabHost tabHost;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The no-title feature must be requested before setContentView is called.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.sjhy_activity_main_tab_dong_tai);
		//获取传过来的Intent
		Intent intent = super.getIntent();
		//获取Intent中的CategoryId
		String categoryId = intent.getStringExtra("CategoryId");
		//获取Intent中的CategoryName（要显示的标题）
		intent.getStringExtra("CategoryName");

		/** 得到TabHost对象 */
		tabHost = (TabHost) findViewById(android.R.id.tabhost);
		// A TabHost found by id must be set up before addTab is called.
		tabHost.setup();

		/**
		 * 1.通过TabHost对象返回一个新的TabSpec(代表一个标签页)对象
		 * 2.调用TabSpec.setIndicator设置选项卡的名称和图标 3.调用TabSpec.setContent()设置选项卡被选中后显示的面板
		 * 4. 将TabSpec对象以参数的形式传递给TabHost对象
		 */

		Intent intent1 = new Intent(this, DongTaiFragment.class);
		//设置CategoryId，跳转到下一个页面
		intent1.putExtra("CategoryId", categoryId);
		// 参数1是标签的介绍;参数2是标签的图片及存放的位置;参数3是标签要显示的内容，可以是ＩＮＴＥＮＴ，也可是视图,这里是加载布局参数
		tabHost.addTab(tabHost
				.newTabSpec(getResources().getString(R.string.newshow))
				.setIndicator(
						LayoutInflater.from(this).inflate(
								R.drawable.sjhy_tabwidget_thehighestpic, null))
				.setContent(intent1));

		// If the launch Intent had no CategoryId, every tab Intent carries null under that key.
		Intent intent2 = new Intent(this, NoticeActivity.class);
		//设置CategoryId，跳转到下一个页面
		intent2.putExtra("CategoryId", categoryId);
		// 参数1是标签的介绍;参数2是标签的图片及存放的位置;参数3是标签要显示的内容，可以是ＩＮＴＥＮＴ，也可是视图,这里是加载布局参数
		tabHost.addTab(tabHost
				.newTabSpec(getResources().getString(R.string.sales))
				.setIndicator(
						LayoutInflater.from(this).inflate(
								R.drawable.sjhy_tabwidget_thelowestpricepic,
								null)).setContent(intent2));
		
		Intent intent3 = new Intent(this, MessageActivity.class);
		//设置CategoryId，跳转到下一个页面
		intent3.putExtra("CategoryId", categoryId);
		// 参数1是标签的介绍;参数2是标签的图片及存放的位置;参数3是标签要显示的内容，可以是ＩＮＴＥＮＴ，也可是视图,这里是加载布局参数
		tabHost.addTab(tabHost
				.newTabSpec(MessageActivity.class.getName())
				.setIndicator(
						LayoutInflater.from(this).inflate(
								R.drawable.sjhy_message_tab,
								null)).setContent(intent3));

	}

	/**
	 * Closes this activity when the view it is attached to is clicked.
	 */
	private class FinishClickListener implements OnClickListener {
		@Override
		public void onClick(View v) {
			finish();
		}
	}
}
