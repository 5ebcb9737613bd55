/*
 * Exercises the local-folder photo picker under Robolectric. Each test builds a FileTraversal
 * whose filecontent holds absolute paths of real PNG files written into a JUnit temporary folder,
 * and passes it under ImageFileListActivity.EXTRA_DATA. The tests then drive the grid adapter's
 * cells directly by clicking each cell's first child. The first test follows a pick through to the
 * result intent sent back by the header's right action. The second rebinds a recycled cell and
 * checks that it stays selected and that clicking it again does not add another thumbnail.
 */
package cn.com.lanrerex.kkzx.yszx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.GridView;
import android.widget.RelativeLayout;

import cn.com.lanrerex.kkzx.yszx.model.FileTraversal;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static org.robolectric.Shadows.shadowOf;

/** 从本地文件夹选照片：网格列出文件夹中的图片，点一张加入已选，完成后把路径交回 */
@RunWith(RobolectricTestRunner.class)
public class ImageChoiceFromLocalFileActivityTest {

	/**
	 * The rule makes a fresh folder before each test and deletes it afterwards, so both tests can
	 * reuse the name a.png.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Writes a 4×4 ARGB bitmap as a PNG into the temporary folder and returns its absolute path,
	 * so the adapter is given a file that decodes as a real image.
	 */
	private String photo(String name) throws Exception {
		File file = folder.newFile(name);
		FileOutputStream out = new FileOutputStream(file);
		Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		return file.getAbsolutePath();
	}

	@Test
	public void picksAPhotoFromTheFolderAndReturnsItsPath() throws Exception {
		FileTraversal camera = new FileTraversal();
		camera.filename = "Camera";
		camera.filecontent.add(photo("a.png"));
		camera.filecontent.add(photo("b.png"));
		Intent intent = new Intent().putExtra(ImageFileListActivity.EXTRA_DATA, camera);

		ImageChoiceFromLocalFileActivity activity = Robolectric
				.buildActivity(ImageChoiceFromLocalFileActivity.class, intent).setup().get();
		GridView grid = (GridView) activity.findViewById(R.id.gridView);
		assertEquals(2, grid.getAdapter().getCount());

		// Asks the adapter for position 1 (b.png) with no view to recycle; the click is sent to
		// the first child of the returned layout.
		RelativeLayout cell = (RelativeLayout) grid.getAdapter().getView(1, null, grid);
		cell.getChildAt(0).performClick();
		assertEquals(1, activity.selectedContainer.getChildCount());
		assertEquals(camera.filecontent.get(1), activity.selectedPaths.get(0));

		// Finishing through the header's right action must set RESULT_SELECTED and put the picked
		// path first in the EXTRA_DATA string list.
		activity.onHeadRightClick(null);
		ShadowActivity shadow = shadowOf(activity);
		assertEquals(ImageFileListActivity.RESULT_SELECTED, shadow.getResultCode());
		assertEquals(camera.filecontent.get(1),
				shadow.getResultIntent().getStringArrayListExtra(ImageFileListActivity.EXTRA_DATA).get(0));
	}

	@Test
	public void aPickedPhotoStaysPickedWhenItsCellIsBoundAgain() throws Exception {
		FileTraversal camera = new FileTraversal();
		camera.filename = "Camera";
		camera.filecontent.add(photo("a.png"));
		ImageChoiceFromLocalFileActivity activity = Robolectric.buildActivity(ImageChoiceFromLocalFileActivity.class,
				new Intent().putExtra(ImageFileListActivity.EXTRA_DATA, camera)).setup().get();
		GridView grid = (GridView) activity.findViewById(R.id.gridView);
		RelativeLayout cell = (RelativeLayout) grid.getAdapter().getView(0, null, grid);
		cell.getChildAt(0).performClick();

		// scrolled off screen and back: the grid binds the same cell again
		grid.getAdapter().getView(0, cell, grid);
		// After the rebind the cell is still selected, so the adapter restores the mark for a
		// picked path. The following click still leaves one thumbnail, so a picked photo is not
		// added twice.
		assertTrue(cell.isSelected());
		cell.getChildAt(0).performClick();
		assertEquals(1, activity.selectedContainer.getChildCount());
	}
}
