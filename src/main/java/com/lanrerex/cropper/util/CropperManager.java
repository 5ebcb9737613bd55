package com.lanrerex.cropper.util;

/**
 * Frees what the image picker held once it closes: the image loader's cache and threads.
 */
public class CropperManager {
	private static final CropperManager instance = new CropperManager();

	public static CropperManager getInstance() {
		return instance;
	}

	public void release() {
		ImageLoader.release();
	}
}
