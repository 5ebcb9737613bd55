/*
 * Shows the images of one album, which arrives serialized under the "imagelist" extra, in a grid
 * with a right title-bar button that finishes the selection. selectedImages starts empty in
 * initViews and is read when that button is pressed. Each selected image is then decoded and saved
 * again under a millisecond-timestamp name. The new paths are returned as an ArrayList under
 * RESULT_PATH_KEY with RESULT_OK. If nothing is selected, a toast is shown and the screen stays
 * open.
 */
package com.lanrerex.custom_camera;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.GridView;

import com.lujianfei.custom_camera.R;
import com.lanrerex.custom_camera.adapter.ImageGridAdapter;
import com.lanrerex.custom_camera.base.TitleActivity;
import com.lanrerex.custom_camera.utils.ImageUtils;
import com.lanrerex.custom_camera.model.Album;
import com.lanrerex.custom_camera.model.ImageItem;

import java.util.ArrayList;

public class AlbumItemActivity extends TitleActivity {

	public static final String RESULT_PATH_KEY = "RESULT_PATH";

	private GridView gridView;
	Album album;
	ImageGridAdapter adapter;
	ArrayList<ImageItem> selectedImages;
	boolean needCrop = false;
	int maxPic = 1;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to come before setContentView, or the platform throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.cc_album_item_images);

		Intent intent = this.getIntent();
		if (intent != null) {
			Bundle bundle = intent.getExtras();
			if (bundle != null) {
				// Missing keys give 0 and false here, not the field defaults.
				maxPic = bundle
						.getInt(AlbumActivity.DATA_MAX_PIC_KEY);
				needCrop = bundle.getBoolean(AlbumActivity.DATA_NEED_CROP_KEY);
			}
		}

		initViews();
		bindListener();
	}

	private void bindListener() {
		gridView.setOnItemClickListener(new ItemClickListener(this));
	}

	private void initViews() {
		gridView = (GridView) findViewById(R.id.album_item_gridv);
		selectedImages = new ArrayList<ImageItem>();

		// The album extra must be present; its image list feeds the adapter and its name becomes
		// the title.
		album = (Album) getIntent().getSerializableExtra("imagelist");
		adapter = new ImageGridAdapter(album.getImages(), AlbumItemActivity.this);
		gridView.setAdapter(adapter);
		setTitle(album.getName());
		setRightButtonVisibility(View.VISIBLE);
		setRightButtonText("完成");
	}

	@Override
	public void onHeadRightClick(View v) {
		super.onHeadRightClick(v);
		if (selectedImages.size() > 0) {
			ArrayList<String> selectImages = new ArrayList<String>();
			for (int i = 0; i < selectedImages.size(); i++) {
				Bitmap bitmap = ImageUtils.decodeBitmap(selectedImages.get(i).getPath());
				String fileName = ImageUtils.saveBitmap(System.currentTimeMillis()
						+ ".jpg", bitmap);
				// Paths that failed to save are dropped, so the returned list can be shorter than
				// the selection.
				if (fileName != null)
					selectImages.add(fileName);
				// Each bitmap is recycled before the next one is decoded, so only one full-size
				// image is held at a time.
				if (!bitmap.isRecycled()) {
					bitmap.recycle();
				}
			}
			System.gc();
			Intent result = new Intent();
			// The key matches the other screens' RESULT_PATH_KEY, so callers read every result the
			// same way.
			result.putExtra(RESULT_PATH_KEY, selectImages);
			setResult(RESULT_OK, result);
			finish();
		} else {
			showToast("请至少选择一张图片");
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
