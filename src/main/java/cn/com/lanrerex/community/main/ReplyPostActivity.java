/*
 * Lets the user write a reply, insert face images from a grid, and attach one picture from the
 * camera or the gallery. onCreate finds the views, reads the target ids from the Intent and wires
 * listeners. onActivityResult stores the chosen picture's path in photoPaths and imagePaths. The
 * header's right button checks the text and, by replyType, calls publishPost or publishReply. Each
 * of these builds a ReplyPostRequest, shrinks large images and sends the request through
 * postService.
 */
package cn.com.lanrerex.community.main;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.lanrerex.community.R;
import cn.com.lanrerex.community.base.activity.BaseActivity;
import cn.com.lanrerex.community.base.bean.FaceBean;
import cn.com.lanrerex.community.quanzi.service.ReplyPostRequest;
import cn.com.lanrerex.community.quanzi.service.ReplyPostService;
import cn.com.lanrerex.community.util.AvatarPopupWindow;
import cn.com.lanrerex.community.util.BitmapUtil;
import cn.com.lanrerex.community.util.CommonUtils;
import cn.com.lanrerex.community.util.UserSession;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 回帖页面
 */
public class ReplyPostActivity extends BaseActivity {
	EditText contentEdit;
	String[] expressionNames;
	private Intent intent;
	/**
	 * Picks the send path in onClickHeadRight: 0 goes to publishPost, and any other value goes to
	 * publishReply, including the -1 default when the extra is missing.
	 */
	private int replyType;
	private int replyId;
	private int replyItemId;
	private String replyUserName;
	private int postDetailId;
	private int circleId;
	RelativeLayout faceLayout;
	private RelativeLayout photoLayout;
	private LinearLayout faceGroupLayout;
	CheckBox faceCheckBox;
	private GridView faceGrid;
	private List<FaceBean> faces = new ArrayList<FaceBean>();
	private ImageView previewImage = null;
	public static final int maxImageCount = 4;
	private ReplyPostService postService;
	private ReplyPostReplyService replyService;

	AvatarPopupWindow utilHelper;
	File photoFile;
	Context context;
	/**
	 * Semicolon-terminated list of picked image paths. Each activity result clears it first, so it
	 * holds at most one path. For example, "/a/b.png;" splits into the single-element imagePaths
	 * {"/a/b.png"}, because split drops the trailing empty string.
	 */
	public String photoPaths = "";// 图片路径

	private String pendingText = "";

	/**
	 * Running total of the lengths of the faces passed to insertFace, checked against a limit of
	 * 40.
	 */
	int faceCharCount;
	private static final int maxReplyLength = 300;

