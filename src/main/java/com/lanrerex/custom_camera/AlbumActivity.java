/*
 * Shows the albums found by AlbumLoadTask in a grid and passes the user's final pick back to its
 * caller. onCreate sets the layout and reads the picture limit and crop flag from the intent
 * extras. It then starts the loader with an AlbumLoadCallback and binds the grid's click listener.
 * A child screen started with REQUEST_CODE that ends with RESULT_OK has its result returned as
 * this screen's own.
 */
package com.lanrerex.custom_camera;

import android.content.Intent;
import android.os.Bundle;
import android.widget.GridView;

import com.lujianfei.custom_camera.R;
import com.lanrerex.custom_camera.adapter.AlbumListAdapter;
import com.lanrerex.custom_camera.base.TitleActivity;
import com.lanrerex.custom_camera.utils.Logger;
import com.lanrerex.custom_camera.model.Album;
import com.lanrerex.custom_camera.widgets.AlbumLoadTask;

import java.util.List;

public class AlbumActivity extends TitleActivity {
	public static final String RESULT_PATH_KEY = "RESULT_PATH";
	public static final String DATA_MAX_PIC_KEY = "DATA_MAX_PIC";
	public static final String DATA_NEED_CROP_KEY = "DATA_NEED_CROP";

	GridView gridView;
	List<Album> albums;
	AlbumListAdapter adapter;
	boolean needCrop = false;
	int maxPic = 1;

	private AlbumLoadTask albumLoader;

	static final int REQUEST_CODE = 1;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cc_activity_albums);

		setTitle("相册选择");

		initViews();

		loadAlbums();

		bindListener();

	}

	private void bindListener() {
		gridView.setOnItemClickListener(new AlbumItemClickListener(this));
	}

	private void initViews() {
		gridView = (GridView) findViewById(R.id.gridview);

		adapter = new AlbumListAdapter(AlbumActivity.this);
		gridView.setAdapter(adapter);
	}

	private void loadAlbums() {
		Intent intent = this.getIntent();
		if (intent != null) {
			Bundle bundle = intent.getExtras();
			if (bundle != null) {
				// These calls have no defaults, so a bundle without the keys yields 0 and false
				// rather than the field values 1 and false.
				maxPic = bundle.getInt(DATA_MAX_PIC_KEY);
				needCrop = bundle.getBoolean(DATA_NEED_CROP_KEY);
			}
		}
		// Context and callback are set on the instance from getInstance before execute starts the
		// load.
		albumLoader = AlbumLoadTask.getInstance();
		albumLoader.setContext(AlbumActivity.this);
		albumLoader.setCallback(new AlbumLoadCallback(this));
		albumLoader.execute(false);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// Only a child started with this code is relayed; other codes are ignored.
		case REQUEST_CODE:
			if (RESULT_OK == resultCode) {
				// The child's data is passed on unchanged, and a cancelled child leaves this list
				// open.
				setResult(RESULT_OK, data);
				finish();
			}
			break;
		}
	}

	void log(String string) {
		Logger.log(getClass().getSimpleName() + ":" + string);
	}
}
