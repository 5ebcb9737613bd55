/*
 * Serializable reply pairing an API status with a list of City entries; toString prints the status
 * first.
 */
package cn.com.lanrerex.patient.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class GetCityInfoResult implements Serializable {
	private static final long serialVersionUID = 2297407178874044178L;
	public ArrayList<City> cityList;

	public ApiResult status;

	@Override
	public String toString() {
		return "GetCityInfoResult [status=" + status + ", cityList=" + cityList
				+ "]";
	}

}
