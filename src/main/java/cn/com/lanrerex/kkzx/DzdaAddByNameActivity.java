/*
 * Lets the user add a Dzda record by entering a name, or, when the intent carries TYPE_URL, starts
 * a background query for the given URL using the current user's account and password. The type of
 * screen comes from the EXTRA_TYPE extra and decides what button1 does: it opens the organization
 * screen for a result or closes this one. button2 runs DzdaQueryTask for the name typed in. A
 * result from the organization screen is passed straight back to this screen's caller.
 */
package cn.com.lanrerex.kkzx;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import cn.com.lanrerex.patient.base.BaseActivity;
import cn.com.lanrerex.patient.common.ToastUtil;
import cn.com.lanrerex.patient.enumclass.DzdaType;
import cn.com.lanrerex.patient.api.ApiClient;
import cn.com.lanrerex.patient.task.DzdaQueryTask;

import com.lanrerex.kkol.R;

public class DzdaAddByNameActivity extends BaseActivity{

	public static final int TYPE_ORGANIZATION = 1;
	public static final int TYPE_URL		= 2;
	public static final int TYPE_NAME		= 3;
	public static final String EXTRA_TYPE = "TYPE";
	public static final String EXTRA_URL = "URLGet";
	public static final String EXTRA_DZDA_TYPE = "DZDA_TYPE";
	
	private EditText nameInput;
	private int addType;
	private String url;
	private DzdaType dzdaType;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_dzda_add_by_name);
		setHeadTitle(R.string.add_informe_from_name);
		nameInput = (EditText) findViewById(R.id.editText1);
		// A missing type gives 0, which matches none of the TYPE constants, so button1 then just
		// closes the screen.
		addType = getIntent().getIntExtra(EXTRA_TYPE, 0);
		dzdaType = (DzdaType) getIntent().getSerializableExtra(DzdaType.class.getSimpleName());
		if(TYPE_URL == addType){
			url = getIntent().getStringExtra(EXTRA_URL);
			// The query starts for any URL value other than the empty string.
			if(!"".equals(url))new SearchDzdaByNameTask().execute();
		}
	}
	
	/**
	 * 
	 * 按URL查询电子档案
	 *
	 */
	private class SearchDzdaByNameTask extends AsyncTask<String, Void, String>{

		@Override
		protected String doInBackground(String... params) {
			return queryDzdaByName(params);
		}
		
		protected String queryDzdaByName(String... params) {
			// Sends the URL together with the current user's account and password.
			return ApiClient.getInstance().queryDzdaByUrl(url,app.getCurrentUser().account, app.getCurrentUser().password);
		}
		
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button1:
			// Only the organization type opens the organization screen; the result comes back
			// through onActivityResult.
			if(addType == TYPE_ORGANIZATION){
				startActivityForResult(new Intent(this,DzdaAddByOrganizationActivity.class), 0);
			}else{
				finish();
			}
			break;
		case R.id.button2:
			String name = nameInput.getText().toString();
			// An empty name only shows a prompt; nothing is queried.
			if("".equals(name)){
				ToastUtil.showToast(DzdaAddByNameActivity.this, "请输入姓名");
			}else{
				// The query task gets the selected Dzda type from the intent along with the name.
				new DzdaQueryTask(activity, dzdaType).execute(new String[]{name});
			}
			break;
		default:
			break;
		}
	} 
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any returning activity's result code and data are passed on unchanged, and this screen
		// closes, whatever the request code.
		setResult(resultCode,data);
		finish();
	}
	
}
