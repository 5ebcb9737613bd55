/*
 * Persists one knowledge-broadcast alarm through xUtils column annotations. It combines a title,
 * content, hint message and int image flag with the same time, day, label, ring and flag columns
 * as the plain alarm. The two constructors differ in which fields they fill, and all other access
 * goes through matching getters and setters.
 */
package cn.com.lanrerex.kkzx.zice.db;

import com.lidroid.xutils.db.annotation.Column;

import java.io.Serializable;

/**
 * 知识播报闹钟实体类
 */
public class HealthPlayEntity extends EntityBase implements Serializable {

	private static final long serialVersionUID = 1L;

	@Column(column = "play_title")
	private String play_title; // 疾病类型

	@Column(column = "play_content")
	private String play_content; // 注意内容

	/**
	 * The alarm count is kept as a String column, so callers must parse it themselves before doing
	 * any arithmetic.
	 */
	@Column(column = "alarm_count")
	private String alarm_count; // 闹钟次数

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

	/**
	 * image_flag has no initializer, so it is 0 after the no-arg constructor.
	 */
	@Column(column = "image_flag")
	private int image_flag; // 标志
	
	@Column(column = "alarm_hint_msg")
	private String alarm_hint_msg; // 知识播报闹钟提示

	/**
	 * Every String field starts as "", so its getter returns a non-null value until a setter
	 * stores null; both booleans start false.
	 */
	public HealthPlayEntity() {
		super();
		this.play_title = "";
		this.play_content = "";
		this.alarm_count = "";
		this.item_hour = "";
		this.item_minute = "";
		this.day = "";
		this.label = "";
		this.ring_title = "";
		this.ring_path = "";
		this.alarm_hint_msg = "";
	}

	/**
	 * Only title, content, image flag and hint message are set here. alarm_count, item_hour,
	 * item_minute, day, label, ring_title and ring_path stay null until their setters run.
	 */
	public HealthPlayEntity(String play_title, String play_content,
			int image_flag, String alarm_hint_msg) {
		super();
		this.play_title = play_title;
		this.play_content = play_content;
		this.image_flag = image_flag;
		this.alarm_hint_msg = alarm_hint_msg;
	}

	public String getPlay_title() {
		return play_title;
	}

	public void setPlay_title(String play_title) {
		this.play_title = play_title;
	}

	public String getPlay_content() {
		return play_content;
	}

	public void setPlay_content(String play_content) {
		this.play_content = play_content;
	}

	public String getAlarm_count() {
		return alarm_count;
	}

	public void setAlarm_count(String alarm_count) {
		this.alarm_count = alarm_count;
	}

	public String getItem_hour() {
		return item_hour;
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

	/**
	 * A static accessor that returns the serialization id constant, 1L.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public int getImage_flag() {
		return image_flag;
	}

	public void setImage_flag(int image_flag) {
		this.image_flag = image_flag;
	}
	
	public String getAlarm_hint_msg() {
		return alarm_hint_msg;
	}

	public void setAlarm_hint_msg(String alarm_hint_msg) {
		this.alarm_hint_msg = alarm_hint_msg;
	}

	@Override
	public String toString() {
		return "HealthPlayEntity [play_title=" + play_title
				+ ", play_content=" + play_content + ", alarm_count="
				+ alarm_count + ", item_hour=" + item_hour + ", item_minute="
				+ item_minute + ", clock=" + clock + ", day=" + day
				+ ", label=" + label + ", ring_title=" + ring_title
				+ ", ring_path=" + ring_path + ", remind_later=" + remind_later
				+ ", image_flag=" + image_flag + ", alarm_hint_msg="
				+ alarm_hint_msg + "]";
	}

}
