/*
 * Serializable description of a file: name, path, total size as a long, an md5 string and a
 * modification time string. DetailsFileInfo holds one as the parent of each uploaded part.
 */
package cn.com.lanrerex.patient.entity;

import java.io.Serializable;

public class FileInfo implements Serializable {
    private static final long serialVersionUID = 2524667506539190781L;
	public String name;
	public String path;
	public long allSize;
	public String md5;
	public String modifyTime;

    @Override
    public String toString() {
        return "FileInfo [ f_name=" + name + ",f_path="
                + path + ",f_allSize=" + allSize
                + ",f_md5=" + md5 + ",f_modifyTime=" + modifyTime + " ]";
    }
}
