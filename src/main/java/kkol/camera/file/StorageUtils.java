/*
 * Builds paths under external storage for the download, photo, image, report and upload-info
 * folders. At class load, the static block sets rootDir to the external storage directory and
 * makes the ".nomedia" path. The other methods append fixed subpaths and create missing folders on
 * demand. createFile and createFileOrThrow both resolve names inside the download directory. They
 * differ only in whether an IOException from createNewFile is printed or thrown.
 */
package kkol.camera.file;

import android.os.Environment;

import java.io.File;
import java.io.IOException;

/**
 * 处理图片存储的工具类
 */
public final class StorageUtils {
	
	public static String downloadDirName = File.separator + "KanYiSheng" + File.separator + "DownloadTJBGImags" + File.separator; 
	public static String reportDirName = File.separator + "KanYiSheng" + File.separator + "ReportAnalysis" + File.separator;
	private static File rootDir;
	
	static {
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){//判断SD卡是否存在
			//有sd卡
			rootDir = Environment.getExternalStorageDirectory();
			System.out.println("\ufffd\ufffdSD\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u013c\ufffd\ufffd\ufffd\u013f\u00bc\ufffd\ufffd"+rootDir);
		}else{
			//没sd卡
			rootDir = Environment.getExternalStorageDirectory();
			System.out.println("\u00fb\ufffd\ufffdSD\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u013c\ufffd\ufffd\ufffd\u013f\u00bc\ufffd\ufffd"+rootDir);
		}
		File file = new File(rootDir, "/KanYiSheng/.nomedia");
		if(!file.exists()){
			file.mkdirs();
		}
	}

	/**
	 * 取Download目录下的文件对象
	 */
	public final static File getDownloadFile(String fName) {
		File dirTmp = new File(rootDir, "/KanYiSheng/Download");
		if (!dirTmp.exists()) {
			// Creates only the last folder; its parent was already created by the static block's
			// mkdirs.
			dirTmp.mkdir();
		}
		return new File(dirTmp, fName);
	}
	
	public final static File getPhotoFile(String fName){
		File dirTmp = new File(rootDir, "/KanYiSheng/Photo");
		if (!dirTmp.exists()) {
			dirTmp.mkdirs();
		}
		return new File(dirTmp, fName);
	}
	
	public final static File getPhotoDir(){
		File dirTmp = new File(rootDir, "/KanYiSheng/Photo");
		if (!dirTmp.exists()) {
			dirTmp.mkdirs();
		}
		return dirTmp;
	}
	
	public final static File getImageFile(String fName){
		File dirTmp = new File(rootDir, "/KanYiSheng/Image");
		if (!dirTmp.exists()) {
			dirTmp.mkdirs();
		}
		return new File(dirTmp, fName);
	}
	
	/**
	 * 获取图片上传信息文件
	 */
	public final static File getUploadInfoFile(String fName){
		// Reads the external storage directory at call time instead of using the cached rootDir.
		File path = Environment.getExternalStorageDirectory();
		File dirTmp = new File(path, "/KanYiSheng/ImageUploadInfo");
		if (!dirTmp.exists()) {
			dirTmp.mkdirs();
		}
		return new File(dirTmp, fName);
	}
	
	/**
	 * 删除图片上传信息文件
	 */
	public final static void deleteUploadInfoFile(String fName){
		File path = Environment.getExternalStorageDirectory();
		File dirTmp = new File(path, "/KanYiSheng/ImageUploadInfo");
		FileUtils.deleteFile(new File(dirTmp, fName));
	}
	
	/**
	 * 在下载目录中创建文件
	 */
	public final static File createFile(String path) {
		// Example: "123.jpg" becomes rootDir + downloadDirName + "123.jpg" and is split at the
		// last separator. The parent folder is created if missing, so a name like "a/b.jpg" also
		// gets its subfolder.
		path = StorageUtils.getDownloadDir() + path;
		int lastIndexOf = path.lastIndexOf(File.separator);
		String parentDirPath = path.substring(0, lastIndexOf);
		File parentDir = new File(parentDirPath);
		if(!parentDir.exists()) {
			parentDir.mkdirs();
		}
		File file = new File(parentDirPath, path.substring(lastIndexOf + 1));
		try {
			// createNewFile returns false and does nothing for an existing file; an IOException is
			// only printed, so callers check exists() themselves.
			file.createNewFile();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return file;
	}
	
	/**
	 * 在下载目录中创建文件,如果失败则抛出IO异常
	 */
	public final static File createFileOrThrow(String path) throws IOException {
		path = StorageUtils.getDownloadDir() + path;
		int lastIndexOf = path.lastIndexOf(File.separator);
		String parentDirPath = path.substring(0, lastIndexOf);
		File parentDir = new File(parentDirPath);
		if(!parentDir.exists()) {
			parentDir.mkdirs();
		}
		File file = new File(parentDirPath, path.substring(lastIndexOf + 1));
		file.createNewFile();
		return file;
	}

	public static String getSavePath(String headUUID, String savePathUUID) {
		// Makes sure the download folder exists, then joins the two arguments straight onto it
		// with no separator between them; no file is created.
		File dirTmp = new File(rootDir + downloadDirName);
		if (!dirTmp.exists()) {
			dirTmp.mkdirs();
		}
		String savePath = StorageUtils.getDownloadDir()
				+ headUUID + savePathUUID;
		return savePath;
	}
	
	public static String getDownloadDir() {
		return rootDir + downloadDirName;
	}
	
	public static String getReportDir() {
		return rootDir + reportDirName;
	}
}
