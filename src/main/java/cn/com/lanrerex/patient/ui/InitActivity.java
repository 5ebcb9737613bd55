/*
 * The launch screen, shown while push, update check and login run. onCreate starts JPush, then
 * compares the installed version code with the stored one. A newer code shows the guide pages
 * through ImageBanner and InitStepCallback; otherwise showStartDialog runs AppUpdater with the
 * shared InitCallback. autoLogin picks a third-party, password or SMS-code login from stored
 * preferences, or goes straight to enterNextScreen. enterNextScreen opens the main screen or a
 * login screen, depending on login state and the build channel.
 */
package cn.com.lanrerex.patient.ui;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.com.lanrerex.kkzx.KKOLActivity;
import cn.com.lanrerex.kkzx.SelectAddMethodActivity;
import cn.com.lanrerex.kkzx.UserLoginActivity;
import cn.com.lanrerex.patient.api.VersionUtils;
import cn.com.lanrerex.patient.base.BaseActivity;
import cn.com.lanrerex.patient.common.Base77Codec;
import cn.com.lanrerex.patient.common.DebugLog;
import cn.com.lanrerex.patient.common.PatientApplication;
import cn.com.lanrerex.patient.common.SimpleCallback;
import cn.com.lanrerex.patient.common.StorageUtil;
import cn.com.lanrerex.patient.db.CacheDbFiles;
import cn.com.lanrerex.patient.entity.Accounts;
import cn.com.lanrerex.patient.task.AutoLoginTask;
import cn.com.lanrerex.patient.task.LoginTask;
import cn.com.lanrerex.patient.util.ImageScaleHelper;
import cn.com.lanrerex.patient.widget.AppUpdater;
import cn.com.lanrerex.patient.widget.ImageBanner;
import cn.jpush.android.api.JPushInterface;

import com.lanrerex.kkol.R;

public class InitActivity extends BaseActivity {
	
	/**
	 * One callback instance is shared by the updater and both login tasks, so all of them report
	 * back to this activity.
	 */
	private final SimpleCallback loginListener=new InitCallback(this);

