/*
 * Shows an image full screen in a dialog like PhotoFragment does, but downloads the big image to a
 * file on external storage and decodes it from there. newInstance puts the small URL, the big URL
 * and the target file name into the arguments. onActivityCreated shows the small image and then
 * starts the download, and SavedPhotoLoadCallback applies the download's progress and result to
 * the views. The download handle is kept so onDestroy can cancel it, and a tap dismisses the
 * dialog.
 */
package cn.com.lanrerex.kkzx.yszx.consult;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.lanrerex.kkzx.yszx.R;
import cn.com.lanrerex.kkzx.yszx.header.BaseDialogFragment;
import cn.com.lanrerex.kkzx.yszx.utils.Logger;
import cn.com.lanrerex.kkzx.yszx.widgets.CircleProgressbar;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.HttpHandler;

import java.io.File;

import uk.co.senab.photoview.PhotoView;

public class SavedPhotoFragment extends BaseDialogFragment {

	BitmapUtils imageLoader;

	PhotoView photoView;
	CircleProgressbar progressBar;
	/**
	 * Handle of the running download. It is null until download() starts one.
	 */
	HttpHandler downloader;

	/**
	 * saveFilename is a bare file name; buildSavePath joins it onto the photo folder.
	 */
	public static SavedPhotoFragment newInstance(String imageUrl,
			String bigImageUrl, String saveFilename) {
		SavedPhotoFragment fragment = new SavedPhotoFragment();

		Bundle args = new Bundle();
		args.putString("image_url", imageUrl);
		args.putString("big_image_url", bigImageUrl);
		args.putString("save_filename", saveFilename);
		fragment.setArguments(args);

		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.yszx_fragment_photo, null);

		if (imageLoader == null) {
			imageLoader = new BitmapUtils(getActivity());
		}

		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		photoView = (PhotoView) getView().findViewById(R.id.photoview);
		progressBar = (CircleProgressbar) getView().findViewById(R.id.progress);
		progressBar.setNormalBorderColor(Color.parseColor("#b1000000"));
		progressBar.setFinishedBorderColor(Color.parseColor("#b125ade1"));

		imageLoader.display(photoView, getImageUrl());
		// The ring stays hidden until the download's onStart shows it.
		progressBar.setVisibility(View.GONE);

		String bgUrl = getBigImageUrl();

		// Without a big URL nothing is downloaded and only the small image is shown.
		if (bgUrl != null && !bgUrl.equals("")) {
			String filename = buildSavePath(getSaveFilename());
			download(bgUrl, filename);

		}

		photoView.setOnViewTapListener(new SavedPhotoTapListener(this));
	}

	private String getImageUrl() {
		return getArguments().getString("image_url");
	}

	private String getBigImageUrl() {
		return getArguments().getString("big_image_url");
	}

	private String getSaveFilename() {
		return getArguments().getString("save_filename");
	}

	private String getFileName(String path) {
		// lastIndexOf gives -1 when there is no backslash, so start + 1 is 0 and the whole path is
		// returned. Example: "a\\b.jpg" gives "b.jpg".
		int start = path.lastIndexOf("\\");
		return path.substring(start + 1);
	}

	private boolean fileExists(String path) {
		File file = new File(path);
		return file.exists();
	}

	private String buildSavePath(String filename) {
		// Example: the file name x.jpg becomes the external storage root path followed by
		// /KanYiSheng/Photo/x.jpg.
		String sdcard = Environment.getExternalStorageDirectory().getPath();
		return sdcard + "/KanYiSheng/Photo/" + filename;
	}

	private void download(String url, String target) {
		// In HttpUtils.download the two flags are autoResume true and autoRename false. A partial
		// file at the target can be resumed, and the name is kept as given.
		downloader = new HttpUtils().download(url, target, true, false,
				new SavedPhotoLoadCallback(this));
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Null means no download was ever started; otherwise a download still running is
		// cancelled.
		if (downloader != null) {
			downloader.cancel();
		}
	}

	/**
	 * Logs through Logger with a fixed prefix rather than this class's name.
	 */
	void log(String string) {
		Logger.debug("FreeBigPhotoFragment:" + string);
	}

}
