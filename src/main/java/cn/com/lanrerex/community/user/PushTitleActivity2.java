/*
 * Builds the screen for writing a new topic in a circle: a title, a body with optional inserted
 * faces, tags to choose from a paged flow, and one image taken by the camera or picked from the
 * gallery. onCreate finds the views and restores a draft title and body from the "push"
 * preferences. It then builds the face grid and the tag pager and requests tags for the circle id
 * from the intent. onActivityResult fills imagePaths, which onClickHeadRight reads after it checks
 * the text and joins selectedTagIds into the publish request. The back key and the left header
 * button both go through confirmExit.
 */
package cn.com.lanrerex.community.user;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.SpannableString;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.lanrerex.community.R;
import cn.com.lanrerex.community.base.activity.BaseActivity;
import cn.com.lanrerex.community.base.bean.CircleTagBean;
import cn.com.lanrerex.community.base.bean.FaceBean;
import cn.com.lanrerex.community.base.viewflow.CircleFlowIndicator;
import cn.com.lanrerex.community.base.viewflow.ViewFlow;
import cn.com.lanrerex.community.quanzi.service.GetTagRequest;
import cn.com.lanrerex.community.quanzi.service.GetTagService;
import cn.com.lanrerex.community.user.service.PublishTopicRequest;
import cn.com.lanrerex.community.user.service.PublishTopicService;
import cn.com.lanrerex.community.util.AvatarPopupWindow;
import cn.com.lanrerex.community.util.BitmapUtil;
import cn.com.lanrerex.community.util.CommonUtils;
import cn.com.lanrerex.community.util.UserSession;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class PushTitleActivity2 extends BaseActivity {
	SharedPreferences prefs;
	Context context;
	EditText contentEdit;
	EditText titleEdit;
	/**
	 * Set only by an image result, by splitting imagePathText on ';'; it stays null until then,
	 * and the send step adds no image while it is null.
	 */
	String[] imagePaths;
	private AvatarPopupWindow saveDialog;
	AvatarPopupWindow tipDialog;
	private int circleId;
	private PublishTopicService publishService;
	private GetTagService tagService;
	private ViewFlow faceFlow;
	private CircleFlowIndicator faceIndicator;

	
	/**
	 * Paths are joined with ';', but each result resets this to empty first, so it holds at most
	 * one path.
	 */
	public String imagePathText = "";
	private static final int MAX_IMAGE_SIZE = 80;
	public static final int TYPE_FACE = 0;
	public static final int TYPE_PHOTO = 1;
	public static final int TYPE_CAMERA = 2;
	public static final int TYPE_CROP = 3;
	public static final String MIME_IMAGE = "image/*";
	public static String lastImagePath;
	public static final int REQUEST_PICK = 4;

	File cameraFile;
	ImageView previewImage = null;

	/**
	 * Running total of the lengths of inserted face spans; insertFace sets it back to zero
	 * whenever the body trims to empty.
	 */
	int faceCount;

	/* 表情*/
	private GridView faceGrid;		// 表情页
	String[] expressionNames;
	private List<FaceBean> faces = new ArrayList<FaceBean>();
	RelativeLayout faceLayout;	// 表情页布局
	CheckBox faceCheckBox;		// 表情图标
	private RelativeLayout photoLayout;	// 照片框

	/* 导航*/
	TagPageAdapter tagPageAdapter;
	/* 导航标签*/
	List<CircleTagBean> tags = new ArrayList<CircleTagBean>();
	/**
	 * Fixed paging for the one tag request made at creation: page 1, ten tags per page.
	 */
	private int pageIndex = 1;
	private int pageSize = 10;
	
	private Intent intent;
	/**
	 * Rebuilt from imagePaths on each send; only its first entry is attached to the request.
	 */
	ArrayList<File> imageFiles = new ArrayList<File>();
	private String savedTitle;
	private String savedContent;

	/**
	 * Splits tags into pages of twelve for the ViewFlow; each page is a grid backed by its own
	 * TagAdapter over a slice of the list.
	 */
	class TagPageAdapter extends BaseAdapter {
		private final int PAGE_SIZE = 12;
		private ArrayList<View> pageViews = new ArrayList<View>();
		
		public TagPageAdapter() {
			super();
			// Building a pager empties the shared selection, so selected ids never carry over into
			// a new pager.
			selectedTagIds.clear();
		}

		@Override
		public int getCount() {
			// Ceiling division: 25 tags give 2 full pages plus a remainder of 1, so 3 pages; 24
			// give 2 pages; no tags give 0.
			int pageCount = 0;
			if (tags != null) {
				int count = tags.size();
				int i = count / PAGE_SIZE;
				int j = count % PAGE_SIZE;
				if (j == 0) {
					pageCount = i;
				} else {
					pageCount = i + 1;
				}
			}
			return pageCount;
		}

		@Override
		public Object getItem(int position) {
			return pageViews.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Each call inflates a new page and appends it to pageViews, which getItem indexes by
			// position.
			View view = LayoutInflater.from(PushTitleActivity2.this.context).inflate(R.layout.sjhy_m_tag, null);
			GridView gridView = (GridView)view.findViewById(R.id.m_tag_gridView);
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) gridView.getLayoutParams();
			params.addRule(RelativeLayout.CENTER_IN_PARENT);
			gridView.setLayoutParams(params);
			this.pageViews.add(view);
			TagAdapter tagAdapter = null;
			// The last page takes the remainder and earlier pages take exactly twelve; with 25
			// tags, page 1 covers indexes 12 to 24 and page 2 covers index 24 alone.
			if (position == getCount() - 1) {
				tagAdapter = new TagAdapter(tags.subList(position * PAGE_SIZE, tags.size()));
			} else {
				tagAdapter = new TagAdapter(tags.subList(position * PAGE_SIZE, (position + 1) * PAGE_SIZE));
			}
			gridView.setAdapter(tagAdapter);
			gridView.setOnItemClickListener(new RowGridItemClickListener(this, position));
			return view;
		}

	}
	
	/**
	 * Grid adapter for one page of tags; the constructor copies the given slice into its own list,
	 * so it does not hold the subList view of the activity's tags.
	 */
	class TagAdapter extends BaseAdapter {
		final PushTitleActivity2 activity = PushTitleActivity2.this;
		private List<CircleTagBean> tags = new ArrayList<CircleTagBean>();

		public List<CircleTagBean> getTags() {
			return tags;
		}

		public void setTags(List<CircleTagBean> tags) {
			this.tags = tags;
		}

		public TagAdapter(List<CircleTagBean> tags) {
			for (CircleTagBean t : tags) {
				this.tags.add(t);
			}
		}

		@Override
		public int getCount() {
			return tags.size();
		}

		@Override
		public Object getItem(int position) {
			return tags.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			CheckBox btnTag;
			if (convertView == null) {
				convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.sjhy_tag_gridview, null);
				btnTag = (CheckBox) convertView.findViewById(R.id.btnTag);
				// The checkbox is stored as the row's tag, so a recycled row skips the lookup.
				convertView.setTag(btnTag);
			} else {
				btnTag = (CheckBox) convertView.getTag();
			}
			btnTag.setText(tags.get(position).getName());
			int selectId = tags.get(position).getId();
			// A new listener is bound on every call with this adapter and the tag's id, so a
			// recycled checkbox acts for the tag it now shows.
			btnTag.setOnClickListener(new SelectIndexClickListener(this, selectId));
			return convertView;
		}
	}

	/**
	 * Shows the faces list built in initData, with one drawable resource per cell.
	 */
	public class FaceAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return faces.size();
		}

		@Override
		public Object getItem(int position) {
			return faces.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			FaceViewHolder holder = null;
			if (convertView == null) {
				holder = new FaceViewHolder();
				convertView = LayoutInflater.from(context).inflate(R.layout.sjhy_face_gridview, null);
				holder.image = (ImageView) convertView.findViewById(R.id.ivFace);
				convertView.setTag(holder);
			} else {
				holder = (FaceViewHolder) convertView.getTag();
			}
			int resId = faces.get(position).getResId();
			holder.image.setImageResource(resId);
			return convertView;
		}

		class FaceViewHolder {
			ImageView image;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The window feature is requested before setContentView, as Android requires. The init
		// steps then run in order: initViews finds the widgets that initData fills, and initData
		// creates the tagService that loadTags uses.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.sjhy_activity_push_title2);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		context = this;
		initViews();
		initData();
		initListeners();
		loadTags();
	}

	private void loadTags() {
		// The reply goes to a PushTitleTagListener that is given this activity.
		GetTagRequest request = new GetTagRequest(circleId, pageIndex, pageSize);
		tagService.setRequest(request);
		tagService.request(new PushTitleTagListener(this));
	}

	private void initViews() {
		faceGrid = (GridView) findViewById(R.id.gvFace);
		titleEdit = (EditText) findViewById(R.id.etTitle);
		contentEdit = (EditText) findViewById(R.id.content_edit);
		CommonUtils.bindDoneKeyHandler(titleEdit);
		CommonUtils.bindDoneKeyHandler(contentEdit);
		previewImage = (ImageView) findViewById(R.id.yulan_img);
		faceLayout = (RelativeLayout) findViewById(R.id.biaoqing_rel);
		photoLayout = (RelativeLayout) findViewById(R.id.tupian_rel);
		faceCheckBox = (CheckBox) findViewById(R.id.biaoqing_radiobutton);
		faceFlow = (ViewFlow)findViewById(R.id.m_send_faceView);
		faceIndicator = (CircleFlowIndicator)findViewById(R.id.m_send_indicator);
	}

	private void initData() {
		TextView tvHead = (TextView) findViewById(R.id.tv_head);
		tvHead.setText("创建话题");
		// The draft is read from the keys publishTitle and publishContent, and each defaults to
		// empty.
		prefs = context.getSharedPreferences("push", Context.MODE_PRIVATE);
		savedTitle = prefs.getString("publishTitle", "");
		savedContent = prefs.getString("publishContent", "");
		titleEdit.setText(savedTitle);
		contentEdit.setText(savedContent);
		publishService = new PublishTopicService(context);
		tagService = new GetTagService(context);
		expressionNames = context.getResources().getStringArray(R.array.sjhy_expressions_name);
		photoLayout.setVisibility(View.VISIBLE);
		intent = getIntent();
		// circleId stays 0 when there is no intent and becomes -1 when the intent has no
		// CIRCLE_ID.
		if (intent != null) {
			circleId = intent.getIntExtra("CIRCLE_ID", -1);
		}
		FaceBean face = null;
		// Looks up fields sjhy_face1 to sjhy_face20 by reflection. The first missing or unreadable
		// field ends the loop, so faces holds only the leading run of consecutive faces, each with
		// id i.
		for (int i = 1; i < 21; i++) {
			try {
				Field field = R.drawable.class.getDeclaredField("sjhy_face"+ i);
				int resourceId = Integer.parseInt(field.get(null).toString());
				face = new FaceBean();
				face.setId(i);
				face.setResId(resourceId);
				faces.add(face);
			} catch (Exception e) {
				e.printStackTrace();
				break;
			}
		}
		FaceAdapter faceAdapter = new FaceAdapter();
		faceGrid.setAdapter(faceAdapter);

		// tags is still empty here, so the pager starts with zero pages.
		tagPageAdapter = new TagPageAdapter();
		faceFlow.setAdapter(tagPageAdapter);
		faceFlow.setFlowIndicator(faceIndicator);

		((Button) findViewById(R.id.btn_right)).setText("发送");
		((Button) findViewById(R.id.btn_right)).setVisibility(View.VISIBLE);
		((Button) findViewById(R.id.btn_right)).setBackgroundResource(0);
	}

	private void initListeners() {
		contentEdit.setOnTouchListener(new ClearCheckTouchListener(this));
		titleEdit.setOnTouchListener(new ClearCheckTouchListener2(this));
		titleEdit.addTextChangedListener(new TextLimitWatcher(this));
		faceGrid.setOnItemClickListener(new FaceItemClickListener(this));
		contentEdit.addTextChangedListener(new FaceLimitWatcher(this));

		faceCheckBox.setOnCheckedChangeListener(new PushTitleKeyboardListener(this));
		contentEdit.setOnClickListener(new PushTitleClearCheckListener(this));
	}

	@Override
	public void onClickHeadRight(View v) {
		super.onClickHeadRight(v);
		String title = titleEdit.getText().toString();
		String content = contentEdit.getText().toString();
		
		// The title is checked before the body, so with both empty only the title message is
		// shown.
		if (CommonUtils.isEmptyString(title)) {
			CommonUtils.showShortToast(context, "标题不能为空");
		} else if(CommonUtils.isEmptyString(content)){
			CommonUtils.showShortToast(context, "话题内容不能为空");
		} else {
			// Ids are joined with a trailing comma, so ids 3 and 7 give "3,7,", and the last
			// character is cut below to send "3,7". With nothing selected, null is sent instead of
			// an empty string.
			StringBuffer tags = new StringBuffer();
			if (this.selectedTagIds.size() > 0) {
				for (int i = 0; i < this.selectedTagIds.size(); i++) {
					tags.append(this.selectedTagIds.get(i) + ",");
				}
			}
			PublishTopicRequest request;
			if (CommonUtils.isEmptyString(tags.toString())) {
				request = new PublishTopicRequest(circleId, Integer.valueOf(UserSession.getUserId()), title,
						content, null);
			}else {
				request = new PublishTopicRequest(circleId, Integer.valueOf(UserSession.getUserId()), title,
						content, tags.toString().subSequence(0, tags.toString().length() - 1).toString());
			}
			request.setImageFlag("uploadFile");
			if (imagePaths != null) {
				imageFiles.clear();
				for (int i = 0; i < imagePaths.length; i++) {
					String path = imagePaths[i];
					File file = new File(path);
					long length = file.length();
					// Files over 400 KB (409,600 bytes) are decoded with downsampling and written
					// to a new file; smaller files are sent as they are.
					if (length > 400 * 1024) {
						Bitmap bitmap = CommonUtils.decodeSampledBitmap(path);
						File f = CommonUtils.saveBitmapToFile(bitmap);
						imageFiles.add(f);
					} else {
						imageFiles.add(file);
					}
				}
				// Only the first file is attached; a path from an image result always yields at
				// least one entry.
				request.setBitmaps(imageFiles.get(0));
			}
			publishService.setRequest(request);
			publishService.request(new PublishTitleListener(this));
		}
	}

	/**
	 * Tag ids in the order they were added; a new TagPageAdapter clears them and the send step
	 * reads them.
	 */
	List<Integer> selectedTagIds = new ArrayList<Integer>();

	/**
	 * 插入表情到EditText
	 */
	void insertFace(SpannableString a) {
		if (contentEdit.getText().toString().trim().length() == 0) {
			faceCount = 0;
		}
		faceCount = faceCount + a.length();
		System.out.println("=======表情个数长度=======" + faceCount);
		if (faceCount > 40) {
			CommonUtils.showShortToast(context, "只能输入10个表情哦");
		} else {
			int start = this.contentEdit.getSelectionStart();
			Editable editalbe = this.contentEdit.getText();
			editalbe.insert(start, a);
			// Putting the text back changes the selection, so the next line sets the cursor
			// explicitly to just after the span.
			this.contentEdit.setText(editalbe);
			this.contentEdit.setSelection(start + a.length());
		}
	}

	/**
	 * 用户点击退出
	 */
	private void confirmExit() {
		String title = titleEdit.getText().toString();
		String content = contentEdit.getText().toString();
		// With both fields empty the screen closes at once. Otherwise the save and don't-save
		// popup opens at the bottom of empty_cart_view, and PushTitleButtonListener handles the
		// choice.
		saveDialog = new AvatarPopupWindow(PushTitleActivity2.this, "保存", "不保存", true, new PushTitleButtonListener(this));
		if (CommonUtils.isEmptyString(title) && CommonUtils.isEmptyString(content)) {
			finish();
		} else {
			saveDialog.showAtLocation((View) this.findViewById(R.id.empty_cart_view), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		}
	}

	/**
	 * onActivityResult switches on these request codes; PICK_PHOTO and CROP share one branch.
	 */
	private static final int TAKE_PHOTO = 1;
	private static final int CROP = 3;
	private static final int PICK_PHOTO = 5;

	/*
	 * 添加照片的两种方式 
	 */
	public void onClick(View v) {
		// Both buttons first create a temp image file and start nothing if it is missing.
		int id = v.getId();
		switch (id) {
		case R.id.btn_take_photo_layout:
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			cameraFile = CommonUtils.createTempImageFile();
			if (cameraFile != null && cameraFile.exists()) {
				// The camera writes its picture into cameraFile, which the TAKE_PHOTO branch later
				// decodes.
				intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
				startActivityForResult(intent, TAKE_PHOTO);
			}
			break;
		case R.id.btn_pick_photo_layout:
			cameraFile = CommonUtils.createTempImageFile();
			if (cameraFile != null && cameraFile.exists()) {
				Intent pickIntent = new Intent(Intent.ACTION_GET_CONTENT);
				// For a gallery pick, the chosen image comes back as the result's data URI, not
				// through cameraFile.
				pickIntent.setDataAndType(Uri.fromFile(cameraFile), "image/*");
				startActivityForResult(pickIntent, PICK_PHOTO);
			}
			break;
		default:
			break;
		}
	}

	/*
	 * 处理拍照、选图和裁剪的返回结果
	 */
	@Override
	protected void onActivityResult(final int req, int res, final Intent data) {

		// Cancelled or failed results are ignored. An exception in either branch is printed and
		// leaves imagePaths as it was.
		if (res == RESULT_OK) {
			switch (req) {
			case TAKE_PHOTO:
				imagePathText = "";
				try {
					// Two-pass decode: the first pass reads only the bounds, and the second
					// decodes with a sample size worked out for a 480 x 800 target.
					BitmapFactory.Options options = new BitmapFactory.Options();
					options.inJustDecodeBounds = true;
					BitmapFactory.decodeFile(cameraFile.getPath(), options);
					options.inSampleSize = BitmapUtil.calculateInSampleSize(options, 480, 800);
					options.inJustDecodeBounds = false;
					Bitmap bitmap = BitmapFactory.decodeFile(cameraFile.getPath(), options);
					int degree = BitmapUtil.readPictureDegree(cameraFile.getPath());
					Bitmap rotateBmp = BitmapUtil.rotateBitmap(bitmap, degree);
					// Rotates by the stored picture angle, then shrinks each side to a quarter of
					// the rotated size, e.g. 960 x 1280 turned by 90 degrees becomes 320 x 240.
					Bitmap b = BitmapUtil.scaleBitmap(rotateBmp, rotateBmp.getWidth() / 4, rotateBmp.getHeight() / 4);
					bitmap.recycle();
					if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
						// The copy is saved under /lanrerex with the current millis as its name.
						// That copy, not cameraFile, becomes the path to upload.
						String saveFilePath = BitmapUtil.saveBitmap(b, Environment.getExternalStorageDirectory().getAbsolutePath() + "/lanrerex", String.valueOf(System.currentTimeMillis()));
						imagePathText = imagePathText + saveFilePath + ";";
						Log.i("info", "图片地址file.getpath："+ cameraFile.getPath());
						imagePaths = imagePathText.split(";");
						previewImage.setImageBitmap(b);
						previewImage.setOnClickListener(new ImagePreviewClickListener(this));
					} else {
						CommonUtils.showShortToast(context, "检测到手机尚未安装SDCard");
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case PICK_PHOTO:
			case CROP:
				try {
					imagePathText = "";
					if (data != null) {
						getContentResolver();
						Uri dataUri = data.getData();
						String[] filePathColumn = { MediaStore.Images.Media.DATA };
						Cursor cursor = getContentResolver().query(dataUri, filePathColumn, null, null, null);
						String imagePath;
						try {
							// The file path comes from the DATA column of the first row for the
							// returned URI; the finally block closes the cursor even if the read
							// fails.
							cursor.moveToFirst();
							imagePath = cursor.getString(cursor.getColumnIndex(filePathColumn[0]));
						} finally {
							cursor.close();
						}
						BitmapFactory.Options options = new BitmapFactory.Options();
						options.inJustDecodeBounds = true;
						BitmapFactory.decodeFile(imagePath, options);
						options.inSampleSize = BitmapUtil.calculateInSampleSize(options, 480, 800);
						options.inJustDecodeBounds = false;
						Bitmap bm = BitmapFactory.decodeFile(imagePath, options);
						// Only a decodable image updates imagePaths and the preview. The original
						// file path is what gets uploaded; the quarter-size bitmap is used only
						// for the preview.
						if (bm != null) {
							Bitmap b = BitmapUtil.scaleBitmap(bm, bm.getWidth() / 4,
									bm.getHeight() / 4);
							bm.recycle();
							imagePathText = imagePathText + imagePath + ";";
							Log.i("info", "图片地址file.getpath："
									+ imagePath);
							imagePaths = imagePathText.split(";");
							previewImage.setImageBitmap(b);
							previewImage
									.setOnClickListener(new ImagePreviewClickListener2(this));
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			default:
				break;
			}
		}
	}

	/**
	 * 裁剪图片的方法
	 * @param uri
	 */
	public void cropImage(Uri uri) {
		// Opens the system crop action for a 1:1 area output at 64 x 64, with the data returned in
		// the result under the CROP code.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 64);
		intent.putExtra("outputY", 64);
		intent.putExtra("return-data", true);
		startActivityForResult(intent, CROP);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back closes the face panel and runs the exit check, which decides whether the
			// screen closes.
			faceCheckBox.setChecked(false);
			faceLayout.setVisibility(View.GONE);
			confirmExit();
			// Returning true uses up the key, so the default back handling does not close the
			// screen.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClickHeadLeft(View v) {
		confirmExit();
	}
}
