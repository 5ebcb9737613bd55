/*
 * Activity with no UI of its own that opens the system camera as soon as it is created. It writes
 * the returned thumbnail bitmap as a PNG under the external-storage photo folder and hands the
 * file path back to its caller. The path travels in a one-element string list under the "data"
 * extra with result code 5; a cancelled capture finishes with no result set.
 */
package cn.com.lanrerex.kkzx.yszx.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class CameraSystemVersion extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE),
				4);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 4 ties this result to the capture started in onCreate; results with other
		// codes leave the activity open.
		if (requestCode == 4) {
			if (resultCode == RESULT_OK) {
				Bundle bundle = data.getExtras();
				Bitmap bitmap = (Bitmap) bundle.get("data");
				// A millisecond timestamp names the file, e.g. a time of 1234567 ms gives
				// 1234567.png.
				String fileName = System.currentTimeMillis() + ".png";
				String pathName = getPhotoFilePath(fileName);
				File file = new File(pathName);
				try {
					BufferedOutputStream bos = new BufferedOutputStream(
							new FileOutputStream(file));
					try {
						bitmap.compress(Bitmap.CompressFormat.PNG, 80, bos);
						bos.flush();
					} finally {
						bos.close();
					}
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}

				ArrayList<String> photoPath = new ArrayList<String>();
				photoPath.add(file.getAbsolutePath());
				Intent photoIntent = new Intent();
				photoIntent.putStringArrayListExtra("data", photoPath);
				setResult(5, photoIntent);
			}

			finish();
		}
	}
	
	private String getPhotoFilePath(String fileName) {
		String sdcardDir = Environment.getExternalStorageDirectory().getPath();
		String photoDirPath = sdcardDir + "/KanYiSheng/Photo/";
		return photoDirPath + fileName;
	}

}
