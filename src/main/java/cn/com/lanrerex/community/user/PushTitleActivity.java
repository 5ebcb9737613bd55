/*
 * Screen for writing a post: onCreate binds the text box, two face buttons, a preview image, three
 * checkboxes and a picture button, each with a listener that receives this activity. Images go
 * through onActivityResult: a camera or gallery result is passed to cropImage, which starts the
 * system crop action, and the cropped bitmap that comes back is shown in previewImage. The camera
 * branch reads the static photoPath, so that path must be set before the camera result arrives.
 */
package cn.com.lanrerex.community.user;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.lanrerex.community.R;
import cn.com.lanrerex.community.base.activity.BaseActivity;
import cn.com.lanrerex.community.util.AvatarPopupWindow;

import java.io.ByteArrayOutputStream;
import java.io.File;

public class PushTitleActivity extends BaseActivity { 

	private Button titleLeftButton;
	EditText contentEdit;
	private Button biaoqing1Button,biaoqing2Button;
	ImageView previewImage = null;
	/** 拍照 */
	public final static int REQUEST_CAMERA = 1;
	/** 手机相册 */
	public final static int REQUEST_GALLERY = 2;
	/** 图片裁剪 */
	public final static int REQUEST_CROP = 3;
	/** 默认 */
	public final static int REQUEST_DEFAULT = 0;
	/** 图片类型 */
	public final static String IMAGE_MIME_TYPE = "image/*";
	/**
	 * Static, so it is shared by all instances; it must be non-null when a REQUEST_CAMERA result
	 * is handled, because it goes straight into Log.e and new File.
	 */
	public static String photoPath;
	 /** 编辑 */
	RelativeLayout  editLayout;
	/** 表情 */
	RelativeLayout  biaoqingLayout;
	/** 标签 */
	RelativeLayout biaoqianLayout;
	/** 图片 */
	RelativeLayout  tupianLayout;
	 /** 表情 */
	CheckBox  biaoqingCheckBox;
	 /** 标签 */
	CheckBox biaoqianCheckBox;
	 /** 图片 */
	CheckBox  tupianCheckBox;
	
	TextView titleView;
	// 添加照片
	private Button tupianPopButton;
	//拍照
	AvatarPopupWindow imageHelper;
	File tempFile;
	View.OnClickListener clickListener = new PushTitlePhotoListener(this);

		@Override
		protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState); 
		// Must come before setContentView, or the window feature request throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.sjhy_activity_push_title);
		
		titleLeftButton = (Button)findViewById(R.id.titleleft_button);
		titleLeftButton.setOnClickListener(new PushTitleCloseListener(this));
		
		contentEdit =(EditText)findViewById(R.id.content_edit);
		
		biaoqing1Button = (Button) findViewById(R.id.biaoqing1_button);
		biaoqing1Button.setOnClickListener(new PushTitleFace1Listener(this));
		
		biaoqing2Button = (Button) findViewById(R.id.biaoqing2_button);
		biaoqing2Button.setOnClickListener(new PushTitleFace2Listener(this));
		
		previewImage = (ImageView) findViewById(R.id.yulan_img);
		
		//初始化布局
		editLayout=(RelativeLayout)findViewById(R.id.edit_rel);
		biaoqingLayout=(RelativeLayout)findViewById(R.id.biaoqing_rel);
		biaoqianLayout=(RelativeLayout)findViewById(R.id.biaoqian_rel);
		tupianLayout=(RelativeLayout)findViewById(R.id.tupian_rel);
		
		//初始化checkbox
		biaoqingCheckBox=(CheckBox)findViewById(R.id.biaoqing_radiobutton);
		biaoqianCheckBox=(CheckBox)findViewById(R.id.biaoqian_radiobutton);
		tupianCheckBox=(CheckBox)findViewById(R.id.tupian_radiobutton);
		biaoqingCheckBox.setOnCheckedChangeListener(new PushTitleFirstCheckListener(this));
		biaoqianCheckBox.setOnCheckedChangeListener(new PushTitleCheckListener(this));
		tupianCheckBox.setOnCheckedChangeListener(new PushTitleSecondCheckListener(this));
	
		tupianPopButton= (Button)findViewById(R.id.tupian_pop);
		tupianPopButton.setOnClickListener(new PushTitleChooserClickListener(this));
		 
	}
	
	
	@Override
	/** 拍照、相册选图及裁剪完毕后回调 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// 0 is the value of Activity.RESULT_CANCELED, so a cancelled camera, gallery or crop
		// screen ends here.
		if (resultCode == REQUEST_DEFAULT)
			return;


		// A camera result is read from the file at photoPath rather than from the returned Intent,
		// so it is handled before the null-data check.
		if (requestCode == REQUEST_CAMERA) { 
			Log.e("2", photoPath);
			Uri uri =  Uri.fromFile(new File(photoPath)); 
			cropImage(uri);
		}

		// The gallery and crop results both need the returned Intent.
		if (data == null)
			return;

		if (requestCode == REQUEST_GALLERY) { 

			Uri uri = data.getData();
			cropImage(uri);

		}

		// Because cropImage asks for return-data, the cropped bitmap comes back in the "data"
		// extra.
		if (requestCode == REQUEST_CROP) { 
			Bundle extras = data.getExtras();
			if (extras != null) {
				Bitmap photo = (Bitmap) extras.getParcelable("data");
				ByteArrayOutputStream stream = new ByteArrayOutputStream();
				photo.compress(Bitmap.CompressFormat.JPEG, 75, stream);				
				previewImage.setImageBitmap(photo);
			}

		}

		super.onActivityResult(requestCode, resultCode, data);
	}
	
				/**
		 * 裁剪图片
		 * 
		 * @param uri
		 */
		public void cropImage(Uri uri) {

			// The crop frame is square (1:1) and the output is 64 by 64 pixels, returned as a
			// bitmap in the result extras; the result arrives in onActivityResult with
			// REQUEST_CROP.
			Intent intent = new Intent("com.android.camera.action.CROP");
			intent.setDataAndType(uri, IMAGE_MIME_TYPE);
			intent.putExtra("crop", "true");
			intent.putExtra("aspectX", 1); // 裁剪框比例
			intent.putExtra("aspectY", 1);
			intent.putExtra("outputX", 64); // 输出图片大小
			intent.putExtra("outputY", 64);
			intent.putExtra("return-data", true);
			startActivityForResult(intent, REQUEST_CROP);
		}

}
