/*
 * Builds File paths under a KanYiSheng folder on external storage, creating each folder on demand,
 * and stores lists of serializable records in files. The static block fixes storageRoot once, and
 * most path helpers resolve against it. The folder getters wrapped in try/catch fall back to
 * tempRecordFile on failure, so callers get a File object, though not always in the folder they
 * asked for. Hospital lists go to the app's private files directory, with the file name taken from
 * the city, while upload-slice lists go to external storage. Both kinds are written as a plain
 * sequence of objects and read back until the stream ends.
 */
package cn.com.lanrerex.patient.common;

import android.content.Context;
import android.os.Environment;
import android.text.format.Time;

import cn.com.lanrerex.kkzx.base.util.HashUtil;
import cn.com.lanrerex.patient.entity.FileSliceInfo;
import cn.com.lanrerex.patient.entity.HospitalInfo2;
import cn.com.lanrerex.patient.util.FileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 存储卡文件读取的简单工具类,<br>
 * 在存储根目录的KanYiSheng下建立.nomedia，以免系统图库、音频播放器等应用读取本目录。<br>
 */
public final class StorageUtil {

	/**
	 * Only the static initializer assigns this; the path helpers read it.
	 */
	private static File storageRoot;

	/**
	 * Both names start and end with a separator, so storageRoot + name gives a directory path
	 * ending in a separator. They are public and mutable, and the path methods read them at call
	 * time.
	 */
	public static String downloadDirName = File.separator + "KanYiSheng"	+ File.separator + "DownloadTJBGImags"   + File.separator;
	public static String reportDirName   = File.separator + "KanYiSheng"    + File.separator + "ReportAnalysis"     + File.separator;

	static {
		// Both branches pick the external storage directory; only the log message differs between
		// the two states.
		String sdCardVaild = android.os.Environment.getExternalStorageState();
		// 获取文件的存储根目录
		if (Environment.MEDIA_MOUNTED.equals(sdCardVaild)) {
			storageRoot = Environment.getExternalStorageDirectory();
			DebugLog.printLong("有SD卡，本地文件根目录：" + storageRoot);
		} else {
			storageRoot = Environment.getExternalStorageDirectory();
			DebugLog.printLong("没有SD卡，本地文件根目录：" + storageRoot);
		}

		// mkdirs creates .nomedia and its parent KanYiSheng as directories. downloadFile's
		// single-level mkdir depends on KanYiSheng already existing.
		File nomedia = new File(storageRoot, "/KanYiSheng/.nomedia");
		if (!nomedia.exists()) {
			nomedia.mkdirs();
		}
	}




	/**
	 * 返回下载文件路径
	 * 
	 * @return
	 */
	public final static File downloadFile(String fileName) {
		File area = new File(storageRoot, "/KanYiSheng/Download");
		if (!area.exists()) {
			area.mkdir();
		}
		return new File(area, fileName);
	}

	/**
	 * 返回拍照图片文件路径
	 * 
	 * @return
	 */
	public final static File photoFile(String fileName) {
		File area = new File(storageRoot, "/KanYiSheng/Photo");
		if (!area.exists()) {
			area.mkdirs();
		}
		return new File(area, fileName);
	}

	/**
	 * 返回缓存图片文件路径
	 * 
	 * @return
	 */
	public final static File imageFile(String fileName) {
		File area = new File(storageRoot, "/KanYiSheng/Image");
		if (!area.exists()) {
			area.mkdirs();
		}
		return new File(area, fileName);
	}

	/**
	 * 用于获得一个录音的文件；
	 * 
	 * @param fileName
	 *            为录音文件的URL，根据URL获得文件名。
	 * @return 返回录音文件，出错时返回临时录音文件
	 * */
	public final static File recordFile(String fileName) {

		File context = null;
		try {
			File area = new File(storageRoot, "/KanYiSheng/Record");
			if (!area.exists()) {
				area.mkdirs();
			}
			fileName = fileName.substring(
					fileName.lastIndexOf("/"), fileName.length());
			context = new File(area, fileName);

		} catch (Exception e) {
			DebugLog.logException(e);
			DebugLog.printLong("创建录音文件出错:" + fileName);
			// The fallback is the shared temp.wav, which tempRecordFile empties first.
			context = tempRecordFile();

		}
		return context;
	}

