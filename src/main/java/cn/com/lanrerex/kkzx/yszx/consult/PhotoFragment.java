/*
 * Shows an image full screen in a dialog. The normal image is displayed first. If a big image URL
 * is given, that image is loaded into the same view with a progress ring, and the host activity is
 * told through BigPhotoLoadCallback. Both URLs travel in the fragment arguments set by
 * newInstance, and a tap on the photo dismisses the dialog.
 */
package cn.com.lanrerex.kkzx.yszx.consult;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.lanrerex.kkzx.yszx.R;
import cn.com.lanrerex.kkzx.yszx.header.BaseDialogFragment;
import cn.com.lanrerex.kkzx.yszx.model.BigPhotoLoadCallback;
import cn.com.lanrerex.kkzx.yszx.widgets.CircleProgressbar;

import com.lidroid.xutils.BitmapUtils;

import uk.co.senab.photoview.PhotoView;

public class PhotoFragment extends BaseDialogFragment {

	BitmapUtils imageLoader;

	PhotoView photoView;

	CircleProgressbar progressBar;

	/**
	 * Set in onAttach only when the hosting activity implements BigPhotoLoadCallback.
	 * PhotoLoadListener reports finished big-image loads to it.
	 */
	BigPhotoLoadCallback loadCallback;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		if (activity instanceof BigPhotoLoadCallback) {
			loadCallback = (BigPhotoLoadCallback) activity;
		}
	}

	/**
	 * Create instances through this factory so the URLs sit in the arguments, where getImageUrl
	 * and getBigImageUrl read them back.
	 */
	public static PhotoFragment newInstance(String imageUrl,
			String bigImageUrl) {
		PhotoFragment fragment = new PhotoFragment();
		Bundle args = new Bundle();
		args.putString("image_url", imageUrl);
		args.putString("big_image_url", bigImageUrl);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.yszx_fragment_photo, null);

		// The loader is created once per instance and reused if the view is built again.
		if (imageLoader == null) {
			imageLoader = new BitmapUtils(getActivity());
		}

		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Views are looked up here rather than in onCreateView because getView() is only set after
		// onCreateView returns.
		photoView = (PhotoView) getView().findViewById(R.id.photoview);
		progressBar = (CircleProgressbar) getView().findViewById(R.id.progress);
		progressBar.setNormalBorderColor(Color.parseColor("#b1000000"));
		progressBar.setFinishedBorderColor(Color.parseColor("#b125ade1"));

		imageLoader.display(photoView, getImageUrl());
		// The ring stays hidden while the small image shows. PhotoLoadListener reveals it when a
		// big load starts.
		progressBar.setVisibility(View.GONE);

		String bgUrl = getBigImageUrl();

		log("imageUrl = " + getImageUrl() + " bigImageUrl=" + bgUrl);
		// A null or empty big URL means only the small image is shown and the host callback never
		// fires.
		if(bgUrl != null && !bgUrl.equals("")) {
			// The big image goes to the same PhotoView. The listener drives the progress ring and
			// the host callback.
			imageLoader.display(photoView, getBigImageUrl(), new PhotoLoadListener(this));
		}

		photoView.setOnViewTapListener(new PhotoTapListener(this));
	}

	final String getImageUrl() {
		return getArguments().getString("image_url");
	}

	final String getBigImageUrl() {
		return getArguments().getString("big_image_url");
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Writes debug messages under a fixed tag, prefixed with the runtime class name.
	 */
	void log(String msg) {
		String logTag = "im_rly";
		String message = getClass().getSimpleName() + ":" + msg;
		Log.d(logTag, message);
	}

}
