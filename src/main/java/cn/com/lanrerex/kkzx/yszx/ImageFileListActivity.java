/*
 * Lists the device's image folders and serves as the entry point of the image picker.
 * LoadImageTask asks ImageLoader for the folders in the background and turns each one into a
 * FileAttribute row. The rows are then bound to FolderListAdapter on the main thread. Tapping a
 * row opens ImageChoiceFromLocalFileActivity for a result, passing that folder along. A
 * RESULT_SELECTED reply is handed on unchanged to this activity's own caller, and then this
 * activity finishes.
 */
package cn.com.lanrerex.kkzx.yszx;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.com.lanrerex.kkzx.yszx.adapter.FolderListAdapter;
import cn.com.lanrerex.kkzx.yszx.header.BaseHeadActivity;
import cn.com.lanrerex.kkzx.yszx.model.FileAttribute;
import cn.com.lanrerex.kkzx.yszx.model.FileTraversal;
import cn.com.lanrerex.kkzx.yszx.utils.ImageLoader;
import cn.com.lanrerex.kkzx.yszx.utils.Logger;

import java.util.ArrayList;
import java.util.List;

public class ImageFileListActivity extends BaseHeadActivity {
	/**
	 * These codes and the extra key are shared with ImageChoiceFromLocalFileActivity, which reads
	 * the folder and writes the selected paths under EXTRA_DATA.
	 */
	public static final int REQUEST_SELECT = 1;
	public static final int RESULT_SELECTED = 2;
	public static final String EXTRA_DATA = "data";
	private ListView listView;
	/**
	 * Item clicks index this list by row position. That works because rows are built by walking it
	 * in order.
	 */
	List<FileTraversal> folders;

	private Context context;
	private FolderListAdapter folderAdapter;
	private List<FileAttribute> list = new ArrayList<FileAttribute>();
	private ImageLoader fileHelper;
	private ArrayList<String> selectedPaths = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle b) {
		super.onCreate(b);
		setContentView(R.layout.yszx_layout_image_file_list);
		context = ImageFileListActivity.this;
		setTitle( "图片选择");

		initViews();

	}

	private void initViews() {
		 fileHelper = new ImageLoader(context);
		listView = (ListView) findViewById(R.id.lv);

			new LoadImageTask().execute();

	}

	private class LoadImageTask extends AsyncTask<Void, Void, List<FileAttribute>> {
		protected List<FileAttribute> doInBackground(Void... params) {
			// Assigned on the background thread; the click listener reads it on the main thread,
			// and that listener is only attached in onPostExecute.
			folders = fileHelper.getImageFolders();
			if (folders != null)
				try {
					for (FileTraversal ft : folders) {
						FileAttribute fileAttr = new FileAttribute();

						fileAttr.setFileName(ft.filename);
						fileAttr.setImageCount(ft.filecontent.size());
						// get(0) on a folder with no images throws. The catch below then ends the
						// loop, so that folder and every folder after it are left out of the list.
						fileAttr.setImagePath(ft.filecontent.get(0) == null ? null
								: ft.filecontent.get(0));
						list.add(fileAttr);
					}
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			// Returns the field itself; onPostExecute binds that same list object.
			return list;
		}

		@Override
		protected void onPostExecute(List<FileAttribute> result) {
			super.onPostExecute(result);

			folderAdapter = new FolderListAdapter(context, list);
			listView.setAdapter(folderAdapter);
			// Attaching the listener only after loading means a click can never arrive while
			// folders is still unset.
			listView.setOnItemClickListener(itemClickListener);
		}
	}

	private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			Intent intent = new Intent(ImageFileListActivity.this,
					ImageChoiceFromLocalFileActivity.class);
			 intent.putExtra(EXTRA_DATA, folders.get(position));

			startActivityForResult(intent, REQUEST_SELECT);
		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		log("onActivityResult " + requestCode + " " + resultCode);
		if (requestCode == REQUEST_SELECT) {
			if (resultCode == RESULT_SELECTED) {
				selectedPaths = data.getStringArrayListExtra(EXTRA_DATA);
				if (selectedPaths != null) {
					int i = selectedPaths.size();
				}

				// The reply Intent, with its EXTRA_DATA path list, is forwarded as is.
				setResult(RESULT_SELECTED, data);
				finish();

			}
		}

	}

	void log(String text) {
		Logger.debug(getClass().getSimpleName() + ":" + text);
	}
}
