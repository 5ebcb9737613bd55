// Stand-in for the Yuntongxun IM SDK (ECSDK), which no registry serves. An image message body; the in-process delivery (see ECDevice) hands the
// receiver the sender's file as "file://" URLs.
package com.yuntongxun.ecsdk.im;

import com.yuntongxun.ecsdk.ECMessageBody;

import java.io.File;

public class ECImageMessageBody extends ECMessageBody {
	private String fileName;
	private String fileExt;
	private String localUrl;
	private String remoteUrl;

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getFileExt() {
		return fileExt;
	}

	public void setFileExt(String fileExt) {
		this.fileExt = fileExt;
	}

	public String getLocalUrl() {
		return localUrl;
	}

	public void setLocalUrl(String localUrl) {
		this.localUrl = localUrl;
	}

	public String getRemoteUrl() {
		return remoteUrl;
	}

	public void setRemoteUrl(String remoteUrl) {
		this.remoteUrl = remoteUrl;
	}

	public String getThumbnailFileUrl() {
		return remoteUrl;
	}

	public long getLength() {
		return localUrl == null ? 0 : new File(localUrl).length();
	}

	public int getWidth() {
		return 0;
	}

	public int getHeight() {
		return 0;
	}

	@Override
	public String toString() {
		return remoteUrl != null ? remoteUrl : String.valueOf(localUrl);
	}
}
