/*
 * Serializable reply pairing a list of BK_YDJG items with an ApiResult status.
 */
package cn.com.lanrerex.patient.reflect;

import cn.com.lanrerex.patient.entity.ApiResult;

import java.io.Serializable;
import java.util.ArrayList;

/***  用药建议查询 */
public class YDJGResults implements Serializable {
	private static final long serialVersionUID = -5595418283067294265L;
	public ArrayList<BK_YDJG> YPJGList;
	public ApiResult status;

}
