/*
 * Checks AlbumLoadTask.groupByFolder on real files in a temporary folder. Paths are grouped by
 * parent folder into Album objects named after that folder, in the order the folders first appear.
 * A path whose file doesn't exist is dropped.
 */
package com.lanrerex.custom_camera.widgets;

import static org.junit.Assert.assertEquals;

import com.lanrerex.custom_camera.model.Album;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class AlbumLoadTaskTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/** One album a folder, in first-seen order, counting only files that still exist. */
	@Test
	public void groupsImagesByFolder() throws Exception {
		File camera = tmp.newFolder("Camera");
		File shots = tmp.newFolder("Screenshots");
		File a = new File(camera, "a.jpg");
		File b = new File(shots, "b.png");
		File c = new File(camera, "c.jpg");
		a.createNewFile();
		b.createNewFile();
		c.createNewFile();
		// gone.jpg is never created, so the Screenshots album counts only b.png.
		String gone = new File(shots, "gone.jpg").getPath();

		// Camera comes first because a.jpg is the first path. c.jpg, listed last, joins that album
		// as its second image.
		List<Album> albums = AlbumLoadTask.groupByFolder(Arrays.asList(a.getPath(), b.getPath(), gone, c.getPath()));

		assertEquals(2, albums.size());
		assertEquals("Camera", albums.get(0).getName());
		assertEquals(2, albums.get(0).getCount());
		assertEquals(c.getPath(), albums.get(0).getImages().get(1).getPath());
		assertEquals("Screenshots", albums.get(1).getName());
		assertEquals(1, albums.get(1).getCount());
	}
}
