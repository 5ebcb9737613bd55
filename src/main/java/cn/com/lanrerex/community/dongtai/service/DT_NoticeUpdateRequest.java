/*
 * Request carrying the notice id and an int type for a notice update, with the type set by the
 * constructor or the setters.
 */
package cn.com.lanrerex.community.dongtai.service;

import cn.com.lanrerex.community.base.service.BaseRequest;

public class DT_NoticeUpdateRequest extends BaseRequest {

	private int informId;
	private int type;
	public int getInformId() {
		return informId;
	}

	public void setInformId(int informId) {
		this.informId = informId;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}



	public DT_NoticeUpdateRequest(int informId, int type) {
		super();
		this.informId = informId;
		this.type = type;
	}


	@Override
	public String getUrl() {
		// The URL is built by joining the server URL, the path and toParams output, in that order
		// and with no separator added here.
		return  getSERVIER_URL()+ getPath() + toParams();
	}

}
