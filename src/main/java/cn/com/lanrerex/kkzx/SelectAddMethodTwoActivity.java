/*
 * Lets a logged-in user choose how to add a record. Most buttons open a search screen by name or
 * by organisation, with a TYPE extra and, for Dzda screens, a DzdaType extra naming the record
 * kind. Other buttons launch the gene module or open a shared confirm dialog for adding a sample
 * record. Every search screen uses request code 300, and a RESULT_OK from any of them is passed on
 * to this screen's caller and closes this screen. Users who are not logged in are turned away in
 * onCreate, and a frame is shown only when the user has no cached reports.
 */
package cn.com.lanrerex.kkzx;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import cn.com.lanrerex.gene.GeneMainActivity;
import cn.com.lanrerex.kkzx.base.util.HashUtil;
import cn.com.lanrerex.patient.base.BaseActivity;
import cn.com.lanrerex.patient.common.DebugLog;
import cn.com.lanrerex.patient.common.ToastUtil;
import cn.com.lanrerex.patient.db.ReportCacheHelper;
import cn.com.lanrerex.patient.enumclass.DzdaType;

import com.lanrerex.kkol.R;

public class SelectAddMethodTwoActivity extends BaseActivity{
	
	/**
	 * One builder serves all four confirm dialogs. Each click replaces its message and positive
	 * button before create(), so a dialog always carries the texts of the button just pressed.
	 */
	private AlertDialog.Builder dialogBuilder;
	private FrameLayout frameLayout;
	/**
	 * Main-thread Handler used to delay the scroll to a shown section by 100 ms.
	 */
	private Handler handler;
	private LinearLayout section1;
	private LinearLayout section2;
	private LinearLayout section3;
	private LinearLayout section4;
	private LinearLayout section5;
	
	/**
	 * Holds the five sections in layout order; showSection makes one of them visible and hides the
	 * other four.
	 */
	private View[] sections;
	
	/**
	 * The button whose section is open; its selected state is cleared when a different button
	 * takes over.
	 */
	private View selectedView;
	
	/**
	 * Not private, so other classes in this package can scroll it.
	 */
	ScrollView scrollView;
	
