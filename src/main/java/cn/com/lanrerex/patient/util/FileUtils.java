/*
 * Static helpers for local storage on Android: sizing, reading, writing, copying, deleting and
 * re-encoding files, listing and searching directories, loading asset text and JSON, storing
 * objects with Java serialization, and saving, rotating and decoding bitmaps. containsImageFile,
 * findImageFile, findFileByBaseName, hasImageInList, deleteImagesByName and isImageWithBaseName
 * share one naming rule. Under that rule a file name is split at its last dot into a base name,
 * which is compared with a key, and an extension, which is checked by isImageExtension.
 * listFileNames and listFiles create a missing directory, so a new path lists as empty instead of
 * failing. The class holds no fields. Many methods catch exceptions, log or print them, and return
 * null, -1, false or an empty value.
 */
package cn.com.lanrerex.patient.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Build;
import android.os.storage.StorageManager;
import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStreamWriter;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.util.EncodingUtils;
import org.json.JSONArray;
import org.json.JSONObject;

import cn.com.lanrerex.kkzx.base.util.HashUtil;
import cn.com.lanrerex.patient.common.DebugLog;
import cn.com.lanrerex.patient.entity.FileSliceInfo;
import cn.com.lanrerex.patient.entity.MemberRelation;

public class FileUtils
{
	/** 使用java.nio.channels.FileChannel来获取文件大小 */
	public static long getFileSize(File file)
	{
		FileInputStream fis = null;
		FileChannel fc = null;
		// Stays -1 when the path is missing, is a directory, or opening the stream throws, so -1
		// means the size is unknown.
		long size = -1;
		try
		{
			if (file.exists() && file.isFile())
			{
				fis = new FileInputStream(file);
				// The channel reports the length without reading any content; the channel and the
				// stream are both closed in finally.
				fc = fis.getChannel();
				size = fc.size();
				DebugLog.printLong("获取到的文件大小为: " + size);
			}
			else
			{
				DebugLog.printLong("file doesn't exist or is not a file");
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			if (fc != null)
			{
				try
				{
					fc.close();
				}
				catch (IOException e)
				{
					e.printStackTrace();
				}
			}
			if (fis != null)
			{
				try
				{
					fis.close();
				}
				catch (IOException e)
				{
					e.printStackTrace();
				}
			}
		}

		return size;
	}

	/**
	 * Returns the asset's content decoded as UTF-8, or an empty string when the asset cannot be
	 * opened or read; the error is logged.
	 */
	public static String readAssetText(String fileName, Context ctx)
	{
		String content = "";
		try
		{
			InputStream in = ctx.getResources().getAssets().open(fileName);
			try
			{
				// available() is taken as the whole asset size, and the buffer is filled with one
				// read call.
				int length = in.available();
				byte[] buffer = new byte[length];

				in.read(buffer);

				content = EncodingUtils.getString(buffer, "utf-8");
			}
			finally
			{
				in.close();
			}
		}
		catch (Exception e)
		{
			DebugLog.printErr(e.toString());
		}
		return content;
	}

	/* 从assets中的JSON文件加载成员关系列表 */
	public static List<MemberRelation> loadMemberRelations(String fileName, Context ctx)
	{
		List<MemberRelation> list = null;
		try
		{
			// The list is created before parsing, so a failure returns the entries gathered so
			// far. If the "MemberRelation" array is missing, optJSONArray gives null,
			// array.length() throws, and the result is an empty list rather than null.
			list = new ArrayList<MemberRelation>();
			String json = readAssetText(fileName, ctx);
			JSONObject jObject = new JSONObject(json);
			// Expected shape: a top-level object whose "MemberRelation" array holds objects. In
			// each one, "GXBH" goes to relationId and "GX" goes to relation; optString gives ""
			// for a missing key.
			JSONArray array = jObject.optJSONArray("MemberRelation");
			int len = array.length();
			for (int i = 0; i < len; i++)
			{
				JSONObject obj = array.optJSONObject(i);
				MemberRelation relation = new MemberRelation();
				relation.relationId = obj.optString("GXBH");
				relation.relation = obj.optString("GX");
				list.add(relation);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return list;
	}

	public static void collectFilesBySuffix(String strPath, String suffix, boolean isRecursive)
	{
		List<String> filelist = null;
		filelist = new ArrayList<String>();

		File dir = new File(strPath);
		if (dir == null || !dir.exists())
		{
			dir.mkdirs();
		}
		File[] files = dir.listFiles();

		for (int i = 0; i < files.length; i++)
		{
			if ((files[i] != null && files[i].exists() && files[i].isFile()))
			{

				// Compares the last suffix.length() characters of the full path, case-sensitively,
				// so ".txt" matches "/a/b.txt" but not "/a/b.TXT".
				if (files[i].getPath().substring(files[i].getPath().length() - suffix.length()).equals(suffix))
				{
					filelist.add(files[i].getPath());
				}
				if (!isRecursive)
				{
					return;
				}
			}
			else if ((files[i] != null && files[i].exists() && files[i].isDirectory()))
			{
				String dirsPath = files[i].getPath();
				// A directory whose path contains "/.", such as "/sdcard/.cache", is not descended
				// into.
				if (dirsPath.indexOf("/.") != -1)
				{
					continue;
				}
				collectFilesBySuffix(files[i].getPath(), suffix, isRecursive);
			}
			else
			{
				continue;
			}
		}
	}

	/**
	 * Returns the bare names, not paths, of regular files directly inside dirPath. A null or empty
	 * path gives an empty list, and a missing directory is created first, so it lists as empty.
	 */
	public static List<String> listFileNames(String dirPath)
	{
		List<String> fileNames = new ArrayList<String>();
		if (!TextUtils.isEmpty(dirPath))
		{
			File dir = new File(dirPath);
			if (dir == null || !dir.exists())
			{
				dir.mkdirs();
			}
			File[] files = dir.listFiles();
			int len = files.length;
			for (int i = 0; i < len; i++)
			{
				File aFile = files[i];
				if (aFile != null && aFile.exists() && aFile.isFile())
				{
					fileNames.add(aFile.getName());
				}
			}
		}
		return fileNames;
	}

	/**
	 * Like listFileNames but returns File entries of any kind; the result is null when dirPath is
	 * null or empty.
	 */
	public static File[] listFiles(String dirPath)
	{
		File[] files = null;
		if (!TextUtils.isEmpty(dirPath))
		{
			File dir = new File(dirPath);
			if (dir == null || !dir.exists())
			{
				dir.mkdirs();
			}
			files = dir.listFiles();
		}
		return files;
	}

	/* 判断文件数组中是否包含以key为名且哈希值与key一致的图片 */
	public static boolean containsImageFile(String key, File[] files)
	{
		// A file counts only if its base name equals key, its extension passes isImageExtension,
		// and HashUtil.getHash(aFile) also equals key. So a name such as "k.PNG" passes the name
		// checks and is then hashed and compared.
		if (files == null)
			return false;
		for (File aFile : files)
		{
			if (aFile != null && aFile.exists() && aFile.isFile())
			{
				String fileName = aFile.getName();
				if (!TextUtils.isEmpty(fileName) && fileName.contains("."))
				{
					// The split is at the last dot: "photo.v2.png" gives base "photo.v2" and
					// extension ".png", keeping the dot that isImageExtension expects.
					String fileKey = fileName.substring(0, fileName.lastIndexOf("."));
					if (fileKey.equals(key))
					{
						String ext = fileName.substring(fileName.lastIndexOf("."), fileName.length());
						if (isImageExtension(ext))
						{
							String md5 = HashUtil.getHash(aFile);
							if (!TextUtils.isEmpty(md5) && md5.equals(key))
							{
								return true;
							}
						}
					}
				}
			}
		}
		return false;
	}

	/**
	 * Same three checks as containsImageFile, but returns the first matching File in array order,
	 * or null.
	 */
	public static File findImageFile(String key, File[] files)
	{
		if (files == null)
			return null;
		for (File aFile : files)
		{
			if (aFile != null && aFile.exists() && aFile.isFile())
			{
				String fileName = aFile.getName();
				if (!TextUtils.isEmpty(fileName) && fileName.contains("."))
				{
					String fileKey = fileName.substring(0, fileName.lastIndexOf("."));
					if (fileKey.equals(key))
					{
						String ext = fileName.substring(fileName.lastIndexOf("."), fileName.length());
						if (isImageExtension(ext))
						{
							String md5 = HashUtil.getHash(aFile);
							if (!TextUtils.isEmpty(md5) && md5.equals(key))
							{
								return aFile;
							}
						}
					}
				}
			}
		}
		return null;
	}

	/**
	 * Checks only the base name and the image extension, with no hash comparison. The first
	 * "key.jpg" or "key.PNG" in array order is returned.
	 */
	public static File findFileByBaseName(String key, File[] files)
	{
		if (files == null)
			return null;
		for (File aFile : files)
		{
			if (aFile != null && aFile.exists() && aFile.isFile())
			{
				String fileName = aFile.getName();
				if (!TextUtils.isEmpty(fileName) && fileName.contains("."))
				{
					String fileKey = fileName.substring(0, fileName.lastIndexOf("."));
					if (fileKey.equals(key))
					{
						String ext = fileName.substring(fileName.lastIndexOf("."), fileName.length());
						if (isImageExtension(ext))
						{
							return aFile;
						}
					}
				}
			}
		}
		return null;
	}

	/**
	 * Each entry serves both as a name to split and as a path for new File, so a bare name
	 * resolves against the process working directory. filenames itself must not be null, or the
	 * loop throws.
	 */
	public static boolean hasImageInList(String key, List<String> filenames)
	{
		for (String filename : filenames)
		{
			if (!TextUtils.isEmpty(filename) && filename.contains("."))
			{
				String fileKey = filename.substring(0, filename.lastIndexOf("."));
				if (fileKey.equals(key))
				{
					String extension = filename.substring(filename.lastIndexOf("."), filename.length());
					if (isImageExtension(extension))
					{
						File aFile = new File(filename);
						if (aFile != null && aFile.exists())
						{
							String md5 = HashUtil.getHash(aFile);
							if (!TextUtils.isEmpty(md5) && md5.equals(key))
							{
								return true;
							}
						}
					}
				}
			}
		}
		return false;
	}

	/* 删除文件夹中以特定名字命名的图片 */
	public static void deleteImagesByName(String fileKey, String dirPath, boolean willKeep)
	{
		// With willKeep true nothing is deleted. Otherwise every regular file named fileKey plus
		// an image extension is removed: fileKey "a" deletes "a.jpg" and "a.PNG" but not "a.txt"
		// or "ab.jpg".
		if (!willKeep)
		{
			// listFiles creates dirPath when it is missing, so this call can leave an empty
			// directory behind.
			File[] files = listFiles(dirPath);
			if (files == null)
				return;

			for (File aFile : files)
			{
				if (aFile != null && aFile.exists() && aFile.isFile())
				{
					String fileName = aFile.getName();
					if (!TextUtils.isEmpty(fileName) && fileName.contains("."))
					{
						String key = fileName.substring(0, fileName.lastIndexOf("."));
						if (key.equals(fileKey))
						{
							String ext = fileName.substring(fileName.lastIndexOf("."), fileName.length());
							if (isImageExtension(ext))
							{
								if (!willKeep)
								{
									deleteFile(aFile);
								}
							}
						}
					}
				}
			}
		}
	}

	/* 判断一个扩展名是否是图片扩展名 */
	public static boolean isImageExtension(String ext)
	{
		if (ext == null || "".equals(ext))
		{
			return false;
		}
		// Lower-casing makes the check case-insensitive. ext must include the leading dot, so
		// "jpg" on its own is rejected.
		ext = ext.toLowerCase();
		if (ext.equals(".jpg") || ext.equals(".gif") || ext.equals(".png") || ext.equals(".jpeg") || ext.equals(".bmp")
				|| ext.equals(".wbmp") || ext.equals(".ico") || ext.equals(".jpe"))
		{
			return true;
		}
		return false;
	}

	/* 判断文件夹中第一个以特定名字命名的文件是否是图片 */
	public static boolean isImageWithBaseName(String dirpath, String baseName)
	{
		// Only the first file in listFiles order whose base name matches decides the answer, and
		// that order is unsorted. With both "a.txt" and "a.png" present, the result depends on
		// which comes first. An empty path, a missing path or a regular file gives false.
		if (!TextUtils.isEmpty(dirpath))
		{
			File dir = new File(dirpath);
			if (dir == null || !dir.exists() || dir.isFile())
			{
				return false;
			}
			else
			{
				File[] files = dir.listFiles();
				int len = files.length;
				for (int i = 0; i < len; i++)
				{
					File aFile = files[i];
					if (aFile != null && aFile.exists() && aFile.isFile())
					{
						String fileName = aFile.getName();
						if (!TextUtils.isEmpty(fileName) && fileName.contains("."))
						{
							String keyName = fileName.substring(0, fileName.lastIndexOf("."));
							if (keyName.equals(baseName))
							{
								String ext = fileName.substring(fileName.lastIndexOf("."), fileName.length());
								return isImageExtension(ext);
							}
						}
					}
				}
			}
		}
		return false;
	}

	/* 以特定的名字创建文件 */
	public static File createFile(String path, String fileName) throws Exception
	{
		File file = new File(path, fileName);
		// createNewFile returns false without error when the file already exists, so an existing
		// file is returned as it is. A missing parent directory makes it throw IOException.
		file.createNewFile();
		return file;
	}

	/* 创建一个文件以及它的父目录 */
	public static File createFileWithParents(String path) throws Exception
	{
		// path must contain File.separator: "/a/b/c.txt" splits into directory "/a/b" and name
		// "c.txt". With no separator, lastIndexOf gives -1 and substring(0, -1) throws.
		int splitIndex = path.lastIndexOf(File.separator);
		String dirPath = path.substring(0, splitIndex);
		ensureDirectory(dirPath);
		String fileName = path.substring(splitIndex + 1);
		return createFile(dirPath, fileName);
	}

	/* 以一个路径创建一个文件夹文件 */
	public static File ensureDirectory(String path)
	{
		File dir = new File(path);
		// mkdirs creates every missing ancestor. Its result is not checked, so the returned File
		// may still not exist.
		if (!dir.exists())
		{
			dir.mkdirs();
		}
		return dir;
	}

	/* 判断一个文件或文件夹是否存在 */
	public static boolean fileExists(String path)
	{
		// True for both files and directories; a null or empty path gives false.
		if (!TextUtils.isEmpty(path))
		{
			File file = new File(path);
			if ((file != null) && file.exists())
			{
				return true;
			}
		}
		return false;
	}

	/* 把特定的流内容写入到本地磁盘上 */
	public static File saveStreamToFile(String path, InputStream inputStream)
	{
		// Returns null when inputStream is null or the file cannot be created. Once the file is
		// created, that File is returned even if copying throws later. The input stream is not
		// closed here, so the caller still owns it.
		File file = null;
		if (inputStream != null)
		{
			try
			{
				file = createFileWithParents(path);
				FileOutputStream outputStream = new FileOutputStream(file);
				try
				{
					// Copies in 4096-byte chunks until read returns -1. FileOutputStream truncates
					// a file that already existed at path.
					byte[] buff = new byte[4096];
					int n = 0;
					while ((n = inputStream.read(buff)) != -1)
					{
						outputStream.write(buff, 0, n);
					}
					outputStream.flush();
				}
				finally
				{
					outputStream.close();
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		return file;
	}

	/* 安静地删除一个文件 */
	public static void deleteFileQuietly(String fPath)
	{
		try
		{
			// A null or empty path returns at once. The delete result is ignored, and File.delete
			// leaves a non-empty directory in place.
			if (fPath == null || "".equals(fPath))
			{
				return;
			}
			File fFile = new File(fPath);
			if (fFile != null && fFile.exists())
			{
				fFile.delete();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return;
	}

	/* 安静地删除一个文件 */
	public static void deleteFile(File aFile)
	{
		// Unlike deleteFileQuietly, nothing is caught here.
		if (aFile != null && aFile.exists())
			aFile.delete();
	}

	/** 读取文件的所有数据 */
	public static byte[] readFileBytes(File file)
	{
		// Returns the whole content, or null when file is null or reading throws IOException.
		byte[] result = null;
		FileInputStream in = null;
		ByteArrayOutputStream ops = null;
		try
		{
			if (file != null)
			{
				in = new FileInputStream(file);
				ops = new ByteArrayOutputStream(1000);
				// Reads in 1000-byte chunks into a growing buffer. Closing a ByteArrayOutputStream
				// has no effect, so toByteArray still works after close.
				byte[] tempbytes = new byte[1000];
				int byteread = 0;
				while ((byteread = in.read(tempbytes)) != -1)
				{
					ops.write(tempbytes, 0, byteread);
				}
				in.close();
				ops.close();
				result = ops.toByteArray();
				ops = null;
			}

		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		finally
		{
			if (in != null)
			{
				try
				{
					in.close();
				}
				catch (IOException e)
				{
					e.printStackTrace();
				}
			}
		}
		return result;
	}

	/**
	 * Creates or overwrites the file at path; the parent directory must already exist. The File
	 * object is returned even when writing throws, so a non-null result does not by itself show
	 * that the bytes were stored. Closing bos also flushes and closes fos.
	 */
	public static File writeBytesToFile(byte[] bfile, String path)
	{
		BufferedOutputStream bos = null;
		FileOutputStream fos = null;
		File file = null;
		try
		{
			file = new File(path);
			fos = new FileOutputStream(file);
			bos = new BufferedOutputStream(fos);
			bos.write(bfile);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			if (bos != null)
			{
				try
				{
					bos.close();
				}
				catch (IOException e1)
				{
					e1.printStackTrace();
				}
			}
		}
		return file;
	}

	/** 以UTF-8编码字符数组 */
	public static byte[] encodeUtf8(char[] chars)
	{
		Charset charset = Charset.forName("UTF-8");
		CharBuffer charBuffer = CharBuffer.allocate(chars.length);
		charBuffer.put(chars);
		// flip sets the limit to the end of the copied chars and the position to zero, so encode
		// sees exactly the input. Without it, remaining() would be zero and nothing would be
		// encoded.
		charBuffer.flip();
		ByteBuffer byteBuffer = charset.encode(charBuffer);
		// The array is sized from the encoder output, not from chars.length, because one char can
		// take several bytes: {'a','é'} becomes 3 bytes.
		byte[] result = new byte[byteBuffer.remaining()];
		byteBuffer.get(result);
		return result;
	}

	/**
	 * Inverse of encodeUtf8: the bytes are copied into a buffer, flipped and decoded, and the char
	 * array is sized from the decoder output. Charset.decode replaces malformed input instead of
	 * throwing.
	 */
	public static char[] decodeUtf8(byte[] bytes)
	{
		Charset charset = Charset.forName("UTF-8");
		ByteBuffer byteBuffer = ByteBuffer.allocate(bytes.length);
		byteBuffer.put(bytes);
		byteBuffer.flip();
		CharBuffer charBufer = charset.decode(byteBuffer);
		char[] result = new char[charBufer.remaining()];
		charBufer.get(result);
		return result;
	}

	/**
	 * 构建分片数据列表<BR>
	 * 
	 * @param fileLength
	 *            文件大小
	 * @param aSliceSize
	 *            分片大小
	 * @return 分片数据列表
	 */
	public static List<FileSliceInfo> buildChunkList(int fileLength, int aSliceSize)
	{
		List<FileSliceInfo> resultSliceList = new ArrayList<FileSliceInfo>();
		// Negative sizes give an empty list. fileLength 0 also gives an empty list, because the
		// loop never runs.
		if (fileLength < 0 || aSliceSize < 0)
			return resultSliceList;
		int nextOffset = 0;
		int pendingSize = fileLength;
		FileSliceInfo aSlice = null;
		while (pendingSize > 0)
		{
			aSlice = new FileSliceInfo();
			aSlice.isUpload = false;
			aSlice.startOffset = nextOffset;
			aSlice.totalSize = fileLength;
			// Each slice is aSliceSize long except the last, which takes what remains. Example:
			// fileLength 10 and aSliceSize 4 give offsets 0, 4 and 8 with sizes 4, 4 and 2, while
			// pendingSize goes 10, 6, 2, -2.
			aSlice.actualSliceSize = (pendingSize > aSliceSize) ? aSliceSize : pendingSize;
			// pendingSize drops by the full slice size even on the last slice, which drives it to
			// zero or below and ends the loop.
			pendingSize -= aSliceSize;
			nextOffset += aSlice.actualSliceSize;
			resultSliceList.add(aSlice);
		}
		return resultSliceList;
	}

	/**
	 * 将一个字符串的尾部COPY到一个byte[]数据中去
	 * 
	 * @param srcStr
	 *            原始字符串
	 * @param copyCount
	 *            复制字符个数
	 * @param data
	 *            准备填充的byte[]数据
	 * @param dataStart
	 *            拷贝数据的起始位置
	 * @return 填充完毕之后byte[]中已填充的数据长度
	 */
	public static int copyTailBytes(String srcStr, int copyCount, byte[] data, int dataStart)
	{
		// Takes the last copyCount chars of srcStr, encodes them with the platform default charset
		// and copies copyCount bytes into data starting at dataStart. Example: "abcdef" with
		// copyCount 3 and dataStart 2 puts the bytes of "def" into data[2..4] and returns 5, the
		// next free index.
		DebugLog.printLong(srcStr.substring(srcStr.length() - copyCount));
		System.arraycopy(srcStr.substring(srcStr.length() - copyCount).getBytes(), 0, data, dataStart, copyCount);
		return dataStart + copyCount;
	}

	/** 通过反射获取存储卷(sdcard、usb等)的路径 */
	public static String[] getVolumePaths(Context context)
	{
		// StorageManager's getVolumePaths is looked up by name and invoked through reflection. The
		// result is null below API level 9 or when any of the four caught reflection exceptions
		// occurs.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD)
		{
			StorageManager mStorageManager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE); // 经由 context 取得 StorageManager
			try
			{
				Method mMethodGetPaths = mStorageManager.getClass().getMethod("getVolumePaths");// 透過反射呼叫
				return (String[]) mMethodGetPaths.invoke(mStorageManager);
			}
			catch (IllegalAccessException e)
			{
				e.printStackTrace();
				return null;
			}
			catch (IllegalArgumentException e)
			{
				e.printStackTrace();
				return null;
			}
			catch (InvocationTargetException e)
			{
				e.printStackTrace();
				return null;
			}
			catch (NoSuchMethodException e)
			{
				e.printStackTrace();
				return null;
			}
		}
		else
			return null;
	}

	/** 得到缓存目录下的文件 */
	public static File getCacheFile(Context context, String dir)
	{
		// Only builds a path under the app cache directory; nothing is created on disk.
		String cacheDir = context.getCacheDir().getPath();
		return new File(cacheDir + File.separator + dir);
	}

	/** 得到该文件的扩展名 */
	public static String getFileExtension(File file)
	{
		// Returns the text after the last dot, without the dot. "a.tar.gz" gives "gz". A name with
		// no dot, or whose only dot is at index 0 such as ".nomedia", gives "".
		String fileName = file.getName();
		return (fileName.lastIndexOf(".") != -1 && fileName.lastIndexOf(".") != 0) ? fileName
				.substring(fileName.lastIndexOf(".") + 1) : "";
	}

	public static String getExtension(String fileFullName)
	{
		// Same rule as getFileExtension, applied to the given string as a whole.
		return (fileFullName.lastIndexOf(".") != -1 && fileFullName.lastIndexOf(".") != 0) ? fileFullName
				.substring(fileFullName.lastIndexOf(".") + 1) : "";
	}

	/**
	 * 复制文件
	 */
	public static void copyFile(File src, File target)
	{
		// Streams src to target through 5 KB buffers, truncating any existing target. Errors are
		// printed and not rethrown, so the caller cannot tell whether the copy finished.
		BufferedInputStream bis = null;
		BufferedOutputStream bos = null;
		try
		{
			bis = new BufferedInputStream(new FileInputStream(src));
			bos = new BufferedOutputStream(new FileOutputStream(target));
			byte buf[] = new byte[1024 * 5];
			int len = -1;
			while ((len = bis.read(buf)) != -1)
			{
				bos.write(buf, 0, len);
			}
			bos.flush();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			try
			{
				if (bis != null)
					bis.close();
				if (bos != null)
					bos.close();
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
		}
	}

	/* 拷贝文件夹 source 是原始文件夹路径，target 是复制路径 */
	public static void copyDirectory(String src, String target) throws IOException
	{
		// target and any missing parents are created first. Each regular file is copied with
		// copyFile, and each subdirectory by a recursive call with "/"-joined child paths. A
		// missing src makes listFiles return null, which the loop condition treats as empty.
		File newFolder = new File(target);
		newFolder.mkdirs();
		File[] fileList = new File(src).listFiles();
		for (int i = 0; fileList != null && i < fileList.length; i++)
		{
			if (fileList[i].isFile())
			{
				copyFile(fileList[i], new File((new File(target).getAbsolutePath() + File.separator + fileList[i].getName())));
			}
			if (fileList[i].isDirectory())
			{
				copyDirectory(src + "/" + fileList[i].getName(), target + "/" + fileList[i].getName());
			}
		}
	}

	/** 转码：以srcEncoding读取src，以destEncoding写入target */
	public static void convertFileEncoding(File src, File target, String srcEncoding, String destEncoding)
			throws IOException
	{
		BufferedReader reader = null;
		BufferedWriter writer = null;
		// startPos counts the chars held in buf, and each read asks only for the space left. buf
		// is written out only when it is full, then once more after the loop for the remainder.
		// Example: 12000 chars fill 5120 twice, and the final 1760 are written after the loop.
		int startPos = 0;
		try
		{
			reader = new BufferedReader(new InputStreamReader(new FileInputStream(src), srcEncoding));
			writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(target), destEncoding));
			char buf[] = new char[1024 * 5];
			int len = -1;
			len = buf.length;
			while ((len = reader.read(buf, startPos, len)) > 0)
			{
				startPos += len;
				len = buf.length - startPos;
				if (len == 0)
				{
					writer.write(buf, 0, startPos);
					startPos = 0;
					len = buf.length;
				}
			}
			writer.write(buf, 0, startPos);
			writer.flush();
		}
		catch (IOException e)
		{
			// The exception is rethrown unchanged, so finally closes both streams before the
			// caller sees the error.
			throw e;
		}
		finally
		{
			if (reader != null)
			{
				reader.close();
			}
			if (writer != null)
			{
				writer.close();
			}
		}
	}

	public static void deleteDirectoryRecursively(String path) throws IOException
	{
		// Deletes the children depth-first, then the directory itself. A path that is missing or
		// is a regular file is left untouched.
		File file = new File(path);
		if (file.exists() && file.isDirectory())
		{
			if (file.listFiles().length == 0)
			{
				file.delete();
			}
			else
			{
				File[] childFiles = file.listFiles();
				int length = file.listFiles().length;
				for (int i = 0; i < length; i++)
				{
					if (childFiles[i].isDirectory())
					{
						deleteDirectoryRecursively(childFiles[i].getAbsolutePath());
					}
					// For a regular file this is the delete; a subdirectory has already been
					// removed by the recursive call above.
					childFiles[i].delete();
				}
				file.delete();
			}
		}
	}

	public static File createFileIfAbsent(File file)
	{
		// Creates missing parent directories and an empty file. Returns the same File, or null
		// when createNewFile throws; an existing file is returned unchanged.
		if (file != null && !file.exists())
		{
			if (!file.getParentFile().exists())
				file.getParentFile().mkdirs();
			try
			{
				file.createNewFile();
			}
			catch (IOException e)
			{
				e.printStackTrace();
				file = null;
			}
		}
		return file;
	}

	public static <T> void writeObjectList(File file, List<T> objectList)
	{
		// Writes the objects one after another into a single serialization stream, replacing any
		// old content, and readObjectList reads them back in the same order. Each element must be
		// Serializable; otherwise the exception is printed and writing stops at that element.
		long startWriteTime = System.currentTimeMillis();
		ObjectOutputStream ooStream = null;
		try
		{
			FileOutputStream fops = new FileOutputStream(file);
			ooStream = new ObjectOutputStream(fops);
			for (int i = 0; i < objectList.size(); i++)
			{
				ooStream.writeObject(objectList.get(i));
			}
			ooStream.flush();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			// The elapsed time is logged from finally, so it is reported even when writing failed.
			DebugLog.printLong("写入数据到" + file.getAbsolutePath() + "耗时" + (System.currentTimeMillis() - startWriteTime) + "毫秒。");
			try
			{
				if (ooStream != null)
					ooStream.close();
			}
			catch (IOException e)
			{

			}
		}
	}

	public static <T> void writeObject(File file, T object)
	{
		// Single-object form of writeObjectList; readSingleObject reads its output back.
		long startWriteTime = System.currentTimeMillis();
		ObjectOutputStream ooStream = null;
		try
		{
			FileOutputStream fops = new FileOutputStream(file);
			ooStream = new ObjectOutputStream(fops);
			ooStream.writeObject(object);
			ooStream.flush();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			DebugLog.printLong("写入数据到" + file.getAbsolutePath() + "耗时" + (System.currentTimeMillis() - startWriteTime) + "毫秒。");
			try
			{
				if (ooStream != null)
					ooStream.close();
			}
			catch (IOException e)
			{

			}
		}
	}

	public static <T> List<T> readObjectList(File file)
	{
		// Returns null for a null file or on any error. Otherwise objects are read until the
		// underlying FileInputStream reports no bytes available. The cast to T is unchecked, so a
		// wrong element type only shows up later in the caller.
		long startReadTime = System.currentTimeMillis();
		if (file != null)
		{
			FileInputStream fips = null;
			ObjectInputStream oiStream = null;
			try
			{
				fips = new FileInputStream(file);
				// Constructing the ObjectInputStream reads the stream header, so a zero-length
				// file, such as one made by createFileIfAbsent, throws here and the method returns
				// null rather than an empty list.
				oiStream = new ObjectInputStream(fips);
				List<T> list = new ArrayList<T>();
				while (fips.available() > 0)
				{
					@SuppressWarnings("unchecked")
					T aItem = (T) oiStream.readObject();
					list.add(aItem);
				}
				DebugLog.printLong("从" + file.getAbsolutePath() + "加载数据耗时" + (System.currentTimeMillis() - startReadTime) + "毫秒。");
				return list;
			}
			catch (Exception e)
			{
				e.printStackTrace();
				return null;
			}
			finally
			{
				if (fips != null)
					try
					{
						fips.close();
					}
					catch (IOException e)
					{
						e.printStackTrace();
					}
				if (oiStream != null)
					try
					{
						oiStream.close();
					}
					catch (IOException e)
					{
						e.printStackTrace();
					}
			}
		}
		else
			return null;
	}

	public static <T> T readSingleObject(File file)
	{
		// Reads only the first object. Returns null for a null file, on any error, or when no
		// bytes follow the header.
		long startReadTime = System.currentTimeMillis();
		if (file != null)
		{
			FileInputStream fips = null;
			ObjectInputStream oiStream = null;
			try
			{
				T aItem = null;
				fips = new FileInputStream(file);
				oiStream = new ObjectInputStream(fips);
				if (fips.available() > 0)
				{
					@SuppressWarnings("unchecked")
					T anObject = (T) oiStream.readObject();
					aItem = anObject;
				}
				DebugLog.printLong("从" + file.getAbsolutePath() + "加载数据耗时" + (System.currentTimeMillis() - startReadTime) + "毫秒。");
				return aItem;
			}
			catch (Exception e)
			{
				e.printStackTrace();
				return null;
			}
			finally
			{
				if (fips != null)
					try
					{
						fips.close();
					}
					catch (IOException e)
					{
						e.printStackTrace();
					}
				if (oiStream != null)
					try
					{
						oiStream.close();
					}
					catch (IOException e)
					{
						e.printStackTrace();
					}
			}
		}
		else
			return null;
	}

	/* 得到自定义缓存地址 */
	public static File getFilesDirFile(Context context, String uniqueName)
	{
		// Builds a path under the app's private files directory without creating it.
		String cacheDir = context.getFilesDir().getPath();
		return new File(cacheDir + File.separator + uniqueName);
	}

	/* 得到WIKI缓存地址 */
	public static File getWikiFile(Context context, String uniqueName)
	{
		// The "Wiki" folder is created if needed; the returned child file itself is not created.
		File wiki_path = getFilesDirFile(context, "Wiki");
		if (!wiki_path.exists())
			wiki_path.mkdirs();
		return new File(wiki_path, uniqueName);
	}

	/* 写入字节文件到本地磁盘 */
	public static boolean writeBytes(byte[] imageData, String path)
	{
		try
		{
			// Creates missing parents and the file, then overwrites it with imageData. Returns
			// true only when both the write and the close succeed.
			File imagefile = new File(path);
			createFileIfAbsent(imagefile);
			FileOutputStream fop = new FileOutputStream(imagefile);
			try
			{
				fop.write(imageData);
			}
			finally
			{
				fop.close();
			}
			return true;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return false;
		}
	}

	/* 保存图片到本地 */
	public static boolean saveBitmapAsJpeg(Bitmap bm, String picname)
	{
		boolean result = false;
		// Compresses at JPEG quality 100 into the file, overwriting it. Returns false when the
		// file is absent after createFileIfAbsent or when writing throws IOException.
		File myCaptureFile = new File(picname);
		createFileIfAbsent(myCaptureFile);
		// myCaptureFile comes from new File and cannot be null here, so exists() is the check that
		// stops the write when creation failed.
		if (myCaptureFile != null && myCaptureFile.exists())
		{
			try
			{
				// 文件输出流
				FileOutputStream fileOutputStream = new FileOutputStream(myCaptureFile);
				BufferedOutputStream bos = new BufferedOutputStream(fileOutputStream);
				try
				{
					bm.compress(Bitmap.CompressFormat.JPEG, 100, bos);// 将图片压缩到流中
					bos.flush();// 输出
				}
				finally
				{
					bos.close();// 关闭
				}
				result = true;
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
		}
		return result;
	}

	/** 按指定角度旋转图片 */
	public static Bitmap rotateBitmap(Bitmap bitmap, float degrees)
	{
		// A null bitmap is returned as null. Otherwise the whole source is redrawn through the
		// rotation matrix, so a 200x100 bitmap rotated 90 degrees comes back 100x200. With filter
		// false, no bilinear smoothing is applied.
		Bitmap ret = bitmap;
		if (ret != null)
		{
			Matrix matrix = new Matrix();
			matrix.postRotate(degrees);
			ret = Bitmap.createBitmap(ret, 0, 0, ret.getWidth(), ret.getHeight(), matrix, false);
		}
		return ret;
	}

	public static Bitmap decodeSampledBitmap(Context context, String imagePath, int screenDensityDpi, BigDecimal max_size)
	{
		// Decoding options come from BitmapUtils2.buildSampleOptionsForDensity using the screen
		// density and max_size, and the decode itself from BitmapUtils2.decodeFileSafe. A blank
		// path, a missing file or an OutOfMemoryError gives null.
		Bitmap imageBitmap = null;
		if (!TextUtils.isEmpty(imagePath))
		{
			File imageFile = new File(imagePath);
			if (imageFile != null && imageFile.exists())
			{
				BitmapFactory.Options options = BitmapUtils2
						.buildSampleOptionsForDensity(context, imagePath, screenDensityDpi, max_size);
				try
				{
					imageBitmap = BitmapUtils2.decodeFileSafe(imagePath, options);
				}
				catch (OutOfMemoryError oe)
				{
					oe.printStackTrace();
					if (imageBitmap != null)
					{
						imageBitmap.recycle();
						imageBitmap = null;
						System.gc();
					}
				}
			}
		}
		return imageBitmap;
	}

	/**
	 * 过滤掉数组中的空字符串
	 * 
	 * @param strArr
	 * @return 非空字符串列表
	 */
	public static List<String> filterNonEmpty(final String[] strArr)
	{
		// TextUtils.isEmpty treats both null and "" as empty, so both are dropped. Whitespace-only
		// strings such as " " are kept, and the original order is preserved.
		List<String> list = new ArrayList<String>();
		if (strArr == null || strArr.length == 0)
			return list;
		int len = strArr.length;
		for (int i = 0; i < len; i++)
		{
			if (!TextUtils.isEmpty(strArr[i]))
			{
				list.add(strArr[i]);
			}
		}
		return list;
	}

}
