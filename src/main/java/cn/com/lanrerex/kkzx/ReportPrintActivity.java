/*
 * Shows report printing as a two-tab pager, with a download page first and a computer-print page
 * second, and a tab strip bound to the pager. showPrintDialog creates one VerifyCodePopup lazily
 * and returns that same instance on later calls, so arguments after the first call are ignored.
 * onDestroy calls reload on the download page, stops the print page countdown and releases the
 * popup if it was ever created.
 */
package cn.com.lanrerex.kkzx;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import cn.com.lanrerex.patient.adapter.BannerPagerAdapter;
import cn.com.lanrerex.patient.base.BaseActivity;
import cn.com.lanrerex.patient.report.ComputerPrintPage;
import cn.com.lanrerex.patient.report.DownloadPage;
import cn.com.lanrerex.patient.util.ScreenUtil;
import cn.com.lanrerex.patient.widget.PagerSlidingTabStrip;
import cn.com.lanrerex.patient.widget.VerifyCodePopup;

import com.lanrerex.kkol.R;

/**
 * 检验结果打印主Activity
 */
public class ReportPrintActivity extends BaseActivity {
	public static final String KEY_HOSPITAL_NO 		= "YYBH";
	public static final String KEY_REPORT_NO   		= "BGBH";
	public static final String KEY_QUERY_PASSWORD 	= "CXMM"; 
	public static final String KEY_NAME   	  		= "XM";
	public static final String KEY_MEMBER_NO	 	= "HYBH";
	public static final String KEY_PHONE  	  		= "SJHM";


	

	private ViewPager viewPager;
	private PagerSlidingTabStrip tabStrip;
	private DownloadPage pageOne;
	private ComputerPrintPage pageTwo;
	
	private VerifyCodePopup progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_activity_report_print);
		setHeadTitle(R.string.str_report_print_title_txt);
		viewPager = (ViewPager) findViewById(R.id.viewPager1);
		tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabs);		
		// The 17sp text size is converted to pixels for the strip, and the indicator width is set
		// as a 0.5 fraction.
		tabStrip.setTextSize(ScreenUtil.spToPx(this, 17.0f));
		tabStrip.setIndicatorWidthPercent(0.5f);
		pageOne = new DownloadPage(activity);
		pageTwo = new ComputerPrintPage(activity);
		// Page order in the adapter sets the tab order.
		viewPager.setAdapter(new BannerPagerAdapter(pageOne, pageTwo));
		tabStrip.setViewPager(viewPager);
		
	}

	public VerifyCodePopup showPrintDialog(String hospitalNo, String id_No, String uniId){
		if(progressDialog == null){
			progressDialog = new VerifyCodePopup(activity, hospitalNo, id_No, uniId);
		}
		return progressDialog;
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		pageOne.reload();
		pageTwo.stopCountdown();
		if(progressDialog != null){
			progressDialog.release();
		}
		
	}
}
