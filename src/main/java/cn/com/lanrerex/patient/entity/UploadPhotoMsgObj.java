/*
 * Serializable progress record for a file upload in packages, holding the MD5, file name and tag,
 * current and total length, and package counters.
 */
package cn.com.lanrerex.patient.entity;

import java.io.Serializable;

public class UploadPhotoMsgObj implements Serializable {
	private static final long serialVersionUID = -3449027650422023706L;
	
	public String md5;
	
	public int currentUploadNum;

	/**
	 * 当前上传文件大小
	 */
	public Integer currentLen;
	/**
	 * 文件总大小
	 */
	public Integer totalLen; 
	
	public String tag;
	public String fileName;
	
	/**
	 * Both package counters start at 0, while currentLen and totalLen are Integer objects that
	 * stay null until set, so unboxing them before then throws NullPointerException.
	 */
	public int needUploadPackageCount = 0;
	public int tempCurrentUploadPackageNum = 0;

	@Override
	public String toString() {
		// fileName is not printed.
		return "UploadPhotoMsgObj [F_MD5=" + md5 + ",currentUploadNum=" + currentUploadNum + ",currentLen=" + currentLen + ",totalLen=" + totalLen + ",tag=" + tag + ",needUploadPackageCount=" + needUploadPackageCount
				+ ",tempCurrentUploadPackageNum=" + tempCurrentUploadPackageNum + "]";
	}
}
