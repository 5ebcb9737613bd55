/*
 * Final serializable reply pairing an API status with a list of BannerItem entries held in the
 * field keBie.
 */
package cn.com.lanrerex.patient.entity;

import java.io.Serializable;
import java.util.ArrayList;

public final class GetBaseInfoExResult implements Serializable {
	private static final long serialVersionUID = -7943940579658630543L;
	public ApiResult status;
	public ArrayList<BannerItem> keBie;

	@Override
	public String toString() {
		return "GetBaseInfoExResult [status=" + status + ", keBie=" + keBie
				+ "]";
	}

}
