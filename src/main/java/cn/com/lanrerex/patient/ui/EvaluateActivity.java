/*
 * Lets the patient submit or edit a recommendation of a doctor. onCreate reads the consult number,
 * doctor number, earlier text and item codes from the launching Intent and pre-fills the text box
 * and four checkboxes. The header's right button runs onClickHeadRight, which rebuilds evalContent
 * and evalItems and starts SubmitEvaluationTask. The task reads those shared fields in the
 * background, and on success sends a ReadReviewsInfo back to the caller under pjKey with
 * RESULT_OK, so the fields must be set before execute is called.
 */
package cn.com.lanrerex.patient.ui;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import cn.com.lanrerex.patient.api.ApiClient;
import cn.com.lanrerex.patient.base.BaseActivity;
import cn.com.lanrerex.patient.common.DebugLog;
import cn.com.lanrerex.patient.common.DeviceUtils;
import cn.com.lanrerex.patient.common.ToastUtil;
import cn.com.lanrerex.patient.entity.ApiResult;
import cn.com.lanrerex.patient.entity.ReadReviewsInfo;
import cn.com.lanrerex.patient.widget.BackBlockingDialog;

import com.lanrerex.kkol.R;

public class EvaluateActivity extends BaseActivity {
	
	/**
	 * Intent extra keys: pjKey carries the saved record back to the caller, and the other four are
	 * read in onCreate.
	 */
	public static final String pjKey="PJ";
	public static final String zxbhKey="ZXBH";
	public static final String ysbhKey="YSBH";
	public static final String pjnrKey="PJNR";
	public static final String pjxmKey="PJXM";
	
	private EditText reasonEdit;
	private CheckBox voiceBox;
	private CheckBox serviceBox;
	private CheckBox ethicsBox;
	private CheckBox skillBox;
	
