/*
 * Collects a consultation question, the person it is for, an optional image and a category, then
 * submits it either as a free consultation or as an image-text consultation with a specific
 * doctor. The static start method packs the extras that onCreate reads back to choose the mode
 * and, in image-text mode, the fixed category. Picker results arrive through onActivityResult and
 * update the shared fields selectedImagePaths and consultPerson, which onHeadRightClick validates
 * in a fixed order before sending. Ages shown on screen and sent with the request both come from
 * calculateAge.
 */
package cn.com.lanrerex.kkzx.yszx;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.lanrerex.kkzx.base.entity.FamilyMember;
import cn.com.lanrerex.kkzx.base.util.AppFacade;
import cn.com.lanrerex.kkzx.base.util.ValidationUtil;
import cn.com.lanrerex.kkzx.yszx.callback.IntentKeys;
import cn.com.lanrerex.kkzx.yszx.header.BaseHeadActivity;
import cn.com.lanrerex.kkzx.yszx.im.model.ClientUser;
import cn.com.lanrerex.kkzx.yszx.im.utils.ClientUserHelper;
import cn.com.lanrerex.kkzx.yszx.model.ConsultCategory;
import cn.com.lanrerex.kkzx.yszx.model.ConsultType;
import cn.com.lanrerex.kkzx.yszx.parser.ApiClient;
import cn.com.lanrerex.kkzx.yszx.parser.RequestHelper;
import cn.com.lanrerex.kkzx.yszx.utils.ConsultHelper;
import cn.com.lanrerex.kkzx.yszx.utils.Logger;
import cn.com.lanrerex.kkzx.base.common.ToastUtils;

import com.lanrerex.custom_camera.NativeCameraActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import kkol.camera.file.StorageUtils;

public class AskActivity extends BaseHeadActivity {
	LinearLayout rootView;
	EditText contentEdit;
	ImageView picView,cameraView,sendView;
	
    private final static String hybhKey = "HYBH";
    private final static String ysbhKey = "YSBH";
    
    /**
     * The image-text type is always set here, so activities launched this way skip the
     * free-category request and read the category passed in.
     */
    public static void start(Activity activity,String hybh,String ysbh,ConsultCategory category,int requestCode) {
    	Intent intent = new Intent(activity, AskActivity.class);
    	intent.putExtra(hybhKey, hybh);
    	intent.putExtra(ysbhKey, ysbh);
    	intent.putExtra(ConsultType.class.getName(), ConsultType.ImageTextChat);
    	intent.putExtra(ConsultCategory.class.getName(), category);
		activity.startActivityForResult(intent, requestCode);
	}
	
	

	/**
	 * Request code for the member picker; onActivityResult keeps the result only when it is
	 * RESULT_OK.
	 */
	private final int consultPersonRequestCode=107;
	private TextView consultTypeView,consultPersonView,consultAgeView;
	private ImageView consultSexView;
	
	private FamilyMember consultPerson;
	private ConsultType consultType;
	