	/**
	 * Request code for every search screen started here; onActivityResult reacts only to this
	 * value.
	 */
	private final int requestCode = 300;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	    setContentView(R.layout.layout_select_add_method2);
	    setHeadTitle(R.string.cha_baogao);
	    this.handler = new Handler();
	    this.frameLayout = ((FrameLayout)findViewById(R.id.FrameLayout));
	    this.scrollView = ((ScrollView)findViewById(R.id.ScrollView));
	    this.section1 = ((LinearLayout)findViewById(R.id.LinearLayout1));
	    this.section2 = ((LinearLayout)findViewById(R.id.LinearLayout2));
	    this.section3 = ((LinearLayout)findViewById(R.id.LinearLayout3));
	    this.section4 = ((LinearLayout)findViewById(R.id.LinearLayout4));
	    this.section5 = ((LinearLayout)findViewById(R.id.LinearLayout5));
	    this.sections = new View[5];
	    this.sections[0] = this.section1;
	    this.sections[1] = this.section2;
	    this.sections[2] = this.section3;
	    this.sections[3] = this.section4;
	    this.sections[4] = this.section5;
	    // The login check runs before the hint texts, which read getCurrentUser().phone and would
	    // fail on a null user. finish plus return stops the rest of onCreate.
	    if (app.getCurrentUser() == null) {
	    	ToastUtil.show(app, "您还没有登录，请登录后再进行此操作");
	    	finish();
	    	return;
	    }
	    // The prefix is 16 characters, so the phone starts at index 16. The span from 16 to 27
	    // colours 11 characters, which is exactly the phone when it is 11 characters long; a
	    // shorter phone lets the colour run into the trailing text.
	    SpannableStringBuilder checkupCenterHint =
	    		new SpannableStringBuilder(
	    				"如果您在体检中心预留的手机号码为" + app.getCurrentUser().phone + ",请点击");
	    // With SPAN_EXCLUSIVE_INCLUSIVE, text inserted at the span's end takes the colour, while
	    // text inserted at its start does not.
	    checkupCenterHint.setSpan(
	    		new ForegroundColorSpan(Color.rgb(210, 73, 101)), 
	    		16, 
	    		27, 
	    		Spannable.SPAN_EXCLUSIVE_INCLUSIVE
	    );
	    // Here the prefix is 14 characters, so 14 to 25 again colours the 11 characters that
	    // follow it.
	    SpannableStringBuilder hospitalHint = 
	    		new SpannableStringBuilder(
	    				"如果您在医院预留的手机号码为" + app.getCurrentUser().phone + ",请点击");
	    hospitalHint.setSpan(
	    		new ForegroundColorSpan(Color.rgb(210, 73, 101)),
	    		14,
	    		25,
	    		Spannable.SPAN_EXCLUSIVE_INCLUSIVE
	    );
	    // Here the prefix is 18 characters, so 18 to 29 again colours the 11 characters that
	    // follow it.
	    SpannableStringBuilder geneCenterHint = 
	    		new SpannableStringBuilder(
	    				"如果您在基因检测中心预留的手机号码为" + app.getCurrentUser().phone + ",请点击");
	    geneCenterHint.setSpan(
	    		new ForegroundColorSpan(Color.rgb(210, 73, 101)), 
	    		18, 
	    		29, 
	    		Spannable.SPAN_EXCLUSIVE_INCLUSIVE
	    );
	    // The negative button has no listener, so it only dismisses the dialog.
	    // setCancelable(false) stops the back key or an outside tap from closing it.
	    this.dialogBuilder = new AlertDialog.Builder(this)
	      .setTitle("提示")
	      .setNegativeButton("取消", null)
	      .setCancelable(false)
	      .setInverseBackgroundForced(true);
	    // Runs after the login check because it reads the current user's id.
	    updateEmptyView();
	}

	@Override
	public void onClick(View v) {
		// default is listed first, yet it still matches only ids with no case below; in a Java
		// switch, case order does not affect which case matches.
		switch (v.getId()) {
		default:
			return;
		case R.id.button13:
			startActivityForResult(new Intent(this, GeneInformeNameActivity.class), 
					requestCode);
			return;
		case R.id.button14:
			startActivityForResult(new Intent(this, HospitalQueryGeneInformeActivity.class), 
					requestCode);
			return;
		// Started without a result, so the gene module's outcome never reaches onActivityResult
		// and never closes this screen.
		case R.id.button15:
			Intent geneIntent = new Intent(this, GeneMainActivity.class);
			geneIntent.putExtra("organID", "85");
			geneIntent.putExtra("publishID", "SC-1009021");
			geneIntent.putExtra("encryptPwd", HashUtil.encode("PASSWORD_PLACEHOLDER"));
			startActivity(geneIntent);
			return;
		// Every by-name search sends TYPE 3, and every by-organisation or by-hospital search sends
		// TYPE 1.
		case R.id.button1:
			Intent reportByNameIntent = new Intent(this, InformeNameActivity.class);
			reportByNameIntent.putExtra("TYPE", 3);
			startActivityForResult(reportByNameIntent, requestCode);
			return;
		case R.id.button2:
			Intent reportByHospitalIntent = new Intent(this, HospitalQueryInformeActivity.class);
			reportByHospitalIntent.putExtra("TYPE", 1);
			startActivityForResult(reportByHospitalIntent, requestCode);
			return;
		// Only this click's confirm dialog uses TjbgDialogClickListener; the shared builder's
		// positive button is replaced on each use.
		case R.id.button3:
			this.dialogBuilder.setMessage("确定要添加示范报告吗？")
				.setPositiveButton("添加", new TjbgDialogClickListener(this));
			this.dialogBuilder.create().show();
			return;
		// The DzdaType extra, keyed by its simple class name, tells the shared Dzda screens which
		// kind to search: JYD for buttons 4 and 5, BL for 7 and 8, CF for 10 and 11.
		case R.id.button4:
			Intent labByNameIntent = new Intent(this, DzdaAddByNameActivity.class);
			labByNameIntent.putExtra("TYPE", 3);
			labByNameIntent.putExtra(DzdaType.class.getSimpleName(), DzdaType.JYD);
			startActivityForResult(labByNameIntent, requestCode);
			return;
		case R.id.button5:
			Intent labByOrganizationIntent = new Intent(this, DzdaAddByOrganizationActivity.class);
			labByOrganizationIntent.putExtra("TYPE", 1);
			labByOrganizationIntent.putExtra(DzdaType.class.getSimpleName(), DzdaType.JYD);
			startActivityForResult(labByOrganizationIntent, requestCode);
			return;
		case R.id.button6:
			this.dialogBuilder.setMessage("确定要添加示范化验单吗？")
				.setPositiveButton("添加", new JydDialogClickListener(this));
			this.dialogBuilder.create().show();
			return;
		case R.id.button7:
			Intent i = new Intent(this, DzdaAddByNameActivity.class);
			i.putExtra("TYPE", 3);
			i.putExtra(DzdaType.class.getSimpleName(), DzdaType.BL);
			startActivityForResult(i, requestCode);
			return;
		case R.id.button8:
			Intent caseByOrganizationIntent = new Intent(this, DzdaAddByOrganizationActivity.class);
			caseByOrganizationIntent.putExtra("TYPE", 1);
			caseByOrganizationIntent.putExtra(DzdaType.class.getSimpleName(), DzdaType.BL);
			startActivityForResult(caseByOrganizationIntent, requestCode);
			return;
		case R.id.button9:
			this.dialogBuilder.setMessage("确定要添加示范电子病历吗？")
				.setPositiveButton("添加", new BlDialogClickListener(this));
			this.dialogBuilder.create().show();
			return;
		case R.id.button10:
			Intent prescriptionByNameIntent = new Intent(this, DzdaAddByNameActivity.class);
			prescriptionByNameIntent.putExtra("TYPE", 3);
			prescriptionByNameIntent.putExtra(DzdaType.class.getSimpleName(), DzdaType.CF);
			startActivityForResult(prescriptionByNameIntent, requestCode);
			return;
		case R.id.button11:
			Intent prescriptionByOrganizationIntent = new Intent(this, DzdaAddByOrganizationActivity.class);
			prescriptionByOrganizationIntent.putExtra("TYPE", 1);
			prescriptionByOrganizationIntent.putExtra(DzdaType.class.getSimpleName(), DzdaType.CF);
			startActivityForResult(prescriptionByOrganizationIntent, requestCode);
			return;
		case R.id.button12:
			this.dialogBuilder.setMessage("确定要添加示范门诊处方吗？")
				.setPositiveButton("添加", new CfDialogClickListener(this));
			this.dialogBuilder.create().show();
			return;
		}
	  
	}

	/**
	 * Shows only the given section and hides the rest, then schedules a scroll to the button 100
	 * ms later. If section is not in sections, everything is hidden and no scroll is queued. It
	 * never marks the new button as selected; it only clears the old button when a different one
	 * is chosen.
	 */
	private void showSection(View section, View button) {
		for (View view : sections){
			if (view == section){
				view.setVisibility(View.VISIBLE);
				handler.postDelayed(new ScrollToViewRunnable2(this, button), 100L);
			}
			else {
				view.setVisibility(View.GONE);
			}
		}
		// On the first call there is no earlier button to clear, so the button is just recorded.
		if (selectedView == null) {
			selectedView = button;
			return;
		}
		if (selectedView == button) {
			return;
		}
		selectedView.setSelected(false);
		selectedView = button;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The parameter shadows the field, hence this.requestCode. Any other result code, such as
		// a cancel, leaves this screen open.
		if (requestCode == this.requestCode){
			if (resultCode == RESULT_OK) {
				// Only the result code is passed up, with no data intent.
				setResult(resultCode);
				finish();
			}
		}
	}

	/**
	 * Counts the current user's stored reports with a null second filter argument. Any failure is
	 * logged and leaves the frame's visibility as it was.
	 */
	private void updateEmptyView()
	{
		ReportCacheHelper helper = null;
		try
		{
			helper = new ReportCacheHelper(this);
			// The frame is shown only when the current user has no stored reports
			int i = helper.countReports(app.getCurrentUser().userId, null);
			if (i > 0){
				this.frameLayout.setVisibility(View.GONE);
			}
			else{
				this.frameLayout.setVisibility(View.VISIBLE);
			}
		}
		catch (Exception e) {
			DebugLog.logException(e);
		}finally {
			// helper stays null if the constructor threw, so close is only attempted on a helper
			// that was created.
			if (null != helper)
				helper.close();
		}
	}
	
}