	/**
	 * These start as empty strings, and onCreate turns null extras for the consult and doctor
	 * numbers back into "", so the API call gets "" rather than null for them.
	 */
	private String consultId="";
	private String doctorId="";
	private String evalContent="";
	private String evalItems="";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_evaluate);
		
		reasonEdit=(EditText)findViewById(R.id.editText1);
		voiceBox=(CheckBox)findViewById(R.id.checkBox1);
		serviceBox=(CheckBox)findViewById(R.id.checkBox2);
		ethicsBox=(CheckBox)findViewById(R.id.checkBox3);
		skillBox=(CheckBox)findViewById(R.id.checkBox4);
		
		// A missing consult number gives the new-recommendation title, and a present one gives the
		// edit title.
		consultId=getIntent().getStringExtra(zxbhKey);
		if(consultId==null){
			setHeadTitle("推荐");
			consultId="";
		}
		else{
			setHeadTitle("修改");
		}
		doctorId=getIntent().getStringExtra(ysbhKey);
		if(doctorId==null){
			DebugLog.printLong("警告!医生编号怎么为空，那你评价谁？");
			doctorId="";
		}
		// evalContent may stay null here; onClickHeadRight overwrites it before the task reads it.
		evalContent=getIntent().getStringExtra(pjnrKey);
		if(evalContent!=null){
			reasonEdit.setText(evalContent);
		}
		evalItems=getIntent().getStringExtra(pjxmKey);
		if(evalItems!=null){
			// Matching uses contains on the stored list, so "001,003" checks the first and third
			// boxes.
			if(evalItems.contains("001")){
				voiceBox.setChecked(true);
			}
			if(evalItems.contains("002")){
				serviceBox.setChecked(true);
			}
			if(evalItems.contains("003")){
				ethicsBox.setChecked(true);
			}
			if(evalItems.contains("004")){
				skillBox.setChecked(true);
			}
		}
		
		// The header's right button is shown as an image-only hook by clearing its text and
		// setting a selector background.
		Button rightButton=(Button)findViewById(R.id.btn_right);
		rightButton.setVisibility(View.VISIBLE);
		rightButton.setText("");
        rightButton.setBackgroundResource(R.drawable.selector_big_hook);
	}
	
	@Override
	public void onClickHeadRight(View v) {
		evalContent=reasonEdit.getText().toString();
		// Builds a comma-terminated list; with voice and skill checked it gives "001,004," and the
		// next step trims it to "001,004". With nothing checked the string is "" and the trim is
		// skipped, since substring(0, -1) would throw.
		evalItems=(voiceBox.isChecked()?"001,":"")+(serviceBox.isChecked()?"002,":"")+(ethicsBox.isChecked()?"003,":"")+(skillBox.isChecked()?"004,":"");
		if(evalItems!=null&&evalItems.length()>0){
			evalItems=evalItems.substring(0, evalItems.length()-1);
		}
		// Empty typed text falls back to the labels of the checked items, so a checked box alone
		// is enough to submit; the toast appears only when the text is empty and no box is
		// checked.
		if("".equals(evalContent)){
			evalContent=(voiceBox.isChecked()?"最美声音   ":"")+(serviceBox.isChecked()?"最好服务   ":"")+(ethicsBox.isChecked()?"医德高尚   ":"")+(skillBox.isChecked()?"医术一流":"");
		}
		if("".equals(evalContent)){
			ToastUtil.showLongToast(EvaluateActivity.this, "请输入推荐理由!");
		}else{
			// "&" is escaped before "<", otherwise the "&" inside "&lt;" would be escaped again;
			// "a<b&c" becomes "a&lt;b&amp;c".
			evalContent = evalContent.replace("&", "&amp;");
			evalContent = evalContent.replace("<", "&lt;");
			new SubmitEvaluationTask().execute(new String[0]);
		}
	}

	/**
	 * Tapping a label toggles the checkbox next to it, giving a larger touch target.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.textView1:
			voiceBox.setChecked(!voiceBox.isChecked());
			break;
		case R.id.textView2:
			serviceBox.setChecked(!serviceBox.isChecked());
			break;	
		case R.id.textView3:
			ethicsBox.setChecked(!ethicsBox.isChecked());
			break;
		case R.id.textView4:	
			skillBox.setChecked(!skillBox.isChecked());
			break;
		default:
			break;
		}
	}
	
	private class SubmitEvaluationTask extends AsyncTask<Object, Object, Object>{
		private BackBlockingDialog dialog;
		
		/**
		 * The dialog is shown on the UI thread when the task is built, before execute, and
		 * handleEvaluateResult cancels it for every outcome.
		 */
		public SubmitEvaluationTask() {
			dialog=new BackBlockingDialog(EvaluateActivity.this, R.style.FullScreenDialog, R.layout.dialog_httping);
			dialog.show();
			dialog.setTextResById(R.id.simple_dialog_title, R.string.pingjia_doctor);
		}

		@Override
		protected Object doInBackground(Object... params) {
			// The params array is empty and unused; requestEvaluate reads the outer activity's
			// fields instead.
			return requestEvaluate((String[])params);
		}
		
		protected ApiResult requestEvaluate(String... params){
			return  ApiClient.getInstance().submitEvaluation(consultId, doctorId, evalContent, "100" , app.getCurrentMember().memberId, evalItems);
		}
		
		@Override
		protected void onPostExecute(Object result) {
			handleEvaluateResult((ApiResult)result);
		}
		
		/**
		 * A null result means the request failed and shows the network error. Code 0 is success.
		 * Any other code shows the server message and keeps the screen open so the user can retry.
		 */
		protected void handleEvaluateResult(ApiResult result){
			dialog.cancel();
			if(result==null){
				ToastUtil.showNetworkError(EvaluateActivity.this);
			}
			else if(result.code==0){
				ToastUtil.showLongToast(EvaluateActivity.this, "评价成功!");
				// The server's data becomes evalCode, and the other fields repeat what was sent,
				// so the caller can show the new entry without reloading.
				ReadReviewsInfo pj=new ReadReviewsInfo();
				pj.evalCode=result.data;
				pj.patientName=app.getCurrentMember().name;
				pj.evalTime=DeviceUtils.getCurrentTimeString();
				pj.evalContent=evalContent;
				pj.consultDuration="100";
				pj.evaluatorName=evalItems;
				pj.doctorCode=doctorId;
				pj.patientCode=app.getCurrentMember().memberId;
				// The launching Intent is reused as the result, so the caller also gets back the
				// extras it passed in.
				getIntent().putExtra(pjKey, pj);
				setResult(RESULT_OK, getIntent());
				finish();
			}
			else{
				ToastUtil.showMessageOrDefault(EvaluateActivity.this, result.message);
			}
		}
	}
}