	public final static File tempRecordFile() {

		File context = null;
		try {
			File area = new File(storageRoot, "/KanYiSheng/Record");
			if (!area.exists()) {
				area.mkdirs();
			}
			File temp = new File(area, "temp.wav");

			// Any earlier temp.wav is deleted, so each call discards the previous temporary
			// recording.
			if (temp.exists()) {
				temp.delete();
			}

			context = new File(area, "temp.wav");
		} catch (Exception e) {
			DebugLog.logException(e);
			DebugLog.printLong("创建录音文件出错");
			// Last resort when even the Record folder fails: a file named temp in the download
			// cache directory.
			context = new File(Environment.getDownloadCacheDirectory(), "temp");

		}

		return context;
	}

	/**
	 * 获取当前时间，在SD卡根目录的KanYiSheng下面的Log文件夹下 创建Log文件；
	 * 
	 * @return
	 */
	public final static File logFile() {

		File context = null;
		try {
			File area = new File(Environment.getExternalStorageDirectory(),
					"/KanYiSheng/Log");
			if (!area.exists()) {
				area.mkdirs();
			}
			Time time = new Time();
			long now = System.currentTimeMillis();
			time.set(now);
			// Time.month is 0-based, hence +1. Fields are not zero-padded, and two calls in the
			// same second return the same name.
			String fileName = time.year + "-" + (time.month + 1) + "-"
					+ time.monthDay + "_" + time.hour + "-" + time.minute + "-"
					+ time.second + ".log";
			context = new File(area, fileName);
		} catch (Exception e) {
			DebugLog.logException(e);
			DebugLog.printLong("创建日志文件出错");
			context = tempRecordFile();

		}
		return context;
	}

	public final static File dynamicImageFile(String fileName) {

		File context = null;
		try {
			// Same Image folder as imageFile, reached through the external storage directory,
			// which the static block also assigned to storageRoot.
			File area = new File(Environment.getExternalStorageDirectory(),
					"/KanYiSheng/Image");
			if (!area.exists()) {
				area.mkdirs();
			}
			context = new File(area, fileName);
		} catch (Exception e) {
			DebugLog.printLong("创建动态图片文件出错");
			DebugLog.logException(e);
			context = tempRecordFile();
		}

		return context;
	}
	public final static File reportImageFile(String subDirName,String fileName) {

		File context = null;
		try {
			File area = new File(Environment.getExternalStorageDirectory(),
					"/KanYiSheng/Image/"+subDirName);
			if (!area.exists()) {
				area.mkdirs();
			}
			context = new File(area, fileName);
		} catch (Exception e) {
			DebugLog.printLong("创建报告图片文件出错");
			DebugLog.logException(e);
			context = tempRecordFile();
		}

		return context;
	}

	public final static File defaultDynamicImageFile() {

		return dynamicImageFile("dyncmicImage.png");
	}

	public final static String fileNameFromUrl(String url) {
		String fileName = "";
		try {
			// The result keeps the leading slash, e.g. "a/b.png" gives "/b.png". A null url, or
			// one without "/", throws and yields the current time in milliseconds plus ".file".
			fileName = url.substring(url.lastIndexOf("/"), url.length());
		} catch (Exception e) {
			DebugLog.printLong("通过URL截取一个文件名出错,RUL=" + url);
			fileName = System.currentTimeMillis() + ".file";
		}
		return fileName;
	}

	/**
	 * 保存文档文件
	 * 
	 * @param fileName
	 *            文件名
	 * @return
	 */
	public final static File documentFile(String fileName) {

		File context = null;
		try {
			File area = new File(Environment.getExternalStorageDirectory(),
					"/KanYiSheng/File");
			if (!area.exists()) {
				area.mkdirs();
			}
			context = new File(area, fileName);
		} catch (Exception e) {
			DebugLog.printLong("创建File文件出错");
			DebugLog.logException(e);
			context = tempRecordFile();
		}

		return context;
	}

	/**
	 * 缓存三方医院列表信息
	 * 
	 * @param cityName
	 *            地区名（由地区名生成文件名）
	 * @return
	 */
	public final static File hospitalInfoFile(Context context, String cityName) {
		// The file name comes from HashUtil.hash(cityName), and the folder is in app-private
		// internal storage, not under storageRoot.
		String fileName = HashUtil.hash(cityName);
		File area = new File(context.getFilesDir(), "SFHospitalInfo");
		if (!area.exists()) {
			area.mkdirs();
		}
		return new File(area, fileName);
	}

