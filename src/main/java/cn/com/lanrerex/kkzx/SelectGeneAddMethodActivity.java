/*
 * Shows the current user's phone number inside a highlighted tip and offers three buttons, each
 * opening a different screen. onCreate fills in the tip and reveals the content frame. onClick
 * starts GeneInformeNameActivity with extra TYPE 3, HospitalQueryGeneInformeActivity with TYPE 1,
 * or GeneMainActivity with no extra.
 */
package cn.com.lanrerex.kkzx;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.com.lanrerex.gene.GeneMainActivity;
import cn.com.lanrerex.patient.base.BaseActivity;

import com.lanrerex.kkol.R;

public class SelectGeneAddMethodActivity extends BaseActivity{
	
	private TextView tipTextView;
	private FrameLayout contentFrame;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_select_gene_add_method);
		setHeadTitle(R.string.select_gene_add_method);
		
		tipTextView = (TextView)findViewById(R.id.TextView1);
		contentFrame = (FrameLayout)findViewById(R.id.FrameLayout);
		
		String prefix = "如果您在基因检测中心预留的手机号码为";
		String suffix = ",请点击:";
		// If phone is null, Java string concatenation inserts the text "null", which still falls
		// between prefix and suffix and so is colored.
		String tip = prefix + UserManager.getCurrentUser().phone + suffix;
		SpannableStringBuilder ssb = new SpannableStringBuilder(tip);
		// The span covers the text between the prefix and the suffix, which is the phone number.
		ssb.setSpan(new ForegroundColorSpan(Color.rgb(210,73,101)), prefix.length(), tip.length() - suffix.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		tipTextView.setText(ssb);
		
		// The content frame is only made visible here, after the tip text has been set.
		showContentFrame();
	}
	
	@Override
	public void onClick(View v) {
		// Ids other than the three buttons fall through to default and do nothing.
		switch (v.getId()) {
		case R.id.button1:
			Intent intent = new Intent(this, GeneInformeNameActivity.class);
			intent.putExtra("TYPE", 3);
			startActivity(intent);
			break;
		case R.id.button2:
			Intent intent2 = new Intent(this, HospitalQueryGeneInformeActivity.class);
			intent2.putExtra("TYPE", 1);
			startActivity(intent2);
			break;
		case R.id.button3:
			Intent intent3 = new Intent(this,GeneMainActivity.class);
			startActivity(intent3);
			break;
		default:
			break;
		}
	}
	
	private void showContentFrame(){
		contentFrame.setVisibility(View.VISIBLE);
	}
}
