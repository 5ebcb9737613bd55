/*
 * Describes one sort option for the doctor list. The constructor makes name equal to label and
 * arrowFlag equal to cardId.
 */
package cn.com.lanrerex.patient.entity;

import java.io.Serializable;

/**
 * 医生列表的排序方式：箭头方向（0 降序、1 升序）、名称和排序编号（PXBH）。
 */
public class SortItem implements Serializable {
	private static final long serialVersionUID = 1L;
	public int direction;
	public String label;
	public String cardId;
	public String name;
	/** "0" 时不显示箭头（即默认排序） */
	public String arrowFlag;

	public SortItem(int direction, String label, String cardId) {
		this.direction = direction;
		this.label = label;
		this.name = label;
		this.cardId = cardId;
		// 排序编号 "0"（默认排序）不显示箭头
		this.arrowFlag = cardId;
	}
}