	/**
	 * 返回所有缓存的三方医院列表文件
	 * 
	 * @return 目录不存在时返回null
	 */
	public final static File[] hospitalInfoFiles(Context context) {
		File area = new File(context.getFilesDir(), "SFHospitalInfo");
		// listFiles can itself return null, so callers must handle null in either case.
		if (area.exists() && area.isDirectory()) {
			return area.listFiles();
		}
		return null;
	}

	public final static List<HospitalInfo2> readHospitalInfo(Context context,
			String cityName) {
		File hospitalInfo = hospitalInfoFile(context, cityName);
		ObjectInputStream objectInputStream = null;
		FileInputStream fileInputStream = null;
		List<HospitalInfo2> list = new ArrayList<HospitalInfo2>();
		try {
			fileInputStream = new FileInputStream(hospitalInfo);
			objectInputStream = new ObjectInputStream(fileInputStream);
			HospitalInfo2 info;
			// Objects are read one after another until the stream runs out. End of file surfaces
			// as an exception that is caught without logging, so the list read so far is returned,
			// and a missing file gives an empty list.
			while ((info = (HospitalInfo2) objectInputStream.readObject()) != null) {
				list.add(info);
			}
		} catch (Exception e) {
		} finally {
			// Closing the object stream also closes the file stream beneath it; the file stream is
			// closed on its own only when the object stream was never created.
			if (objectInputStream != null) {
				try {
					objectInputStream.close();
				} catch (Exception e) {
					DebugLog.printLong("关流出错");
				}
			} else if (fileInputStream != null) {
				try {
					fileInputStream.close();
				} catch (Exception e) {
					DebugLog.printLong("关流出错");
				}
			}
		}
		return list;
	}

	public final static void saveHospitalInfo(Context context, String cityName,
			List<HospitalInfo2> input) {
		File hospitalInfo = hospitalInfoFile(context, cityName);
		ObjectOutputStream objectOutputStream = null;
		try {
			// FileOutputStream truncates any previous file. The objects are written back to back
			// with no count or end marker, which matches readHospitalInfo stopping at end of
			// stream.
			objectOutputStream = new ObjectOutputStream(
					new FileOutputStream(hospitalInfo));
			// A null list throws inside the try and is only logged.
			for (int i = 0; i < input.size(); i++) {
				objectOutputStream.writeObject(input.get(i));
			}
			objectOutputStream.flush();
		} catch (Exception e) {
			DebugLog.printLong("保存三方医院列表文件出错");
		} finally {
			if (objectOutputStream != null) {
				try {
					objectOutputStream.close();
				} catch (Exception e) {
					DebugLog.printLong("关流出错");
				}
			}
		}
	}
	public final static File imageUploadInfoFile(String fileName){
		File area = new File(Environment.getExternalStorageDirectory(),
				"/KanYiSheng/ImageUploadInfo");
		if (!area.exists()) {
			area.mkdirs();
		}
		return new File(area, fileName);
	}
	public final static void deleteImageUploadInfo(String fileName){
		File area = new File(Environment.getExternalStorageDirectory(),
				"/KanYiSheng/ImageUploadInfo");
		File file = new File(area, fileName);
		FileUtils.deleteFile(file);
	}
	/**
	 * Same read pattern as readHospitalInfo, for upload slice records kept on external storage.
	 */
	public final static List<FileSliceInfo> readImageUploadInfo(String fileName) {
		File hospitalInfo = imageUploadInfoFile(fileName);
		ObjectInputStream objectInputStream = null;
		FileInputStream fileInputStream = null;
		List<FileSliceInfo> list = new ArrayList<FileSliceInfo>();
		try {
			fileInputStream = new FileInputStream(hospitalInfo);
			objectInputStream = new ObjectInputStream(fileInputStream);
			FileSliceInfo info;
			while ((info = (FileSliceInfo) objectInputStream.readObject()) != null) {
				list.add(info);
			}
		} catch (Exception e) {
		} finally {
			if (objectInputStream != null) {
				try {
					objectInputStream.close();
				} catch (Exception e) {
					DebugLog.printLong("关流出错");
				}
			} else if (fileInputStream != null) {
				try {
					fileInputStream.close();
				} catch (Exception e) {
					DebugLog.printLong("关流出错");
				}
			}
		}
		return list;
	}

