/*
 * Serializable pairing of a year String with a list of DABLInfo records; toString prints the list
 * through each element's own toString.
 */
package cn.com.lanrerex.patient.reflect;

import java.io.Serializable;
import java.util.List;

public class DABLInfoYearList implements Serializable {
	private static final long serialVersionUID = 6430744421926053074L;
	public String year;

	public List<DABLInfo> dablinfoList;

	public String toString() {
		return "DABLInfoYearList [year=" + year + ", dablinfoList="
				+ dablinfoList + "]";
	}
}
