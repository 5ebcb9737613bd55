/*
 * Lets a logged-in user add five kinds of record, each in a collapsible section opened by tapping
 * its FrameLayout header. onClick toggles headers, with showSection keeping one section open, and
 * starts lookup screens by name or by phone for result, or shows a confirm dialog for adding a
 * sample record. When a screen started with requestCode returns RESULT_OK, that result is passed
 * to this screen's caller and the screen closes. Without a login it shows a toast and finishes;
 * otherwise updateFrameVisibility hides frameLayout once the user has cached reports.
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
import android.widget.TextView;

import cn.com.lanrerex.gene.GeneMainActivity;
import cn.com.lanrerex.kkzx.base.util.HashUtil;
import cn.com.lanrerex.patient.base.BaseActivity;
import cn.com.lanrerex.patient.common.DebugLog;
import cn.com.lanrerex.patient.common.ToastUtil;
import cn.com.lanrerex.patient.db.ReportCacheHelper;
import cn.com.lanrerex.patient.enumclass.DzdaType;

import com.lanrerex.kkol.R;

/**
 * 选择电子病历添加方式
 * 
 */
public class SelectAddMethodActivity extends BaseActivity {

	/**
	 * Request code used by every startActivityForResult here; onActivityResult acts only on
	 * results that carry it.
	 */
	private final int requestCode = 300;

	private TextView hintText;
	private FrameLayout frameLayout;
	private Handler handler;

	ScrollView scrollView;

	private LinearLayout sectionOne;
	private LinearLayout sectionTwo;
	private LinearLayout sectionThree;
	private LinearLayout sectionFour;
	private LinearLayout sectionFive;

	/**
	 * Holds the five sections in order so showSection can hide all but one of them.
	 */
	private View[] sections;

	private AlertDialog.Builder dialogBuilder;

