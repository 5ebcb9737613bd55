/*
 * Lists the phone's folders that hold images so the user can pick pictures. onCreate reads the
 * page type from the intent and starts LoadFilesTask, which groups images by folder off the UI
 * thread and turns each folder into a NamedValue. Back on the UI thread the task closes the
 * loading dialog and fills the ListView, whose clicks go to FolderItemClickListener. When a picker
 * started with REQUEST_PICK_IMAGE returns RESULT_PICKED, its intent is passed on as this
 * activity's result and the activity finishes.
 */
package cn.com.lanrerex.kkzx;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.com.lanrerex.patient.adapter.ImageFileListAdapter;
import cn.com.lanrerex.patient.base.BaseActivity;
import cn.com.lanrerex.patient.dialog.DialogHelper;
import cn.com.lanrerex.patient.entity.FileTraversal;
import cn.com.lanrerex.patient.entity.NamedValue;
import cn.com.lanrerex.patient.util.GalleryHelper;

import com.lanrerex.kkol.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 显示手机中拥有图片的文件夹。
 */
public class ImageFileListActivity extends BaseActivity {

	private Context context;

	private GalleryHelper scanner;

	private ListView listView;

	List<FileTraversal> traversals;

	private ImageFileListAdapter adapter;

	/**
	 * Backing list for the adapter. loadFiles appends to it and returns this same list, so
	 * showFiles builds the adapter on it rather than on the task's result argument.
	 */
	private List<NamedValue> items = new ArrayList<NamedValue>();
	private ArrayList<String> selectedFiles = new ArrayList<String>();

	int pageType = 0;

	private AdapterView.OnItemClickListener itemClickListener = new FolderItemClickListener(
			ImageFileListActivity.this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_image_file_list);
		context = this;
		setHeadTitle(getString(R.string.choice_picture));

		Intent data = getIntent();
		// The extra is keyed by the simple class name of PhotoGraphUpLoadTJBGActivity and falls
		// back to 0 when absent.
		pageType = data.getIntExtra(
				PhotoGraphUpLoadTJBGActivity.class.getSimpleName(), 0);

		initViews();
	}

	private void initViews() {
		scanner = new GalleryHelper(context);
		listView = (ListView) findViewById(R.id.lv);
		// The dialog is created before the task runs so it covers the whole scan, and showFiles
		// dismisses it when the list is ready.
		LoadFilesTask task = new LoadFilesTask(
				showLoadingDialog(context, context.getString(R.string.httping2)));
		task.execute();
	}

	private Dialog showLoadingDialog(Context context, String msg) {
		return DialogHelper.getInstance.createHttpingDialog(context, msg);
	}

	private void dismissDialog(Dialog dialog) {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	private class LoadFilesTask extends AsyncTask<Void, Void, List<NamedValue>> {

		private Dialog loadingDialog;

		public LoadFilesTask(Dialog loadingDialog) {
			this.loadingDialog = loadingDialog;
		}

		@Override
		protected List<NamedValue> doInBackground(Void... args) {
			return loadFiles(args);
		}

		@Override
		protected void onPostExecute(List<NamedValue> result) {
			showFiles(result);
		}

		protected List<NamedValue> loadFiles(Void... args) {
			// Runs on the background thread through doInBackground; a null grouping leaves items
			// as it was and returns it unchanged.
			traversals = scanner.groupImagesByFolder();
			if (traversals != null) {
				// Any exception ends the loop but keeps the folders added before it. For example,
				// a folder with 5 images gives a count of 5 and its first image path as remark.
				try {
					for (FileTraversal entry : traversals) {
						NamedValue item = new NamedValue();
						item.setCode(entry.folderName);// 设置文件夹名称
						item.setCount(entry.imagePaths.size());// 设置图片个数
						item.setRemark(entry.imagePaths.get(0) == null ? null
								: entry.imagePaths.get(0));// 设置文件夹最上面的一张图
						items.add(item);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			return items;
		}

		protected void showFiles(List<NamedValue> result) {
			super.onPostExecute(result);
			dismissDialog(loadingDialog);
			adapter = new ImageFileListAdapter(context, items);
			listView.setAdapter(adapter);
			listView.setOnItemClickListener(itemClickListener);
		}
	}

	public static final int REQUEST_PICK_IMAGE = 0x01;

	public static final int RESULT_PICKED = 11;

	public static final String EXTRA_DATA = "data";

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case REQUEST_PICK_IMAGE:// 选择手机中存储的照片
			if (resultCode == RESULT_PICKED) {
				// The picker returns the chosen paths under "files"; here they are only logged.
				selectedFiles = data.getStringArrayListExtra("files");
				if (selectedFiles != null && selectedFiles.size() != 0) {
					for (String imgPath : selectedFiles) {
						Log.e("Tag", "ImageFileListActivity: " + imgPath);
					}
				}
				// Result code 32 hands the picker's intent, paths included, back to whoever
				// started this activity.
				setResult(32, data);
				finish();
			}
			break;
		}
	}
}
