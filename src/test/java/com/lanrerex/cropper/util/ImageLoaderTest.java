package com.lanrerex.cropper.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ImageLoaderTest {

	/** Halves while both sides stay at least the requested ones. */
	@Test
	public void sampleSizeKeepsBothSidesLargeEnough() {
		assertEquals(1, ImageLoader.sampleSize(100, 100, 100, 100));
		assertEquals(4, ImageLoader.sampleSize(4000, 3000, 480, 480));
		assertEquals(2, ImageLoader.sampleSize(4000, 1000, 480, 480));
		assertEquals(1, ImageLoader.sampleSize(300, 200, 480, 800));
	}
}
