/*
 * Persists one alarm through xUtils column annotations: its hour and minute, a day string, a
 * label, a ring title and path, on/off and remind-later flags and an int type. The two
 * constructors differ in which fields they fill, and getTime joins hour and minute into the
 * displayed time.
 */
package cn.com.lanrerex.kkzx.zice.db;

import com.lidroid.xutils.db.annotation.Column;

import java.io.Serializable;

/**
 * 闹钟实体类
 */
public class ClockEntity extends EntityBase implements Serializable {

	private static final long serialVersionUID = 1L;

	@Column(column = "item_hour")
	private String item_hour; // 时

	@Column(column = "item_minute")
	private String item_minute; // 分

	@Column(column = "clock")
	private boolean clock; // 闹钟是否开启

	@Column(column = "day")
	private String day; // 周几

	@Column(column = "label")
	private String label; // 闹钟标签

	@Column(column = "ring_title")
	private String ring_title; // 铃声名称

	@Column(column = "ring_path")
	private String ring_path; // 铃声路径

	@Column(column = "remind_later")
	private boolean remind_later; // 启用稍后提醒

	@Column(column = "typeId")
	private int typeId; // 闹铃类型

	/**
	 * Every String field starts as "", so getters and getTime never return null after this
	 * constructor; clock and remind_later start false and typeId starts at 0.
	 */
	public ClockEntity() {
		super();
		this.item_hour = "";
		this.item_minute = "";
		this.day = "";
		this.label = "";
		this.ring_title = "";
		this.ring_path = "";
	}

	/**
	 * Only hour, minute, day and typeId are set here, so label, ring_title and ring_path stay null
	 * until their setters run, and both flags stay false.
	 */
	public ClockEntity(String item_hour, String item_minute, String day,
			int typeId) {
		super();
		this.item_hour = item_hour;
		this.item_minute = item_minute;
		this.day = day;
		this.typeId = typeId;
	}

	public String getItem_hour() {
		return item_hour;
	}
	
	/**
	 * Hour and minute are joined as given, with no zero padding: hour "7" and minute "5" give
	 * "7:5". If both are null, the result is "null:null".
	 */
	public String getTime(){
		return new StringBuilder(String.valueOf(item_hour)).append(":").append(item_minute).toString();
	}

	public void setItem_hour(String item_hour) {
		this.item_hour = item_hour;
	}

	public String getItem_minute() {
		return item_minute;
	}

	public void setItem_minute(String item_minute) {
		this.item_minute = item_minute;
	}

	public boolean isClock() {
		return clock;
	}

	public void setClock(boolean clock) {
		this.clock = clock;
	}

	public String getDay() {
		return day;
	}

	public void setDay(String day) {
		this.day = day;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getRing_title() {
		return ring_title;
	}

	public void setRing_title(String ring_title) {
		this.ring_title = ring_title;
	}

	public String getRing_path() {
		return ring_path;
	}

	public void setRing_path(String ring_path) {
		this.ring_path = ring_path;
	}

	public boolean isRemind_later() {
		return remind_later;
	}

	public void setRemind_later(boolean remind_later) {
		this.remind_later = remind_later;
	}

	public int getTypeId() {
		return typeId;
	}

	public void setTypeId(int typeId) {
		this.typeId = typeId;
	}

	@Override
	public String toString() {
		return "ClockEntity [item_hour=" + item_hour + ", item_minute="
				+ item_minute + ", clock=" + clock + ", day=" + day
				+ ", label=" + label + ", ring_title=" + ring_title
				+ ", ring_path=" + ring_path + ", remind_later=" + remind_later
				+ ", typeId=" + typeId + "]";
	}

}
