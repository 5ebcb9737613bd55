/*
 * Holds one blood sugar reading as a database row. Each private field carries an xUtils Column
 * annotation naming its column, and a plain getter and setter pair is its only access. The
 * reading, its dates and every identifier are stored as strings, so callers parse them before
 * doing arithmetic, for instance with BpValueConverter.toPipeValue. The constructor seeds defaults
 * but leaves five String fields null.
 */
package cn.com.lanrerex.kkzx.devices.dbModels;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;

/**
 * Row of table tb_xuetang (血糖), mapped by xUtils annotations like BloodPressure; the value and
 * times are held as Strings. meatype is "0" for fasting (空腹) and "2" after a meal (餐后).
 */
@Table(name = "tb_xuetang")
public class BloodSugar {

	/**
	 * Integer key, 0 in a new object; apart from the boolean upload flag it is the only non-String
	 * column.
	 */
	@Column(column = "id")
	private int id;

	@Column(column = "bp_id")
	private String bp_id;

	@Column(column = "meadate")
	private String meadate;

	@Column(column = "devicesn")
	private String devicesn;

	/**
	 * The glucose value as text, such as "5.6"; a new row holds "0", which toPipeValue reads as
	 * 0.0, not as the -1 it gives for no reading.
	 */
	@Column(column = "value")
	private String value;

	/**
	 * The constructor doesn't set this, so it stays null until it is assigned; the class comment
	 * lists the codes in use.
	 */
	@Column(column = "meatype")
	private String meatype;

	/**
	 * result, state and stype below also stay null until they are set.
	 */
	@Column(column = "result")
	private String result;

	@Column(column = "state")
	private String state;

	@Column(column = "stype")
	private String stype;

	@Column(column = "memberid")
	private String memberid;

	@Column(column = "server_memberid")
	private String server_memberid;

	@Column(column = "userid")
	private String userid;

	@Column(column = "updateTime")
	private String updateTime;

	@Column(column = "createTime")
	private String createTime;

	@Column(column = "param1")
	private String param1;

	@Column(column = "param2")
	private String param2;

	@Column(column = "param3")
	private String param3;

	@Column(column = "memberRelationId")
	private String memberRelationId;

	@Column(column = "availableFlag")
	private String availableFlag;

	/**
	 * Also left null by the constructor, whereas availableFlag starts as "Y".
	 */
	@Column(column = "inputFlag")
	private String inputFlag;

	/**
	 * Stored as a boolean column; its accessors are named isUpload and setUpload.
	 */
	@Column(column = "isUpload")
	private boolean isUpload;

	/**
	 * Same defaults as BloodPressure: value, ids and updateTime "0", memberid, userid and param1-3 "",
	 * availableFlag "Y", createTime now, and the row counts as uploaded.
	 */
	public BloodSugar() {
		this.id = 0;
		// The date starts as the string "0", so DateUtils.parseDate given it finds no valid date
		// and returns null.
		this.meadate = "0";
		this.devicesn = "0";
		this.value = "0";
		this.bp_id = "0";
		this.availableFlag = "Y";
		// The creation moment in milliseconds since the epoch, written as a decimal string rather
		// than a formatted date.
		this.createTime = Long.toString(System.currentTimeMillis());
		this.memberid = "";
		this.userid = "";
		this.memberRelationId = "0";
		this.server_memberid = "0";
		// New rows start as uploaded, so code that records an unsent reading has to set this to
		// false itself.
		this.isUpload = true;
		this.updateTime = "0";
		this.param1 = "";
		this.param2 = "";
		this.param3 = "";
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public boolean isUpload() {
		return isUpload;
	}

	public void setUpload(boolean isUpload) {
		this.isUpload = isUpload;
	}

	public String getBp_id() {
		return bp_id;
	}

	public void setBp_id(String bp_id) {
		this.bp_id = bp_id;
	}

	public String getMeadate() {
		return meadate;
	}

	public void setMeadate(String meadate) {
		this.meadate = meadate;
	}

	public String getDevicesn() {
		return devicesn;
	}

	public void setDevicesn(String devicesn) {
		this.devicesn = devicesn;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getMeatype() {
		return meatype;
	}

	public void setMeatype(String meatype) {
		this.meatype = meatype;
	}

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getStype() {
		return stype;
	}

	public void setStype(String stype) {
		this.stype = stype;
	}

	public String getMemberid() {
		return memberid;
	}

	public void setMemberid(String memberid) {
		this.memberid = memberid;
	}

	public String getServer_memberid() {
		return server_memberid;
	}

	public void setServer_memberid(String server_memberid) {
		this.server_memberid = server_memberid;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getParam1() {
		return param1;
	}

	public void setParam1(String param1) {
		this.param1 = param1;
	}

	public String getParam2() {
		return param2;
	}

	public void setParam2(String param2) {
		this.param2 = param2;
	}

	public String getParam3() {
		return param3;
	}

	public void setParam3(String param3) {
		this.param3 = param3;
	}

	public String getMemberRelationId() {
		return memberRelationId;
	}

	public void setMemberRelationId(String memberRelationId) {
		this.memberRelationId = memberRelationId;
	}

	public String getAvailableFlag() {
		return availableFlag;
	}

	public void setAvailableFlag(String availableFlag) {
		this.availableFlag = availableFlag;
	}

	public String getInputFlag() {
		return inputFlag;
	}

	public void setInputFlag(String inputFlag) {
		this.inputFlag = inputFlag;
	}
}
