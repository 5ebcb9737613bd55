/*
 * Hosts a shop web page inside the shop SDK's browser view, under a header whose back and close
 * buttons follow the page history. onCreate sets up the views, then builds the ShopBridge with
 * H5WebViewClient, H5ChromeClient and H5LoginHandler, then loads the page. When a member is logged
 * in, that member is registered first. Login and file-picker requests from those helpers come back
 * through onActivityResult, routed by the shared request codes and by the pending callbacks stored
 * on this activity.
 */
package cn.com.lanrerex.youzan;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;

import cn.com.lanrerex.kkzx.yszx.utils.Logger;
import cn.com.lanrerex.patient.common.DebugLog;
import cn.com.lanrerex.patient.common.PatientApplication;
import cn.com.lanrerex.patient.entity.ConsultantLoginResult;
import cn.com.lanrerex.youzan.base.BaseHeadActivity;

import com.lanrerex.kkol.R;
import com.youzan.sdk.ShopSdk;
import com.youzan.sdk.UserInfo2;
import com.youzan.sdk.web.ShopBridge;
import com.youzan.sdk.web.plugin.YouzanBrowser;

import java.lang.ref.WeakReference;

public class H5Activity extends BaseHeadActivity {

	/**
	 * Intent extra keys for the page URL to load, a label for the btn_left2 button and the header
	 * title.
	 */
	public static final String URL_EXTRA = "URL";
	public static final String RIGHT_MENU_NAME_EXTRA = "right_menu_name";
	public static final String TITLE_EXTRA = "title";

    private YouzanBrowser youzanBrowser;
    ProgressBar progressBar;

    private View leftButton;
    private View closeButton;



    private ShopBridge youzanSdk;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews must run first, because initYouzanSdk binds the browser view that initViews
        // finds.
        initViews();
        initYouzanSdk();

