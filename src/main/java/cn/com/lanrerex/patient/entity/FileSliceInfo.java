/*
 * Serializable slice descriptor holding a total size, a long start offset, the actual size of this
 * slice and an upload flag, all printed by toString.
 */
package cn.com.lanrerex.patient.entity;

import java.io.Serializable;

public class FileSliceInfo implements Serializable{
	private static final long serialVersionUID = 1325972251153670640L;
	public int totalSize;
	public long startOffset;
	public int actualSliceSize;
	public boolean isUpload;

    @Override
    public String toString() {
        return "FileSliceInfo [totalSize=" + totalSize
                + ", startOffset=" + startOffset
                + ", actualSliceSize=" + actualSliceSize
                + ", isUpload=" + isUpload + "]";
    }
}