	/**
	 * The header whose section showSection opened last, kept so that opening another section can
	 * deselect it.
	 */
	private View selectedView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.layout_select_add_method);
		setHeadTitle(R.string.cha_baogao);

		// The handler must exist before the onClick call below, because showSection posts its
		// scroll through it.
		handler = new Handler();

		hintText = (TextView) findViewById(R.id.TextView1);
		frameLayout = (FrameLayout) findViewById(R.id.FrameLayout);

		scrollView = (ScrollView) findViewById(R.id.ScrollView);
		sectionOne = (LinearLayout) findViewById(R.id.LinearLayout1);
		sectionTwo = (LinearLayout) findViewById(R.id.LinearLayout2);
		sectionThree = (LinearLayout) findViewById(R.id.LinearLayout3);
		sectionFour = (LinearLayout) findViewById(R.id.LinearLayout4);
		sectionFive = (LinearLayout) findViewById(R.id.LinearLayout5);

		sections = new View[5];
		sections[0] = sectionOne;
		sections[1] = sectionTwo;
		sections[2] = sectionThree;
		sections[3] = sectionFour;
		sections[4] = sectionFive;

		// Acts as a tap on the first header: its selected state flips from false to true, so
		// section one starts open.
		onClick(findViewById(R.id.FrameLayout1));

		// On this path dialogBuilder is never built and updateFrameVisibility never runs; finish
		// ends the screen only after onCreate returns.
		if (app.getLoginUser() == null) {
			ToastUtil.showToast(app, "您还没有登录，请登录后再进行此操作");
			finish();
		} else {
			String phone1 = "如果您在体检中心预留的手机号码为" + app.getLoginUser().phone + ",请点击";
			SpannableStringBuilder ssb = new SpannableStringBuilder(phone1);
			ForegroundColorSpan fcs = new ForegroundColorSpan(
					Color.rgb(210, 73, 101));
			// Offset 16 is the length of the text before the phone number, so the colored span
			// starts at its first digit and covers 11 characters; the end offset 27 must fit in
			// the string, which the four-character tail allows for a phone of 7 or more
			// characters.
			ssb.setSpan(fcs, 16, 16 + 11, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			hintText.setText(ssb);

			String phone2 = "如果您在医院预留的手机号码为" + app.getLoginUser().phone + ",请点击";
			SpannableStringBuilder ssb2 = new SpannableStringBuilder(phone2);
			// Same rule with a 14-character prefix; this one builder is shared by three TextViews.
			ssb2.setSpan(new ForegroundColorSpan(Color.rgb(210, 73, 101)), 14,
					14 + 11, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			((TextView) findViewById(R.id.TextView4)).setText(ssb2);
			((TextView) findViewById(R.id.TextView7)).setText(ssb2);
			((TextView) findViewById(R.id.TextView10)).setText(ssb2);

			String phone3 = "如果您在基因检测中心预留的手机号码为" + app.getLoginUser().phone + ",请点击";
			SpannableStringBuilder ssb3 = new SpannableStringBuilder(phone3);
			// Same rule again, with an 18-character prefix.
			ssb3.setSpan(new ForegroundColorSpan(Color.rgb(210, 73, 101)), 18,
					18 + 11, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			((TextView) findViewById(R.id.TextView13)).setText(ssb3);

			// One builder serves all sample dialogs: each case sets its own message and positive
			// button before create, the negative button only dismisses, and setCancelable(false)
			// keeps back from closing it.
			dialogBuilder = new AlertDialog.Builder(this).setTitle("提示")
					.setNegativeButton("取消", null).setCancelable(false)
					.setInverseBackgroundForced(true);

			updateFrameVisibility();
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
		case R.id.FrameLayout1:
			// Each header flips its own selected state, so a second tap on an open header
			// collapses its section.
			v.setSelected(!v.isSelected());
			if (v.isSelected()) {
				// 展开
				showSection(sectionOne, v);
			} else {
				sectionOne.setVisibility(View.GONE);
			}
			break;
		case R.id.button1:
			// 用名字查询体检报告
			intent = new Intent(this, InformeNameActivity.class);
			intent.putExtra("TYPE", 3);
			startActivityForResult(intent, requestCode);
			break;
		case R.id.button2:
			// 体检中心档案预留的手机号码查询体检报告
			intent = new Intent(this, HospitalQueryInformeActivity.class);
			intent.putExtra("TYPE", 1);
			startActivityForResult(intent, requestCode);
			break;
		case R.id.button3:
			// 添加示范体检报告
			dialogBuilder.setMessage("确定要添加示范报告吗？").setPositiveButton("添加",
					new TjbgDialogListener(this));
			dialogBuilder.create().show();
			break;
		case R.id.FrameLayout2:
			v.setSelected(!v.isSelected());
			if (v.isSelected()) {
				// 展开
				showSection(sectionTwo, v);
			} else {
				sectionTwo.setVisibility(View.GONE);
			}
			break;
		case R.id.button4:
			// 用名字查询检验单
			intent = new Intent(this, DzdaAddByNameActivity.class);
			intent.putExtra("TYPE", 3);
			// The by-name and by-phone screens get the record kind as a DzdaType extra keyed by
			// the enum's simple name, plus TYPE 3 for the by-name path or 1 for the by-phone path.
			intent.putExtra(DzdaType.class.getSimpleName(), DzdaType.JYD);
			startActivityForResult(intent, requestCode);
			break;
		case R.id.button5:
			// 医院档案预留的手机号码查询检验单
			intent = new Intent(this, DzdaAddByOrganizationActivity.class);
			intent.putExtra("TYPE", 1);
			intent.putExtra(DzdaType.class.getSimpleName(), DzdaType.JYD);
			startActivityForResult(intent, requestCode);
			break;
		case R.id.button6:
			// 添加示范化验单
			dialogBuilder.setMessage("确定要添加示范化验单吗？").setPositiveButton("添加",
					new JydDialogListener(this));
			dialogBuilder.create().show();
			break;
		case R.id.FrameLayout3:
			v.setSelected(!v.isSelected());
			if (v.isSelected()) {
				// 展开
				showSection(sectionThree, v);
			} else {
				sectionThree.setVisibility(View.GONE);
			}
			break;
		case R.id.button7:
			// 用名字查询电子病历
			intent = new Intent(this, DzdaAddByNameActivity.class);
			intent.putExtra("TYPE", 3);
			intent.putExtra(DzdaType.class.getSimpleName(), DzdaType.BL);
			startActivityForResult(intent, requestCode);
			break;
		case R.id.button8:
			// 医院电子档案预留的手机号码查询电子病历
			intent = new Intent(this, DzdaAddByOrganizationActivity.class);
			intent.putExtra("TYPE", 1);
			intent.putExtra(DzdaType.class.getSimpleName(), DzdaType.BL);
			startActivityForResult(intent, requestCode);
			break;
		case R.id.button9:
			// 添加示范电子病历
			dialogBuilder.setMessage("确定要添加示范电子病历吗？").setPositiveButton("添加",
					new BlDialogListener(this));
			dialogBuilder.create().show();
			break;
		case R.id.FrameLayout4:
			v.setSelected(!v.isSelected());
			if (v.isSelected()) {
				// 展开
				showSection(sectionFour, v);
			} else {
				sectionFour.setVisibility(View.GONE);
			}
			break;
		case R.id.button10:
			// 用名字查询电子处方单
			intent = new Intent(this, DzdaAddByNameActivity.class);
			intent.putExtra("TYPE", 3);
			intent.putExtra(DzdaType.class.getSimpleName(), DzdaType.CF);
			startActivityForResult(intent, requestCode);
			break;
		case R.id.button11:
			// 医院电子档案预留的手机号码查询电子处方单
			intent = new Intent(this, DzdaAddByOrganizationActivity.class);
			intent.putExtra("TYPE", 1);
			intent.putExtra(DzdaType.class.getSimpleName(), DzdaType.CF);
			startActivityForResult(intent, requestCode);
			break;
		case R.id.button12:
			// 添加示范电子处方单
			dialogBuilder.setMessage("确定要添加示范门诊处方吗？").setPositiveButton("添加",
					new CfDialogListener(this));
			dialogBuilder.create().show();
			break;
		case R.id.FrameLayout5:
			v.setSelected(!v.isSelected());
			if (v.isSelected()) {
				// 展开
				showSection(sectionFive, v);
			} else {
				sectionFive.setVisibility(View.GONE);
			}
			break;
		case R.id.button13:
			// 用名字查询基因检测报告
			intent = new Intent(this, GeneInformeNameActivity.class);
			startActivityForResult(intent, requestCode);
			break;
		case R.id.button14:
			// 基因检测中心档案预留的手机号码查询基因检测报告
			intent = new Intent(this, HospitalQueryGeneInformeActivity.class);
			startActivityForResult(intent, requestCode);
			break;
		// Started without a result, so unlike the other buttons onActivityResult never closes this
		// screen afterwards; the extras carry fixed IDs and a hashed password string.
		case R.id.button15:
			intent = new Intent(this, GeneMainActivity.class);
			intent.putExtra("organID", "85");
			intent.putExtra("publishID", "SC-1009021");
			intent.putExtra("encryptPwd", HashUtil.encrypt("YOUR_DEMO_PASSWORD"));
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	/**
	 * Shows v, hides every other section, and scrolls to the header 100 ms later through the
	 * handler, in a later pass of the main loop rather than at once.
	 */
	private void showSection(View v, View parent) {
		for (View section : sections) {
			if (section == v) {
				v.setVisibility(View.VISIBLE);
				handler.postDelayed(new ScrollToViewRunnable(this, parent), 100);
			} else {
				section.setVisibility(View.GONE);
			}
		}
		// Keeps one header selected: with header 1 open, tapping header 2 shows section 2, hides
		// section 1 and deselects header 1, so the next tap on header 1 opens it again rather than
		// toggling it off.
		if (selectedView == null) {
			selectedView = parent;
		} else if (selectedView != parent) {
			selectedView.setSelected(false);
			selectedView = parent;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Returns RESULT_OK upward and closes, so a successful add from any lookup screen goes
		// straight back to this screen's caller.
		if (requestCode == this.requestCode && resultCode == RESULT_OK) {
			setResult(resultCode);
			finish();
		}
	}

	/**
	 * frameLayout is hidden once the logged-in user has at least one cached report and shown
	 * otherwise; a failure is only logged, leaving the visibility from the layout, and the helper
	 * is closed in every case.
	 */
	private void updateFrameVisibility() {
		ReportCacheHelper helper = null;
		try {
			helper = new ReportCacheHelper(this);
			if (helper.countReports(app.getLoginUser().userId, null) > 0) { // 有记录存在
				frameLayout.setVisibility(View.GONE);
			} else {
				frameLayout.setVisibility(View.VISIBLE);
			}
		} catch (Exception e) {
			DebugLog.logException(e);
		} finally {
			if (helper != null) {
				helper.close();
			}
		}
	}

}
