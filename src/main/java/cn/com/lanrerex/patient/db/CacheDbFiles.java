/*
 * Copies a SQLite database bundled as a raw resource into the app's private files directory and
 * opens that copy by absolute path. fileExists checks the same directory, so a caller can copy
 * when the file is missing and then open it read-only or writable; RAW_DB_RESOURCE and
 * DB_FILE_NAME name the bundled source and the local copy.
 */
package cn.com.lanrerex.patient.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.lanrerex.kkol.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class CacheDbFiles {
	// 资源文件数据库
	public static final int RAW_DB_RESOURCE = R.raw.yybk;
	// 本地数据库名称
	public static final String DB_FILE_NAME = "YYBK";

	// 以只读模式打开本地数据库文件
	public static SQLiteDatabase openReadOnly(Context context, String name) {
		String url = new File(context.getFilesDir(), name).getAbsolutePath();
		// No CREATE_IF_NECESSARY flag is passed, so the file must already exist there, for
		// instance after copyRawResource.
		return SQLiteDatabase.openDatabase(url, null, SQLiteDatabase.OPEN_READONLY);
	}

	// 以读写模式打开本地数据库文件
	public static SQLiteDatabase openWritable(Context context, String name) {
		String url = new File(context.getFilesDir(), name).getAbsolutePath();
		return SQLiteDatabase.openDatabase(url, null, SQLiteDatabase.OPEN_READWRITE);
	}

	// 判断本地数据库文件是否存在
	public static boolean fileExists(Context context, String dbName) {
		return new File(context.getFilesDir(), dbName).exists();
	}

	// 将资源文件数据库复制到本地
	public static void copyRawResource(Context context, int rawResource, String dbName) {
		InputStream inputStream = context.getResources().openRawResource(rawResource);
		FileOutputStream fileOutputStream = null;
		try {
			// openFileOutput writes into the same getFilesDir directory the open methods read, and
			// MODE_PRIVATE replaces any earlier copy.
			fileOutputStream = context.openFileOutput(dbName, Context.MODE_PRIVATE);
			byte[] buffer = new byte[1024];
			int len;
			while ((len = inputStream.read(buffer)) > 0) {
				fileOutputStream.write(buffer, 0, len);
			}
			fileOutputStream.flush();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
			// FileNotFoundException is a subclass caught first, so only other read or write
			// failures delete the partly written file.
			context.deleteFile(dbName);
		} finally {
			try {
				inputStream.close();
				fileOutputStream.close();
			} catch (Exception e2) {
				e2.printStackTrace();
			}
		}
	}
}
