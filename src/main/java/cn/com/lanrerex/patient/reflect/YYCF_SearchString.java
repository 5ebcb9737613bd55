/*
 * Serializable set of query fields: two ints, two strings and a string list, plus page size and
 * page index.
 */
package cn.com.lanrerex.patient.reflect;

import java.io.Serializable;
import java.util.List;

/***  结果条件 */
public class YYCF_SearchString implements Serializable {
	private static final long serialVersionUID = -7276480845250452082L;
	public int FLDH;
	public String FLBH;
	/**
	 * PageSize and PageIndex are primitives and default to 0 when not set.
	 */
	public int PageSize;
	public int PageIndex;
	public String GZJ;
	public List<String> SearcharFilter;
	
	@Override
	public String toString() {
		return "YYCF_SearchString [FLDH=" + FLDH + ", FLBH=" + FLBH
				+ ", PageSize=" + PageSize + ", PageIndex=" + PageIndex
				+ ", GZJ=" + GZJ + ", SearcharFilter=" + SearcharFilter + "]";
	}
}
