/*
 * Serializable reply pairing an API status with a list of FamilyAccountInfo entries; toString
 * prints both.
 */
package cn.com.lanrerex.patient.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class FamilyAccountsListResult implements Serializable {
	private static final long serialVersionUID = -3028366269638500810L;
	public ArrayList<FamilyAccountInfo> accList;
	public ApiResult status;

	@Override
	public String toString() {
		return "FamilyAccountsListResult [accList=" + accList + ", status="
				+ status + "]";
	}

}
