/*
 * List entry pairing a view type, a data object and a FamilyMember with a RecordListAdapter that
 * reads a date from the entry, so entries can be sorted by that date.
 */
package cn.com.lanrerex.patient.entity;

import cn.com.lanrerex.kkzx.base.entity.FamilyMember;
import cn.com.lanrerex.patient.base.RecordListAdapter;
import cn.com.lanrerex.patient.enumclass.DzdaViewType;

import java.io.Serializable;

/**
 * 电子健康档案适配类
 */
public class DzdaAdapterEntity implements Serializable,Comparable{
	private static final long serialVersionUID = -2527810602673655423L;
	public DzdaViewType viewType=DzdaViewType.Normal;//列表状态
	public Object data;//非结构化数据 
	public FamilyMember hyJtcy;//用户
	public RecordListAdapter<?> dateHelper;//结构化数据和非结构化数据转换
	@Override
	public int compareTo(Object another) {
		return compareByDate((DzdaAdapterEntity)another);
	}

	@Override
	public String toString() {
		return "DzdaAdapterEntity [mHY_JTCY="+(hyJtcy==null?"null":hyJtcy.toString())+",object="+(data==null?"null":data.toString())+"]";
	}
	
	/**
	 * Sorts by descending date: when this entry's date is before the other's it returns 1, so
	 * later dates come first. Each side's date comes from its own dateHelper, so both helpers must
	 * be non-null.
	 */
	public int compareByDate(DzdaAdapterEntity dTemp2){
		if(dateHelper.getDate(this).before(dTemp2.dateHelper.getDate(dTemp2))){
			return 1;
		}else if(dateHelper.getDate(this).after(dTemp2.dateHelper.getDate(dTemp2))){
			return -1;
		}
		return 0;
	}
  
}
