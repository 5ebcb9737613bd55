/*
 * Wraps the inherited gallery helper: the folder listing is passed straight through, and loadImage
 * brackets the inherited asynchronous decode with the optional state callbacks. It calls started
 * before the decode is queued, then finishing and finished around the moment the bitmap is set on
 * the view.
 */
package cn.com.lanrerex.kkzx.yszx.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import cn.com.lanrerex.kkzx.yszx.model.FileTraversal;

import java.util.List;

/**
 * 本地图片：按文件夹列出手机中的图片，异步解码缩略图显示到 ImageView
 */
public class ImageLoader extends GalleryImageHelper {

	/**
	 * 缩略图加载的各个阶段
	 */
	public interface ILoadImageState {
		/** 开始加载前 */
		void onLoadImageStarted(View view);

		/** 解码完成、显示之前 */
		void onLoadImageFinishing();

		/** 已显示 */
		void onLoadImageFinished();
	}

	public ImageLoader(Context context) {
		super(context);
	}

	/**
	 * 按所在文件夹分组的全部图片，文件夹按名称排序
	 */
	public List<FileTraversal> getImageFolders() {
		return getImagesGroupedByFolder();
	}

	/**
	 * 在后台解码 path 的缩略图并显示到 imageView，state 可为 null
	 */
	public void loadImage(ImageView imageView, final ILoadImageState state, String path) {
		if (state != null) {
			state.onLoadImageStarted(imageView);
		}
		loadBitmapAsync(imageView, new OnImageLoadedListener() {
			@Override
			public void onImageLoaded(ImageView view, Bitmap bitmap) {
				if (state != null) {
					state.onLoadImageFinishing();
				}
				view.setImageBitmap(bitmap);
				// Finished fires only after setImageBitmap returns, so a listener here can rely on
				// the new image already being in place.
				if (state != null) {
					state.onLoadImageFinished();
				}
			}
		}, path);
	}
}