	public final static void saveImageUploadInfo(String fileName,
			List<FileSliceInfo> input) {
		// Overwrites the file with each record in list order.
		File hospitalInfo = imageUploadInfoFile(fileName);
		ObjectOutputStream objectOutputStream = null;
		try {
			objectOutputStream = new ObjectOutputStream(
					new FileOutputStream(hospitalInfo));
			for (int i = 0; i < input.size(); i++) {
				objectOutputStream.writeObject(input.get(i));
			}
			objectOutputStream.flush();
		} catch (Exception e) {
			DebugLog.printLong("保存图片上传文件出错");
		} finally {
			if (objectOutputStream != null) {
				try {
					objectOutputStream.close();
				} catch (Exception e) {
					DebugLog.printLong("关流出错");
				}
			}
		}
	}

	/**
	 * 在下载文件夹下创建文件；不存在时创建父目录;
	 * 
	 * @param path
	 *            目标相对于下载文件夹的路径
	 * @return 返回创建的文件;
	 */
	public static final File createFileWithParents(String path) {
		// Example: path "a/b.pdf" gives parent downloadDirPath() + "a" and file "b.pdf". Because
		// downloadDirName already ends with a separator, a leading separator in path doubles it.
		String p = downloadDirPath() + path;
		int sepPos = p.lastIndexOf(File.separator);
		String parentPath = p.substring(0, sepPos);
		File parent = new File(parentPath);
		if (!parent.exists()) {
			parent.mkdirs();
		}
		File context = new File(parentPath, p.substring(sepPos + 1));
		try {
			// createNewFile leaves an existing file untouched, and an IOException is only printed,
			// so the returned File may not exist.
			context.createNewFile();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return context;
	}

	/**
	 * 在下载文件夹下创建文件；不存在时创建父目录;创建失败时抛出异常
	 * 
	 * @param path
	 *            目标相对于下载文件夹的路径
	 * @return 返回创建的文件;
	 */
	public static final File createFileOrThrow(String path) throws IOException {
		String p = downloadDirPath() + path;
		int sepPos = p.lastIndexOf(File.separator);
		String parentPath = p.substring(0, sepPos);
		File parent = new File(parentPath);
		if (!parent.exists()) {
			parent.mkdirs();
		}
		File context = new File(parentPath, p.substring(sepPos + 1));
		// Unlike createFileWithParents, a failure here propagates to the caller.
		context.createNewFile();
		return context;
	}

	/**
	 * 构建文件存储路径（建父目录），同时返回文件存储的真实路径，可以被file读取
	 * 
	 * @param fileUrl
	 *            文件名部分
	 * @param suffix
	 *            文件后缀
	 * @return 文件存储的真实路径，可以被file读取
	 */
	public static String buildStoragePath(String fileUrl, String suffix) {
		// Only the download folder is created; subfolders named inside fileUrl are not.
		File dir = new File(storageRoot + downloadDirName);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		// E.g. ("abc", ".jpg") gives storageRoot + "/KanYiSheng/DownloadTJBGImags/abc.jpg".
		return downloadDirPath() + fileUrl + suffix;
	}

	/**
	 * 下载文件夹的绝对路径,以"/"开头和结尾；
	 * 
	 * @return 返回一个可用的路径字符串；
	 */
	public static String downloadDirPath() {
		return storageRoot + downloadDirName;
	}
	/**
	 * 报告下载文件夹的绝对路径,以"/"开头和结尾；
	 * 
	 * @return 返回一个可用的路径字符串；
	 */
	public static String reportDirPath() {
		// Builds the string only and does not create the folder.
		return storageRoot + reportDirName;
	}

	public final static List<HospitalInfo2> loadHospitals(Context context, String cityName) {
		return readHospitalInfo(context, cityName);
	}

	public final static void saveHospitals(Context context, String cityName, List<HospitalInfo2> hospitals) {
		saveHospitalInfo(context, cityName, hospitals);
	}
}