	List<ConsultCategory> consultCategories;
	ConsultCategory consultCategory;
	/**
	 * Stays null until the image selector or the camera returns paths, and only the first path is
	 * ever displayed or sent.
	 */
	ArrayList<String> selectedImagePaths = null;
	com.lidroid.xutils.BitmapUtils bitmapUtils;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.yszx_activity_ask);
		setTitle("医生咨询");
		setRightText("发送");
		
		bitmapUtils = new com.lidroid.xutils.BitmapUtils(this);
		
		// Views must be looked up first because the listener and default steps use these fields.
		initViews();
		
		initListeners();
		
		initDefaults();
		
		ConsultHelper.setFreeChatFlag(this, getIntent());
    	consultType = (ConsultType) getIntent().getSerializableExtra(ConsultType.class.getName());
    	// A missing type extra falls back to free chat, so only launches made through start take
    	// the image-text branch.
    	if(consultType==null)consultType=ConsultType.FreeChat;
    	if(ConsultType.FreeChat.equals(consultType)){
			setTitle("免费咨询");
			getDialog().show();
			// The dialog is shown before the category request; the category list is left empty
			// until this request fills it, so the type chooser does nothing until then.
			ApiClient.get(RequestHelper.buildFreeCategoryUrl(ClientUserHelper.getClientUser().getUserId()),
					new CategoryListRequest(this, "ZXFLList",
							new ConsultCategoryListToken(this).getType()));
		}else if(ConsultType.ImageTextChat.equals(consultType)){
			findViewById(R.id.v_consult_type).setVisibility(View.GONE);
			
			// In this branch the category comes only from the intent and the chooser is hidden, so
			// it cannot be changed.
			consultCategory = (ConsultCategory) getIntent().getSerializableExtra(ConsultCategory.class.getName());
	    	setTitle(consultCategory.FLMC);
		}
	}

	private void initDefaults(){
		// Clears the thumbnail slot so it stays blank until an image is picked.
		sendView.setImageDrawable(null);
		setConsultPerson(AppFacade.getCurrentMember());
	}
	
	private void initViews() {
		contentEdit = (EditText)findViewById(R.id.edit_text);
		picView = (ImageView)findViewById(R.id.img_pic);
    	cameraView = (ImageView)findViewById(R.id.img_pic_camera);
    	sendView = (ImageView)findViewById(R.id.img_read_to_send);
    	rootView = (LinearLayout)findViewById(R.id.rootView);
    	consultTypeView = (TextView)findViewById(R.id.tv_consult_type);
    	consultPersonView = (TextView)findViewById(R.id.tv_consult_person);
    	consultSexView = (ImageView)findViewById(R.id.iv_consult_sex);
    	consultAgeView = (TextView)findViewById(R.id.tv_consult_age);
	}	

	private void initListeners(){
		picView.setOnClickListener(new AskBackClickListener(this));
		cameraView.setOnClickListener(new AskSubmitClickListener(this));
		sendView.setOnClickListener(new AskImageCountClickListener(this));
		
		rootView.setOnTouchListener(new HideKeyboardTouchListener(this));
	}

	/**
	 * Request code 4 is matched in onActivityResult, where result code 3 means switch to the
	 * gallery selector instead.
	 */
	final void openCamera(){
		Intent intent = new Intent(this, NativeCameraActivity.class);
		intent.putExtra("SAVE_PATH",StorageUtils.getPhotoDir().getAbsolutePath());
		startActivityForResult(intent, 4);
	}
	
	@Override
	public void onHeadRightClick(View v) {
		super.onHeadRightClick(v);
		
		// Checks run in order and only the first failing one is reported; the emptiness test trims
		// the text but the 800-character limit counts the untrimmed text.
		if(consultCategory==null){
			showToast("请选择咨询类型");
		}else if(consultPerson==null){
			showToast("请选择咨询人");
		}else if(contentEdit.getText().toString().trim().equals("")){
			showToast("内容不能为空");
		}else if(contentEdit.getText().toString().length() > 800){
			ToastUtils.showToast(this, "超过800字数限制");
		}else{
			String consultImagePath = "";
			if(null!= selectedImagePaths && selectedImagePaths.size()>0){
				consultImagePath = selectedImagePaths.get(0);
			}
			
	    	String consultCategoryId = consultCategory.FLBH;
			
	    	String patientName = consultPerson.name;
			String patientGender = consultPerson.gender;
			// The age is recomputed from the birthday at send time rather than taken from the
			// label.
			String patientAge = Integer.toString(calculateAge(consultPerson.birthday));
			
			String patientId = consultPerson.memberId;
			String patientCode = consultPerson.relation;
			
			String content = contentEdit.getText().toString().trim();
			
			if(ConsultType.FreeChat.equals(consultType)){
				ConsultHelper.sendConsultRequest(this, consultCategoryId, patientName, patientGender,
						patientAge, patientId, patientCode, content, consultImagePath,
						new TaskFinishCallback(this));
			}else if(ConsultType.ImageTextChat.equals(consultType)){
		    	// These ids were stored by start; the returned order field is parsed as an Integer
		    	// by the task.
		    	String ysbh = getIntent().getStringExtra(ysbhKey);
		    	String hybh = getIntent().getStringExtra(hybhKey);
		    	getDialog().show();
		    	ApiClient.post(ApiClient.beginConsultUrl, RequestHelper.buildBeginConsultParams(ysbh, hybh, content, patientName, patientGender, patientAge, patientCode, consultCategoryId, patientId),
						new AskSubmitTask(AskActivity.this, "DDBH", Integer.class, ysbh, patientName, patientGender, patientAge, content));
			}
		}
	}
	
	final void openImageSelector(){
		Intent intent = new Intent(this, ImageSelectActivity.class);
		// Limits selection to one image, matching the single path that is sent.
		intent.putExtra(IntentKeys.INTENT_SELECT_IMG_MAX_NUMBER_KEY,1);
		startActivityForResult(intent, 1);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		logDebug("requestCode="+requestCode+" resultCode="+resultCode);
		
		switch (requestCode) {
		case 1:
			// The selector signals success with result code 2 and returns paths under the key
			// data.
			if(resultCode==2){
				selectedImagePaths = data.getStringArrayListExtra("data");
				if(null!= selectedImagePaths && selectedImagePaths.size()>0){
					bitmapUtils.display(sendView,selectedImagePaths.get(0));
				}
			}
			break;
		case 4:
			if(resultCode==RESULT_OK){
				selectedImagePaths = data.getStringArrayListExtra("RESULT_PATH");
				if(null!= selectedImagePaths && selectedImagePaths.size()>0){
					bitmapUtils.display(sendView,selectedImagePaths.get(0));
				}
			}else if(resultCode==3){
				openImageSelector();
			}
			break;
		case consultPersonRequestCode:
			// Returning early leaves the previous consult person unchanged when the picker is
			// cancelled.
			if (resultCode != RESULT_OK) {
				return;
			}
			setConsultPerson((FamilyMember)data.getSerializableExtra(FamilyMember.class.getSimpleName()));
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ConsultHelper.init();
	}
	
	void logDebug(String msg){
		Logger.debug(getClass().getSimpleName()+":"+msg);
	}

	void setCategory(ConsultCategory category){
		consultCategory=category;
		consultTypeView.setText(consultCategory.FLMC);
	}
	
	/**
	 * A null member is ignored, so the current selection stays; for the user's own record the
	 * display name is overwritten on the passed object with the client user's name.
	 */
	private void setConsultPerson(FamilyMember consultPerson){
		if(consultPerson!=null){
			this.consultPerson = consultPerson;
			
			if(AppFacade.isOneself(this.consultPerson.relation)){
				ClientUser clientUser= ClientUserHelper.getClientUser();
				if(clientUser!=null)this.consultPerson.name=clientUser.getUserName();
			}
			consultPersonView.setText(consultPerson.name);
			// Only the exact value 男 chooses the first icon; any other value, including null,
			// shows the second.
			if("男".equals(consultPerson.gender)){
				consultSexView.setImageResource(R.drawable.yszx_imgv_nan);
			}else {
				consultSexView.setImageResource(R.drawable.yszx_imgv_nv);
			}
			consultAgeView.setText(new StringBuilder().append(calculateAge(consultPerson.birthday)).append("岁").toString());
		}
	}
	
	public void onConsultTypeClick(View v){
		((InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE)).
		hideSoftInputFromWindow(contentEdit.getWindowToken(), 0);
		// Hides the keyboard first, then does nothing while no categories have been loaded.
		if(consultCategories==null||consultCategories.size()==0){
			return;
		}
		
		AppFacade.showBottomListPopupWindow(this, consultCategories,
				new CategoryItemClickListener(this),
				new CategoryNameMapper(this));
	}
	
	public void onConsultPersonClick(View v) {
		AppFacade.openMemberSelection(activity,consultPersonRequestCode);
	}
	
	/**
	 * Normalises the birthday to eight yyyyMMdd digits: dashes are removed, shorter input is
	 * padded from the default (a four-digit year gets 0101), longer input is cut to eight, and
	 * empty or non-digit input becomes the default.
	 */
	private int calculateAge(String sShengri) {
		Logger.info("calculateAge--->"+sShengri);
		String defaultDate = "19000101";
		if (TextUtils.isEmpty(sShengri))
			sShengri = defaultDate;
		else if (!(sShengri = sShengri.replace("-", "")).matches("\\d+"))
			sShengri = defaultDate;
		else if (sShengri.length() < defaultDate.length())
			sShengri += defaultDate.substring(sShengri.length());
		else if (sShengri.length() > defaultDate.length())
			sShengri = sShengri.substring(0, defaultDate.length());
		
		SimpleDateFormat f = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
		String sToday = f.format(new Date());
		int shengri = 0, jintian = 0;
		// The default, whether supplied or substituted, is replaced by today, so unknown birthdays
		// give age 0.
		if (defaultDate.equals(sShengri)) {
			sShengri = sToday;
		}
		try {
			shengri = Integer.parseInt(sShengri);
			jintian = Integer.parseInt(sToday);
			// Subtracting the yyyyMMdd integers and dividing by 10000 counts whole years: a
			// difference of 339803 gives 33, because the month-day part adds a full 10000 only
			// once the birthday has passed this year.
			int age = (jintian - shengri) / 10000;
			// Negative results from future birthdays are clamped to 0, and parse failures also
			// return 0.
			return age < 0 ? 0 : age;
		} catch (Exception e) {
			return 0;
		}
	}
	
	/**
	 * Builds text of the form id｜gender，role，age岁, followed by a newline and the description,
	 * using full-width separators.
	 */
	public static String buildSummary(String hybh,String hyxb,String hysf,String hynl,String brms){
		StringBuilder summary = new StringBuilder();
		
		summary.append(ValidationUtil.safeString(hybh)).append("｜");
		
		summary.append(ValidationUtil.safeString(hyxb)).append("，");
    	
		summary.append(ValidationUtil.safeString(hysf)).append("，");
    	
		summary.append(ValidationUtil.safeString(hynl)).append("岁").append("\n");
    	
		summary.append(ValidationUtil.safeString(brms));
		
		return summary.toString();
	}
}