	/**
	 * The request codes let onActivityResult tell the login screen's result apart from a reload
	 * request.
	 */
	private final int loginRequestCode=100;
	private final int reloadRequestCode=200;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_init);
		ImageScaleHelper.fitLandscapeImage(activity, (ImageView) findViewById(R.id.ImageView1));
		DebugLog.printLong("Activity：InitActivity：onCreate："+savedInstanceState);
		
		//启动推送服务
		JPushInterface.setDebugMode(true); 	// 设置开启日志,发布时请关闭日志
        JPushInterface.init(getApplicationContext());     		// 初始化 JPush
        // Push is resumed if it was stopped earlier, so each launch leaves push running.
        if(JPushInterface.isPushStopped(getApplicationContext())){
        	JPushInterface.resumePush(getApplicationContext());
        }
		// ---------------------------------------------------------------------------------------------
		int nVersionCode = VersionUtils.getVersionCode(this);
		//nVersionCode-实际的版本号
		//preferences.getInt("versionCode", -1)--存放的版本号
		if (nVersionCode > preferences.getInt("versionCode", -1)) {
			//安装或升级后第一次启动
			DebugLog.printLong("开始展示图片");
			// The stored default of -1 makes a fresh install count as newer. After the guides
			// start, LastUpdateTime is reset to 0 and the current version code is saved, so the
			// guides appear only once per version.
			showGuidePages();
			//更新更新时间
			preferences.edit().putLong("LastUpdateTime", 0).commit();
			//存放当前版本号
			preferences.edit().putInt("versionCode", nVersionCode).commit();
		}
		else {
			showStartDialog();
		}
	}
	
	/**
	 * 加载启动图片
	 */
	private final void loadSplashImage(){
		Drawable drawable=BitmapDrawable.createFromPath(StorageUtil.defaultDynamicImageFile().getAbsolutePath());
		if(drawable!=null){
			ImageView imageView=(ImageView)findViewById(R.id.ImageView1);
			imageView.setImageDrawable(drawable);
		}
	}
	
	/**
	 * 显示引导页
	 */
	private void showGuidePages() {
		// Guide mode hides the progress bar and the default image and shows the pager container;
		// the step callback gets all three views.
		View container=findViewById(R.id.FrameLayout);
		container.setVisibility(View.VISIBLE);
		
		View loadingBar=findViewById(R.id.ProgressBar);
		loadingBar.setVisibility(View.GONE);
		View defView=findViewById(R.id.ImageView1);
		defView.setVisibility(View.GONE);
		
		InitStepCallback step=new InitStepCallback(this, defView, container, loadingBar);
		
		ImageBanner banner=new ImageBanner(this, (ViewPager)findViewById(R.id.ViewPager), (LinearLayout)findViewById(R.id.LinearLayout));
		// The guide ends on the same init drawable used as the default splash image.
		int[] images=new int[]{
				R.drawable.welcome01,
				R.drawable.welcome02, 
				R.drawable.welcome03,
				R.drawable.welcome04,
				R.drawable.init
		};
		
		banner.setImageResources(images);
		banner.setListener(step);
		banner.setup();
	}
	
	/**
	 * 检查更新
	 */
	final void showStartDialog()
	{
		new AppUpdater(this, loginListener).checkForUpdate();
	}
	
	/**
	 * 自动登陆
	 */
	final void autoLogin()
	{
		// If the YYBK database file is missing, it is copied on a background thread, and login
		// continues without waiting for the copy.
		if(!CacheDbFiles.fileExists(InitActivity.this,"YYBK")){
			DebugLog.printLong("营养百科数据库文件不存在，拷贝到目的文件中...");
			new InitResourceThread(InitActivity.this).start();
		}
		if(preferences.getBoolean("autologin", false))
		{
			DebugLog.printLong("开始自动登录");
			String dlType = preferences.getString("DLType", "");
			String openId = preferences.getString("openid", "");
			String accessToken = preferences.getString("Access_token", "");
			// A non-empty stored openid selects third-party login with the stored type and token;
			// otherwise the local account is used.
			if(!"".equals(openId)){                                       //第三方账号登录
				new LoginTask(this, loginListener, dlType, accessToken, openId, "", "", "", false).execute(new String[0]);
			}else{                                                       //本地账号登录
				Accounts accounts=null;
				// The default of true means password login unless SMS login was stored; the
				// password is decoded with Base77Codec from the "pass" key.
				boolean  isAutoPass = preferences.getBoolean("autoPassLoginStyle", true);//判断用户使用密码还是动态密码登录
				if(isAutoPass){
					accounts=new Accounts("", Base77Codec.decode(preferences.getString("pass", "")), preferences.getString("account", ""), "", "");
				} else {                                                 //动态密码登录
					accounts=new Accounts(preferences.getString("smshymm","") ,preferences.getString("account", ""), preferences.getString("smsxtbh",""), preferences.getString("smsyzm",""), getApplicationContext());
				}
				new AutoLoginTask(this, accounts , loginListener, false).execute(new String[]{""});
			}
		}
		else
		{
			enterNextScreen();
		}
	}
	
	/**
	 * 进入下一个界面
	 */
	final void enterNextScreen()
	{
		// A logged-in user goes straight to the main screen, and this screen finishes so Back
		// cannot return to it.
		if(isLoggedIn()){
			startActivity(new Intent(this, KKOLActivity.class));
			finish();
		}
		else{
			// The channel check treats an empty channel as allowed. A non-empty channel missing
			// from umeng_channel_names opens the login screen without a back button, and its
			// result arrives in onActivityResult. Any allowed channel goes to the main screen
			// without login.
			String[] allowedChannels=getResources().getStringArray(R.array.umeng_channel_names);
			String channel=PatientApplication.getChannel();
			boolean illegal=true;
			if(!TextUtils.isEmpty(channel)){
				for(String ch:allowedChannels){
					if(channel.equals(ch)){
						illegal=false;
						break;
					}
				}
			} else {
				illegal = false;
			}
			if(illegal){
				Intent intent=new Intent(this, UserLoginActivity.class);
				intent.putExtra("isShowBack", false);
				startActivityForResult(intent, loginRequestCode);
			}
			else{
				startActivity(new Intent(this, KKOLActivity.class));
				finish();
			}
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// RESULT_OK opens the main screen. Result 1 opens the main screen and then
		// SelectAddMethodActivity on top of it. reloadRequestCode reruns the update check. Any
		// other result leaves this screen as it is.
		if(requestCode==loginRequestCode&&resultCode==RESULT_OK){
			startActivity(new Intent(InitActivity.this, KKOLActivity.class));
			finish();
		}else if (requestCode==loginRequestCode&& resultCode == 1) {
			startActivity(new Intent(InitActivity.this, KKOLActivity.class));
			startActivity(new Intent(InitActivity.this, SelectAddMethodActivity.class));
			finish();
		}else if(requestCode==reloadRequestCode){
			showStartDialog();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The first Back press is consumed, so the user cannot leave the launch screen; repeated
		// key events still go to super.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0))
        {
             return true;
        }
		return super.onKeyDown(keyCode, event);
	}
	
    @Override
    protected void onResume() {
        super.onResume();
        // JPush's onResume and onPause are paired with this activity's lifecycle.
        JPushInterface.onResume(this);
        
    }
    @Override
    protected void onPause() {
    	super.onPause();
    	// JPush统计分析
    	JPushInterface.onPause(this);
    	
    }
    
}