	/**
	 * Set only after a picture is decoded; while it is null, the reply is sent without an image.
	 */
	String[] imagePaths;
	/**
	 * Reused upload list, cleared before each send so that repeated sends do not pile up entries.
	 */
	ArrayList<File> uploadFiles = new ArrayList<File>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, because Android refuses window features requested after
		// the content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 无标题拦
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// 设置为竖屏
		setContentView(R.layout.sjhy_activity_answer);
		// Assigned before initData, which uses context to build the services and read resources.
		context = this;
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);// 软键盘默认隐藏
		// Order matters: initData and initListeners both use the views that initViews finds.
		initViews();
		initData();
		initListeners();
	}

	private void initViews() {
		faceGroupLayout = (LinearLayout) findViewById(R.id.biaoqing_radiobutton_layout);
		faceCheckBox = (CheckBox) findViewById(R.id.biaoqing_radiobutton);
		faceGrid = (GridView) findViewById(R.id.gvFace);
		contentEdit = (EditText) findViewById(R.id.content_edit);
		CommonUtils.bindDoneKeyHandler(contentEdit);
		faceLayout = (RelativeLayout) findViewById(R.id.biaoqing_rel);
		photoLayout = (RelativeLayout) findViewById(R.id.tupian_rel);
		previewImage = (ImageView) findViewById(R.id.yulan_img);
	}

	private void initData() {
		((TextView) findViewById(R.id.tv_head)).setText("回复");
		postService = new ReplyPostService(context);
		replyService = new ReplyPostReplyService(context);
		expressionNames = context.getResources().getStringArray(
				R.array.sjhy_expressions_name);
		photoLayout.setVisibility(View.VISIBLE);

		intent = this.getIntent();
		if (intent != null) {
			// Each id falls back to -1 when the Intent lacks that extra.
			postDetailId = intent.getIntExtra("POST_DETAIL_ID", -1);
			circleId = intent.getIntExtra("CIRCLE_ID", -1);
			replyUserName = intent.getStringExtra("REPLY_USER_NAME");
			replyType = intent.getIntExtra("REPLY_TYPE", -1);
			replyId = intent.getIntExtra("REPLEY_ID", -1);
			replyItemId = intent.getIntExtra("REPLY_ITEM_ID", -1);
		}

		// 初始化表情
		try {
			// Looks up the drawables sjhy_face1 through sjhy_face20 by name. The first missing
			// name throws into the catch and ends the loop, so faces keeps only the entries found
			// before it.
			for (int i = 1; i < 21; i++) {
				// 利用反射+属性名得到资源id
				Field field = R.drawable.class.getDeclaredField("sjhy_face"
						+ i);
				// The static field is read with a null receiver, and its boxed int is turned into
				// text and parsed back into the resource id.
				int resId = Integer.parseInt(field.get(null).toString());

				FaceBean fb = new FaceBean();
				// The FaceBean id is the 1-based face number, not the grid position.
				fb.setId(i);
				fb.setResId(resId);
				faces.add(fb);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		FaceAdapter faceAdapter = new FaceAdapter();
		faceGrid.setAdapter(faceAdapter);

		((Button) findViewById(R.id.btn_right)).setText("发送");
		((Button) findViewById(R.id.btn_right)).setVisibility(View.VISIBLE);
		((Button) findViewById(R.id.btn_right)).setBackgroundResource(0);
	}

	private void initListeners() {
		contentEdit.setOnTouchListener(new ClearCheckedTouchListener(this));

		contentEdit.addTextChangedListener(new ReplyTextWatcher(this));

		faceCheckBox.setOnCheckedChangeListener(new EmojiToggleListener(this));
		contentEdit.setOnClickListener(new UncheckOnClickListener(this));
		faceGrid.setOnItemClickListener(new EmojiItemClickListener(this));
	}

	@Override
	public void onClickHeadRight(View v) {
		super.onClickHeadRight(v);
		String replyContent = contentEdit.getText().toString();
		// Stops before any request is built when the text is empty.
		if (CommonUtils.isEmptyString(replyContent)) {
			CommonUtils.showShortToast(context, "回复内容不能为空");
			return;
		}
		if (replyType == 0) {
			publishPost(replyContent);
		} else {
			publishReply(replyContent);
		}
	}

	/**
	 * Inserts a face span at the cursor and moves the cursor past it. For example, with the cursor
	 * at 5 and a span of length 4, the cursor ends at 9. When the running count goes over 40, only
	 * a toast is shown and nothing is inserted.
	 */
	void insertFace(SpannableString face) {
		faceCharCount += face.length();
		if (faceCharCount > 40) {
			CommonUtils.showShortToast(context, "只能输入10个表情哦");
		} else {
			int index = contentEdit.getSelectionStart();
			Editable mEditable = contentEdit.getText();
			mEditable.insert(index, face);
			contentEdit.setText(mEditable);
			contentEdit.setSelection(index + face.length());
		}
	}

	/**
	 * Feeds faces to faceGrid, one cell per entry, with each FaceBean's resource id as the image.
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
			FaceViewHolder viewHolder;
			// Inflates a cell only when no recycled view is given. Recycled cells reuse the holder
			// stored in their tag and skip findViewById.
			if (convertView == null) {
				viewHolder = new FaceViewHolder();
				convertView = LayoutInflater.from(context).inflate(
						R.layout.sjhy_face_gridview, null);
				viewHolder.imageView = (ImageView) convertView
						.findViewById(R.id.ivFace);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (FaceViewHolder) convertView.getTag();
			}

			FaceBean fb = faces.get(position);
			int id = fb.getResId();
			viewHolder.imageView.setImageResource(id);
			return convertView;
		}

		class FaceViewHolder {
			ImageView imageView;
		}
	}

	// 回帖
	private void publishPost(String replyContent) {
		// Builds the request from the session user and the ids read from the Intent, and hands the
		// result to ReplyPostListener.
		ReplyPostRequest request = new ReplyPostRequest(Integer.valueOf(UserSession.getUserId()), postDetailId, replyType, replyId, circleId, replyContent);
		request.setImageFlag("uploadFile");
		if (imagePaths!=null) {
			uploadFiles.clear();
			for (int i = 0; i < imagePaths.length; i++) {
				String string = imagePaths[i];
				File f = new File(string);
				// Files over 400 KB (400 × 1024 = 409,600 bytes) are decoded at reduced size and
				// saved to a new file before upload, while smaller files go as they are.
				if (f.length()>400l*1024l) {
					File file2 = CommonUtils.saveBitmapToFile(CommonUtils.decodeSampledBitmap(string));
					uploadFiles.add(file2);
				}else {
					uploadFiles.add(f);
				}
			}
			// Only the first entry of uploadFiles is set on the request.
			request.setBitmaps(uploadFiles.get(0));
		}
		postService.setRequest(request);
		postService.request(new ReplyPostListener(this));
	}

	// 回复
	protected void publishReply(String replyContent) {
		// Same steps as publishPost, except that the result goes to ReplyResultListener.
		ReplyPostRequest request = new ReplyPostRequest(Integer.valueOf(UserSession.getUserId()), postDetailId, replyType, replyId, circleId, replyContent);
		request.setImageFlag("uploadFile");
		if (imagePaths!=null) {
			uploadFiles.clear();
			for (int i = 0; i < imagePaths.length; i++) {
				String string = imagePaths[i];
				File f = new File(string);
				if (f.length()>400l*1024l) {
					File file2 = CommonUtils.saveBitmapToFile(CommonUtils.decodeSampledBitmap(string));
					uploadFiles.add(file2);
				}else {
					uploadFiles.add(f);
				}
			}
			request.setBitmaps(uploadFiles.get(0));
		}
		postService.setRequest(request);
		postService.request(new ReplyResultListener(this));
	}

	/**
	 * Starts a picture source. The camera writes into a fresh temp file passed as EXTRA_OUTPUT
	 * under request code 1, and the gallery picker uses request code 5. Nothing starts if the temp
	 * file could not be created.
	 */
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.btn_take_photo_layout) {
			Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			photoFile = CommonUtils.createTempImageFile();
			if (photoFile != null && photoFile.exists()) {

				i.putExtra(MediaStore.EXTRA_OUTPUT,
						Uri.fromFile(photoFile));
				startActivityForResult(i, 1);
			}

		} else if (id == R.id.btn_pick_photo_layout) {
			photoFile = CommonUtils.createTempImageFile();
			if (photoFile != null && photoFile.exists()) {

				Intent intents = new Intent(Intent.ACTION_GET_CONTENT);

				intents.setDataAndType(Uri.fromFile(photoFile), "image/*");
				startActivityForResult(intents, 5);
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results other than RESULT_OK, such as a cancelled camera, leave the current picture as
		// it is.
		if (resultCode == RESULT_OK) {
			if (requestCode == 1) {
				// Cleared first; if decoding then fails, the catch leaves imagePaths at its
				// earlier value.
				photoPaths = "";
				try {

					BitmapFactory.Options option = new BitmapFactory.Options();
					// The first pass reads only the bounds, so calculateInSampleSize can choose a
					// sample size for a 480×800 target without loading the pixels.
					option.inJustDecodeBounds = true;
					BitmapFactory.decodeFile(photoFile.getPath(), option);

					option.inSampleSize = BitmapUtil.calculateInSampleSize(
							option, 480, 800);

					option.inJustDecodeBounds = false;

					Bitmap pic = BitmapFactory.decodeFile(photoFile.getPath(),
							option);
					// 矫正图片旋转角度问题
					int angle = BitmapUtil
							.readExifRotation(photoFile.getPath());
					// Rotates by the EXIF angle, then scales to a quarter of the rotated size. For
					// example, a decoded 960×1600 image becomes 240×400.
					Bitmap rotated = BitmapUtil.rotateBitmap(pic, angle);
					Bitmap scaled = BitmapUtil.scaleBitmap(
							rotated,
							rotated.getWidth() / 4, rotated.getHeight() / 4);
					pic.recycle();

					// Saves the scaled camera image as a PNG named by the current time under
					// /lanrerex. This saved path, not photoFile, is the one uploaded.
					String path = BitmapUtil.saveBitmapAsPng(
							scaled,
							Environment.getExternalStorageDirectory()
									.getAbsolutePath() + "/lanrerex",
							System.currentTimeMillis() + "");
					photoPaths += path + ";";

					Log.i("info", "图片地址file.getpath：" + photoFile.getPath());

					imagePaths = photoPaths.split(";");
					previewImage.setImageBitmap(scaled);
					previewImage
							.setOnClickListener(new ReplyImagePreviewListener(
									this));
				} catch (Exception e) {
					e.printStackTrace();
				}

			} else if (requestCode == 3 || requestCode == 5) {
				photoPaths = "";
				if (data != null) {
					try {
						Bitmap pic = null;

						ContentResolver resolver = getContentResolver();
						Uri originalUri = data.getData(); // 获得图片的uri

						String[] proj = { MediaStore.Images.Media.DATA };
						Cursor cursor = getContentResolver().query(originalUri,
								proj, null, null, null);

						String path;
						try {
							cursor.moveToFirst();
							path = cursor.getString(cursor
									.getColumnIndex(proj[0]));
						} finally {
							cursor.close();
						}
						BitmapFactory.Options option = new BitmapFactory.Options();

						// 调用这个仅仅对图片进行解码
						option.inJustDecodeBounds = true;
						BitmapFactory.decodeFile(path, option);

						// 计算inSampleSize值
						option.inSampleSize = BitmapUtil.calculateInSampleSize(
								option, 480, 800);

						// 使用获取到的inSampleSize值再次解析图片
						option.inJustDecodeBounds = false;

						pic = BitmapFactory.decodeFile(path, option);
						// A null decode skips the preview and keeps the previous selection.
						if (pic != null) {
							Bitmap scaled = BitmapUtil.scaleBitmap(pic,
									pic.getWidth() / 4, pic.getHeight() / 4);
							pic.recycle();
							// Unlike the camera branch, this uploads the original file path; the
							// quarter-size bitmap is used only for the preview.
							photoPaths += path + ";";

							Log.i("info", "图片地址file.getpath：" + path);
							imagePaths = photoPaths.split(";");

							previewImage.setImageBitmap(scaled);
							previewImage
									.setOnClickListener(new ReplyImagePreviewAltListener(
											this));
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

				}
			}
		}
	}

}