        loadYouzanPage();
    }

    private void loadYouzanPage() {
        ConsultantLoginResult patientInfo = PatientApplication.getInstance().getCurrentMember();
        // With a logged-in member the page loads only after registration completes; without one it
        // loads at once.
        if (patientInfo!=null){
            syncUser(patientInfo,true);
        }else{
            loadIntentUrl();
        }
    }

    /**
     * "男" maps to 1, "女" to 2, and anything else, null included, to 0. With interrupt true,
     * H5SdkCallback is passed and its onComplete() loads the intent URL. Otherwise the user goes with
     * youzanBrowser and nothing is loaded here.
     */
    void syncUser(ConsultantLoginResult user, boolean interrupt){
        UserInfo2 userInfo = new UserInfo2();
        userInfo.setUserId(user.memberId);
        userInfo.setAvatar(user.photoUrl);
        int gender = 0;
        if ("男".equals(user.gender)){
            gender = 1;
        }else if ("女".equals(user.gender)){
            gender = 2;
        }
        userInfo.setGender(gender);
        userInfo.setUserName(user.name);
        userInfo.setTelephone(user.phone);
        userInfo.setNickName(user.name);

        if (interrupt){
            ShopSdk.registerUser(userInfo, new H5SdkCallback(this));
        }else{
            ShopSdk.syncUser(youzanBrowser, userInfo);
        }
    }

    private void initViews() {
    	this.setContentView(R.layout.layout_youzan_h5activity);
        
        youzanBrowser = (YouzanBrowser) findViewById(R.id.webview);

        youzanBrowser.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        youzanBrowser.getSettings().setDomStorageEnabled(true);
        youzanBrowser.getSettings().setDatabaseEnabled(true);
        youzanBrowser.getSettings().setAppCacheEnabled(true);
        youzanBrowser.getSettings().setAllowFileAccess(true);
        
        progressBar = (ProgressBar) findViewById(R.id.ProgressBar);

        String title = getIntent().getStringExtra(TITLE_EXTRA);
        if (title != null){
            setHeadTitle(title);
        }else{
        	setHeadTitle("健康商城");
        }
        String rightMenuName = getIntent().getStringExtra(RIGHT_MENU_NAME_EXTRA);
        if (rightMenuName != null){
        	((Button)findViewById(R.id.btn_left2)).setText(rightMenuName);
        }

        // The header starts with close showing and back hidden; onPageFinished switches them once
        // the page can go back.
        switchHeadButtons(false);
    }

    /**
     * Shows exactly one of the two header buttons, looking each one up on first use: true shows
     * the back button, false the close button.
     */
    private void switchHeadButtons(boolean goback) {
    	if(leftButton==null){
    		leftButton=findViewById(R.id.btn_left);
    	}
    	if(closeButton==null){
    		closeButton=findViewById(R.id.btn_close);
    	}
    	if(goback){
    		closeButton.setVisibility(View.INVISIBLE);
    		leftButton.setVisibility(View.VISIBLE);//返回
    	}else{
    		leftButton.setVisibility(View.INVISIBLE);
    		closeButton.setVisibility(View.VISIBLE);
    	}
	}

	/**
	 * Does nothing when the URL extra is missing; loadUrl also ignores an empty URL or an unset
	 * browser.
	 */
	final void loadIntentUrl() {
        String url = getIntent().getStringExtra(URL_EXTRA);
        if (url != null) {
            loadUrl(url);
        }
    }

    private void initYouzanSdk() {
        youzanSdk = ShopBridge.build(this, youzanBrowser)
                .setWebViewClient(new H5WebViewClient(this))
                .setWebChromeClient(new H5ChromeClient(this))
                .create();

        // Login requests from pages go to H5LoginHandler, which either syncs the member or starts
        // the login screen.
        youzanSdk.addLoginEvent(new H5LoginHandler(this));
    }

    private void loadUrl(String url) {
        if (youzanBrowser == null || TextUtils.isEmpty(url)) {
            return;
        }
        youzanBrowser.loadUrl(url);
    }
    
    @Override
    public void onClickHeadLeft(View v) {
    	// btn_left steps back in the page when it can, and otherwise falls through to the base
    	// class handler. btn_close always goes to the base handler.
    	switch(v.getId()){
    	case R.id.btn_left:
    		if(youzanBrowser!=null && youzanBrowser.canGoBack()){
    			goBackInWebView();
			} else{
				super.onClickHeadLeft(v);
			}
    		break;
    	case R.id.btn_close:
    		super.onClickHeadLeft(v);
    		break;
    	}
	}
    
    private void goBackInWebView() {
    	// The SDK bridge performs the back step, and its result is only logged.
    	logDebug("onClickHeadLeft pageGoBack=" + youzanSdk.pageGoBack());
	}

	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back key presses are consumed while the page can go back; otherwise the base class
        // handles them.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (youzanBrowser != null && youzanBrowser.canGoBack()) {
                goBackInWebView();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
    
    /**
     * Request codes shared with H5LoginHandler and H5ChromeClient. They must stay distinct so
     * onActivityResult can route each result.
     */
    final int requestLogin=100;
    final int requestFileChooser=200;
    final int requestFileChooserArray=300;
    /**
     * Pending upload callbacks set by H5ChromeClient. Each one is answered once in
     * onActivityResult and then cleared. cameraUri is where a camera photo gets written.
     */
    protected ValueCallback<Uri> filePathCallback;
    @SuppressLint("NewApi")
	protected ValueCallback<Uri[]> filePathCallbackLollipop;
    protected Uri cameraUri;

    @SuppressLint("NewApi")
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == requestLogin) {
            // A cancelled login steps the page back. A successful one syncs the member into the
            // browser, and if no member is found it acts like the back button.
            if (resultCode != RESULT_OK) {
            	goBackInWebView();
            } else {
                ConsultantLoginResult user = PatientApplication.getInstance().getCurrentMember();
                if (user != null) {
                	syncUser(user,false);
                } else {
                    onClickHeadLeft(leftButton);
                }
            }
        }else if(requestCode==requestFileChooser){
        	if (filePathCallback != null) {

				// handle file upload
				Uri result = null;
				
				try {
					// A cancelled pick passes null. A camera capture written to EXTRA_OUTPUT may
					// come back with no intent, and cameraUri is used as the result then.
					if (resultCode != RESULT_OK) {
						result = null;
					} else {
						// retrieve from the private variable if the intent is
						// null
						result = intent == null ? cameraUri
								: intent.getData();

					}
				} catch (Exception e) {
					Toast.makeText(getApplicationContext(),
							"activity :" + e, Toast.LENGTH_LONG)
							.show();
				}
				// The callback is answered even when the pick fails, with null, and is cleared
				// afterwards.
				filePathCallback.onReceiveValue(result);
				filePathCallback = null;
			}
    	}else if(requestCode==requestFileChooserArray){
            if (filePathCallbackLollipop != null) {
                // parseResult turns the result code and intent into the Uri array, or null when
                // the pick was cancelled.
                filePathCallbackLollipop.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
                filePathCallbackLollipop = null;
            }
            
        }
    }

    private void goBackHistory() {
        // Jumps back by the current index, landing on the first history entry. For example, at
        // index 3, goBackOrForward(-3) reaches index 0.
        final WebBackForwardList webBackForwardList = youzanBrowser.copyBackForwardList();
        int currentIndex = webBackForwardList.getCurrentIndex();
        youzanBrowser.goBackOrForward(-currentIndex);
    }
    
    @Override
    public void onClickHeadClose(View v) {
    	goBackHistory();
    }

    private static final class H5WebViewClient extends WebViewClient {

    	/**
    	 * The activity is held weakly, so every callback checks get() for null before touching it.
    	 */
    	WeakReference<H5Activity> activity;
    	
		public H5WebViewClient(H5Activity activity) {
			this.activity=new WeakReference<H5Activity>(activity);
		}
    	
        @SuppressLint("DefaultLocale")
		@Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
        	
        	DebugLog.printLong("shouldOverrideUrlLoading----"+url);
        	
            boolean doNotOverrideUrlLoading = super.shouldOverrideUrlLoading(view, url);
            // Only when the base class does not handle the URL are tel: and mailto: links, in any
            // letter case, swallowed by returning true, so the page never loads them.
            if (!doNotOverrideUrlLoading && !TextUtils.isEmpty(url)) {
            	if(url.toLowerCase().startsWith("tel:")){
    				DebugLog.printLong("禁止打电话");
    				return true;
                }else if(url.toLowerCase().startsWith("mailto:")){
                	DebugLog.printLong("禁止发邮件");
                	return true;
                }
            }
            return doNotOverrideUrlLoading;
        }
        
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        	super.onPageStarted(view, url, favicon);
        	
        	if(activity.get()!=null)
        		activity.get().setTipVisibility(View.GONE);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        	super.onReceivedError(view, errorCode, description, failingUrl);
        	
        	if(activity.get()!=null){
        		// Any load error shows a fixed retry tip; onPageStarted hides it again on the next
        		// load.
        		activity.get().setTipText("网络开了点小差，请重新打开试试!");
        		activity.get().setTipVisibility(View.VISIBLE);
        	}
        }
        
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            DebugLog.printLong("onPageFinished----"+url);
            
            if(activity.get()!=null){
        		// The back button shows once the browser has history to go back to, and the close
        		// button shows otherwise.
        		boolean goBack = activity.get().youzanBrowser.canGoBack();
        		activity.get().switchHeadButtons(goBack);
        		activity.get().setTipVisibility(View.GONE);
        	}
        }
    }
    
    void logDebug(String message){
    	Logger.debug(getClass().getSimpleName()+":"+message);
    }
}
