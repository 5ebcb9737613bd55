/*
 * Serializable state for one part of a file upload: the parent FileInfo, the part's bytes, length
 * and number, and whether that part uploaded.
 */
package cn.com.lanrerex.patient.entity;

import java.io.Serializable;

public class DetailsFileInfo implements Serializable {
	private static final long serialVersionUID = 2772241739049632798L;

	public boolean isUploadSuccess = false;
	public FileInfo fileInfo;
	public byte[] partBytes;
	public int partLength;
	public int partNumber;
	public int unusedCount;

	/**
	 * The byte array prints as its type and hash, not its contents, and unusedCount is not
	 * printed.
	 */
	@Override
	public String toString() {
		return "DetailsFileInfo [mFileInfo=" + fileInfo + " ,f_part_byte="
				+ partBytes + ",f_part_len=" + partLength + ",f_part_num="
				+ partNumber + ",isUploadSuccess=" + isUploadSuccess + " ]";
	}
}
